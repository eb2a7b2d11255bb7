package b.b.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the feature flags. No flag is
 * overridden, so each reads as its default.
 */
public class qg2 {
    public static final dg2<Boolean> p2 = new dg2<>(false);

    public static void a(Context context) {
    }

    public <T> T a(dg2<T> flag) {
        return flag.a;
    }
}
