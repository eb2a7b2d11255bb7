package b.b.b.a.d;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: a wrapper that hands an object
 * to the ads manager.
 */
public class b_2<T> {
    public b_2(T object) {
    }
}
