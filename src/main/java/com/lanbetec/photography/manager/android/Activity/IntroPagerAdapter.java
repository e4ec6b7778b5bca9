/*
 * Supplies ViewPager2 with one intro page fragment per entry in IntroActivity.introPages. The page
 * count is that list's size. Each fragment gets its index twice: through its constructor and as an
 * int "position" argument, which stays available after the framework recreates the fragment.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class IntroPagerAdapter extends FragmentStateAdapter {
    public IntroPagerAdapter(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Each page fragment finds its page through the "position" argument.
     */
    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        IntroActivity.IntroPageFragment fragment = new IntroActivity.IntroPageFragment(position);
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // The size is read on every call, so the page count follows whatever
        // IntroActivity.introPages holds at that moment.
        return IntroActivity.introPages.size();
    }
}
