package b.b.b.c.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the app store's update service, which is not rebuilt here: its executors.
 */
public class d {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
