package com.lanbetec.photography.manager.android.Activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps the intro's buttons in step with its pager: back shows from the second page on, and next,
 * which skips the rest of the intro, hides on the last page, where the step button finishes it.
 */
public final class IntroPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final IntroActivity activity;

    public IntroPageChangeCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.binding.btnBack.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        activity.binding.btnNext.setVisibility(position == IntroActivity.introPages.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
