package b.b.b.c.a.a;

import b.b.b.c.a.f.c_2;
import b.b.b.c.a.h.o;

/**
 * Stand-in for the app store's update service, which is not rebuilt here: the update manager. This
 * store has no newer version of the app.
 */
public class e implements b_2 {
    public final c_2 b_4 = new c_2();

    @Override
    public o<a_2> a() {
        return new o<>(new a_2(a_2.UPDATE_NOT_AVAILABLE));
    }
}
