package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the intro screen (R.layout.activity_intro): back, done and next buttons, the button that
 * steps to the next page, the page indicator and the pager.
 */
public final class FragmentVideoBinding {
    public final RelativeLayout root;
    public final ImageView btnBack;
    public final TextView btnDone;
    public final View btnDonePosition;
    public final TextView btnNext;
    public final LinearLayout linearBtnPosition;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentVideoBinding(RelativeLayout root, ImageView btnBack, TextView btnDone, View btnDonePosition, TextView btnNext,
                                LinearLayout linearBtnPosition, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.btnDonePosition = btnDonePosition;
        this.btnNext = btnNext;
        this.linearBtnPosition = linearBtnPosition;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
