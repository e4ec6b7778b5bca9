package androidx.drawerlayout.widget;

/**
 * The package-private DrawerLayout parts that the app's copied drawer-peek runnable reaches.
 */
public final class DrawerLayoutAccess {
    private DrawerLayoutAccess() {
    }

    /** The drawer at gravity 3 (left) or 5 (right), or null. */
    public static android.view.View findDrawerWithGravity(DrawerLayout layout, int gravity) {
        return layout.findDrawerWithGravity(gravity);
    }

    public static void setPeeking(DrawerLayout.LayoutParams params, boolean peeking) {
        params.isPeeking = peeking;
    }

    /** Sends every child one ACTION_CANCEL, once until the next touch. */
    public static void cancelChildViewTouch(DrawerLayout layout) {
        layout.cancelChildViewTouch();
    }
}
