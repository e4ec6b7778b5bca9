package androidx.viewpager2.adapter;

/**
 * The package-private FragmentStateAdapter parts that the app's copied grace-period runnable
 * reaches.
 */
public final class FragmentStateAdapterAccess {
    private FragmentStateAdapterAccess() {
    }

    public static void setInGracePeriod(FragmentStateAdapter adapter, boolean inGracePeriod) {
        adapter.mIsInGracePeriod = inGracePeriod;
    }

    /** Removes the fragments of items that are no longer shown. */
    public static void gcFragments(FragmentStateAdapter adapter) {
        adapter.gcFragments();
    }
}
