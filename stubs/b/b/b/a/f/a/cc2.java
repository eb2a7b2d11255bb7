package b.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the client that the ads manager
 * is made for.
 */
public class cc2 {
}
