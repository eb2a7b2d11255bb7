package b.b.b.a.f.a;

import b.b.b.a.a.u.c_2;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the initialization callback
 * given to the ads manager.
 */
public class df2 {
    public df2(ve2 settings, c_2 listener, Object unused) {
    }
}
