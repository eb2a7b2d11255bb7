package b.b.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the mediation adapters, of which
 * there are none.
 */
public class m9 {
    public static m9 b_4;

    public void b(Context context, String settings) {
    }
}
