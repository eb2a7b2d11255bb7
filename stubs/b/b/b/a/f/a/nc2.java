package b.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the process-wide client and
 * flags.
 */
public class nc2 {
    public static final nc2 j = new nc2();
    public final cc2 b_4 = new cc2();
    public final qg2 f = new qg2();
}
