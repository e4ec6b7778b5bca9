/*
 * Keeps a SelectableTabAdapter's selectedPosition in step with a pager. setUpWithAdapter installs
 * the adapter, listens to the adapter's own viewPager and selects its current page. Each later
 * pager event then goes through select, which reads adapter, so setup must come first.
 */
package com.lanbetec.photography.manager.android.EditPhoto.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sticker.SelectableTabAdapter;

/**
 * A horizontal strip of tabs for a pager. The tab of the page the pager settles on, or has
 * scrolled more than positionThreshold of the way to, is selected and scrolled into view.
 */
public class RecyclerTabLayout extends RecyclerView {
    public SelectableTabAdapter adapter;
    public float positionThreshold = 0.6f;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setUpWithAdapter(SelectableTabAdapter tabAdapter) {
        this.adapter = tabAdapter;
        setAdapter(tabAdapter);
        tabAdapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset is the fraction moved toward position + 1: from page 2 an offset
                // of 0.7 selects tab 3, while 0.5 keeps tab 2.
                select(positionOffset > positionThreshold ? position + 1 : position);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(tabAdapter.viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Unchanged positions are skipped, so scroll frames that stay on one tab do not rebind
        // every tab.
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            scrollToPosition(position);
        }
    }
}
