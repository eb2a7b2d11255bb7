package com.sanojpunchihewa.updatemanager;

import android.app.Activity;

import b.b.b.c.a.h.o;

/**
 * Stand-in for the in-app update library, which no registry here serves: the update manager of one
 * process. Its mode b_4 is 0 for a flexible update, 1 for an immediate one.
 */
public class UpdateManager {
    public static UpdateManager g;

    public int b_4;
    public final b.b.b.c.a.a.b_2 c;
    public final b.b.b.c.a.d.c_2 f = new b.b.b.c.a.d.c_2() {};
    public final o<b.b.b.c.a.a.a_2> d_3;

    public UpdateManager(Activity activity) {
        c = new b.b.b.c.a.a.e();
        d_3 = c.a();
    }
}
