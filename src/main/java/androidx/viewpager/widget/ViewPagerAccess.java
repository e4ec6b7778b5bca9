package androidx.viewpager.widget;

/**
 * The package-private ViewPager steps that the app's copied end-of-scroll runnable takes.
 */
public final class ViewPagerAccess {
    private ViewPagerAccess() {
    }

    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    /** Lays out the pages around the current item again. */
    public static void populate(ViewPager pager) {
        pager.populate();
    }
}
