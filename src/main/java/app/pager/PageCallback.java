/*
 * Lets listeners implement a two-argument onPageScrolled; the three-argument ViewPager callback
 * forwards to it and drops the pixel offset.
 */
package app.pager;

public interface PageCallback extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset);
    }

}
