package b.b.b.c.a.a;

/**
 * Stand-in for the app store's update service, which is not rebuilt here: the update info.
 */
public class a_2 {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    public final int a;

    public a_2(int availability) {
        a = availability;
    }
}
