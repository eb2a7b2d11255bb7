package b.b.b.a.f.a;

import b.b.b.a.a.m;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the settings manager, one per
 * process.
 */
public class ve2 {
    public static final Object f = new Object();
    private static ve2 instance;

    public qd2 a_5;
    public final m c = new m();
    public bf2 d;

    public static ve2 b() {
        synchronized (f) {
            if (instance == null) {
                instance = new ve2();
            }
            return instance;
        }
    }

    /** The SDK's version. */
    public String a() {
        return "0.0.1";
    }
}
