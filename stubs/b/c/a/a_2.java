package b.c.a;

import android.util.Log;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import java.util.function.Consumer;

/**
 * Stand-in for the in-app update library, which no registry here serves: takes the store's update
 * info. The store's update flow is not rebuilt, so it only reports what it found.
 */
public class a_2 implements Consumer<b.b.b.c.a.a.a_2> {
    private final UpdateManager manager;

    public a_2(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(b.b.b.c.a.a.a_2 info) {
        if (info.a == b.b.b.c.a.a.a_2.UPDATE_AVAILABLE) {
            Log.d("InAppUpdateManager", "Update available for mode " + manager.b_4);
        } else {
            Log.d("InAppUpdateManager", "No Update available");
        }
    }
}
