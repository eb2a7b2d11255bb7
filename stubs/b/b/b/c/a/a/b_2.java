package b.b.b.c.a.a;

import b.b.b.c.a.h.o;

/**
 * Stand-in for the app store's update service, which is not rebuilt here: the update manager.
 */
public interface b_2 {
    o<a_2> a();
}
