package b.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the adapter creator.
 */
public class r9 {
}
