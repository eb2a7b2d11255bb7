package b.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: a feature flag with its default
 * value.
 */
public class dg2<T> {
    public final T a;

    public dg2(T defaultValue) {
        a = defaultValue;
    }
}
