package b.b.b.a.f.a;

import b.b.b.a.a.m;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the request configuration as
 * sent to the ads manager.
 */
public class rf2 {
    public rf2(m configuration) {
    }
}
