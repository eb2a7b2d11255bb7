/*
 * Hands out the default SharedPreferences of Application.appContext, so what putInt writes is what
 * get() reads, wherever it is called from.
 */
package garvomex.batteryinfo;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preferences helper: one SharedPreferences store for the whole app, keyed by string resources.
 */
public class AppPreferences {

    public static SharedPreferences get() {
        return PreferenceManager.getDefaultSharedPreferences(Application.appContext);
    }

    public static void putInt(int keyRes, int value) {
        get().edit().putInt(Application.appContext.getString(keyRes), value).commit();
    }
}
