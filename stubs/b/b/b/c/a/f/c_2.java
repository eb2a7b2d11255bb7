package b.b.b.c.a.f;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's update service, which is not rebuilt here: the registry of install
 * state listeners.
 */
public class c_2 {
    public final Logger a = new Logger();
    public final Set<b.b.b.c.a.d.c_2> d = new HashSet<>();

    /** Would listen for install states while d has listeners; this store sends none. */
    public void c() {
    }

    public static class Logger {
        public void a(int priority, String format, Object... args) {
            Log.println(priority, "AppUpdate", String.format(format, args));
        }
    }
}
