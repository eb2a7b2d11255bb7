package b.b.b.a.a.u;

import b.b.b.a.f.a.bf2;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the listener told when
 * initialization is complete.
 */
public interface c_2 {
    default void a(bf2 status) {
    }
}
