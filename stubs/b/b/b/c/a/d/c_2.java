package b.b.b.c.a.d;

/**
 * Stand-in for the app store's update service, which is not rebuilt here: the install state
 * listener. No install ever starts, so it is never called.
 */
public interface c_2 {
}
