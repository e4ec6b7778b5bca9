package app.pager;

/**
 * Receives scroll, selection and scroll-state events from a pager.
 */
public interface PageCallback {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

}
