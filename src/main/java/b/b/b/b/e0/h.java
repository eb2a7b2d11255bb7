package b.b.b.b.e0;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import garvomex.batteryinfo.Application;

/**
 * Preferences helper: one SharedPreferences store for the whole app, keyed by string resources.
 */
public class h {

    public static SharedPreferences w() {
        return PreferenceManager.getDefaultSharedPreferences(Application.appContext);
    }

    public static void z(int keyRes, int value) {
        w().edit().putInt(Application.appContext.getString(keyRes), value).commit();
    }

    public static void i(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
