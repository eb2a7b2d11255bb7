package b.b.b.a.c.q;

import android.util.Log;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: its logger.
 */
public class e {
    private static final String TAG = "Ads";

    public static void w2(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void Y2(String message) {
        Log.i(TAG, message);
    }

    public static void F2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
