package b.b.b.a.f.a;

import b.b.b.a.a.u.c_2;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: hands the initialization status
 * to the listener.
 */
public class xe2 implements Runnable {
    private final ve2 settings;
    private final c_2 listener;

    public xe2(ve2 settings, c_2 listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settings.d);
    }
}
