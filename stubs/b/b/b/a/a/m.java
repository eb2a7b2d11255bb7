package b.b.b.a.a;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the request configuration; -1 is
 * unset.
 */
public class m {
    public int a = -1;
    public int b = -1;
}
