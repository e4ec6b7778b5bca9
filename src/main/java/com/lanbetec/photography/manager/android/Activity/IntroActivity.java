/*
 * Shows a three-page onboarding pager and records that it was seen. onCreate inflates the layout,
 * resolves each required view, and throws an exception naming the first one that is missing. It
 * then fills the static introPages list, sets the pager adapter, attaches the tab indicator and
 * registers click and page-change listeners. Each IntroPageFragment reads its slot from its
 * arguments and looks up title, description and image in introPages, so that list must be filled
 * before any page is shown. Finishing writes the ShowIntroScreen flag that LanguageActivity reads
 * when deciding whether to open this screen.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import app.binding.IntroPageBinding;
import app.dialog.MultiActionRunnable;
import app.strategy.TabStrategy;
import app.views.FragmentVideoBinding;

public class IntroActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by all page fragments, which index it by their position argument. Being static, it is
     * reachable from a fragment without a reference to the activity.
     */
    public static ArrayList<IntroPage> introPages = new ArrayList<>();
    public FragmentVideoBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
        // i always holds the id of the view currently being looked up, so the exception at the end
        // names the first one that came back null.
        int i = R.id.btn_back;
        ImageView btn_back = (ImageView) com.bumptech.glide.d_2.l(R.id.btn_back, inflate);
        if (btn_back != null) {
            i = R.id.btn_done;
            TextView btn_done = (TextView) com.bumptech.glide.d_2.l(R.id.btn_done, inflate);
            if (btn_done != null) {
                i = R.id.btn_done_position;
                View btn_done_position = com.bumptech.glide.d_2.l(R.id.btn_done_position, inflate);
                if (btn_done_position != null) {
                    i = R.id.btn_next;
                    TextView btn_next = (TextView) com.bumptech.glide.d_2.l(R.id.btn_next, inflate);
                    if (btn_next != null) {
                        i = R.id.linear_btn_position;
                        LinearLayout linear_btn_position = (LinearLayout) com.bumptech.glide.d_2.l(R.id.linear_btn_position, inflate);
                        if (linear_btn_position != null) {
                            i = R.id.tab_layout;
                            TabLayout tab_layout = (TabLayout) com.bumptech.glide.d_2.l(R.id.tab_layout, inflate);
                            if (tab_layout != null) {
                                i = R.id.viewpage;
                                ViewPager2 viewpage = (ViewPager2) com.bumptech.glide.d_2.l(R.id.viewpage, inflate);
                                if (viewpage != null) {
                                    // Only reached when all seven lookups succeed.
                                    this.binding = new FragmentVideoBinding((RelativeLayout) inflate, btn_back, btn_done, btn_done_position, btn_next, linear_btn_position, tab_layout, viewpage);
                                    setContentView((View)inflate);
                                    getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 11));
                                    MyApplication.getInstance().showNativeAdLarge(this, (ViewGroup) findViewById(R.id.frame_layout));

                                    // A fresh list replaces the old one each time onCreate runs,
                                    // so recreating the activity does not append the three pages
                                    // twice.
                                    ArrayList<IntroPage> arrayList = new ArrayList<>();
                                    introPages = arrayList;
                                    arrayList.add(new IntroPage(R.drawable.img_1, getString(R.string.hide_files), getString(R.string.you_can_hide_files)));
                                    introPages.add(new IntroPage(R.drawable.img_2, getString(R.string.encrypt_files), getString(R.string.you_can_encrypt_files)));
                                    introPages.add(new IntroPage(R.drawable.img_3, getString(R.string.private_browser), getString(R.string.you_can_use_private_browser)));
                                    ((ViewPager2) this.binding.viewPager).setAdapter(new IntroPagerAdapter(getSupportFragmentManager(), getLifecycle()));
                                    ((ViewPager2) this.binding.viewPager).setCurrentItem(0);

                                    // Link the tab indicator with the pager
                                    TabLayout tabLayout = (TabLayout) this.binding.tabLayout;
                                    ViewPager2 viewPager = (ViewPager2) this.binding.viewPager;
                                    // The pager must already have its adapter, which is set above;
                                    // otherwise attaching fails here. The indicator then follows
                                    // swipes, and a tap on a tab selects the matching page.
                                    new TabLayoutMediator(tabLayout, viewPager, new TabStrategy(14)).attach();

                                    ((ViewPager2) this.binding.viewPager).registerOnPageChangeCallback(new IntroPageChangeCallback(this));
                                    ((LinearLayout) this.binding.linearBtnPosition).setOnClickListener(this);
                                    ((TextView) this.binding.btnNext).setOnClickListener(this);
                                    ((ImageView) this.binding.btnBack).setOnClickListener(this);

                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. For example, a layout without tab_layout
        // fails here with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onClick(View v) {
        // Back steps one page down and does nothing on page 0. The position button steps up and
        // finishes on page 2. Next finishes at once from any page. Only the three views registered
        // in onCreate send clicks here.
        int id = v.getId();
        if (id != R.id.btn_back) {
            if (id != R.id.btn_next) {
                if (id == R.id.linear_btn_position) {
                    // The page checks cover only indexes 0 to 2, matching the three entries added
                    // to introPages.
                    if (((ViewPager2) this.binding.viewPager).getCurrentItem() == 0) {
                        ((ViewPager2) this.binding.viewPager).setCurrentItem(1);
                    } else if (((ViewPager2) this.binding.viewPager).getCurrentItem() == 1) {
                        ((ViewPager2) this.binding.viewPager).setCurrentItem(2);
                    } else if (((ViewPager2) this.binding.viewPager).getCurrentItem() == 2) {
                        completeIntro();
                    }
                }
            } else {
                completeIntro();
            }
        } else if (((ViewPager2) this.binding.viewPager).getCurrentItem() == 1) {
            ((ViewPager2) this.binding.viewPager).setCurrentItem(0);
        } else if (((ViewPager2) this.binding.viewPager).getCurrentItem() == 2) {
            ((ViewPager2) this.binding.viewPager).setCurrentItem(1);
        }
    }

    /**
     * Sets the flag before running the follow-up action, so the intro is skipped on later
     * launches.
     */
    public final void completeIntro() {
        // Mode 0 is MODE_PRIVATE. apply writes to disk asynchronously, but later reads in this
        // process see the new value at once.
        MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).edit().putBoolean("ShowIntroScreen", true).apply();
        runAction(new MultiActionRunnable(this, 23));
    }

    /**
     * Displays one intro page. It needs an arguments bundle with an int "position" that indexes
     * introPages.
     */
    public static class IntroPageFragment extends Fragment {
        public int position;

        public IntroPageBinding binding;

        public IntroPageFragment() {}

        /**
         * The index parameter is not stored; the position comes only from the arguments bundle in
         * onViewCreated.
         */
        public IntroPageFragment(int index) {}

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View inflate = layoutInflater.inflate(R.layout.fragment_intro, (ViewGroup) null, false);
            int i = R.id.img_title;
            TextView img_title = (TextView) com.bumptech.glide.d_2.l(R.id.img_title, inflate);
            if (img_title != null) {
                i = R.id.img_intro;
                ImageView img_intro = (ImageView) com.bumptech.glide.d_2.l(R.id.img_intro, inflate);
                if (img_intro != null) {
                    i = R.id.img_title_intro;
                    TextView img_title_intro = (TextView) com.bumptech.glide.d_2.l(R.id.img_title_intro, inflate);
                    if (img_title_intro != null) {
                        this.binding = new IntroPageBinding((ScrollView) inflate, img_title, img_intro, img_title_intro);
                        return inflate;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            super.onViewCreated(view, bundle);
            // getArguments() must be non-null here, and a position outside 0 to 2 throws from
            // introPages.get.
            int index = getArguments().getInt("position");
            this.position = index;
            // Reads introPages at view creation, so the activity's onCreate must have filled the
            // list before the page is shown.
            this.binding.title.setText((introPages.get(index)).title);
            this.binding.description.setText((introPages.get(this.position)).description);
            this.binding.image.setImageResource((introPages.get(this.position)).imageRes);
        }
    }
}
