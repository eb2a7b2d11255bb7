package b.b.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the main-thread handler.
 */
public class ql {
    public static final Handler b_4 = new Handler(Looper.getMainLooper());
}
