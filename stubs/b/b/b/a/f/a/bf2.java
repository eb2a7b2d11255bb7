package b.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the initialization status handed
 * to the listener.
 */
public class bf2 {
    public bf2(ve2 settings) {
    }
}
