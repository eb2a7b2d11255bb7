package b.b.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the initialization task handed
 * to the ads manager.
 */
public class ye2 {

    public ye2(ve2 settings, Context context) {
    }
}
