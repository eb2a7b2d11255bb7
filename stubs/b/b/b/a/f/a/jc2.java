package b.b.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: makes the ads manager, here an
 * in-process one.
 */
public class jc2 {

    public jc2(cc2 client, Context context) {
    }

    public Object b(Context context, boolean retry) {
        return new qd2();
    }
}
