/*
 * Tests two behaviours of CustomViewPager under Robolectric: setDurationScroll replaces the
 * pager's scroller so scrolls keep a fixed duration, and with paging off a touch is neither
 * intercepted nor consumed.
 */
package com.lanbetec.photography.manager.android.Utils.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import widget.ViewPagerScroller;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    @Test
    public void setDurationScrollMakesEveryPageScrollTakeThatLong() throws Exception {
        CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication(), null);
        pager.setDurationScroll(900);

        // ViewPager keeps its scroller in the private mScroller field, read here by reflection.
        Field field = ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        Scroller scroller = (Scroller) field.get(pager);
        assertTrue(scroller instanceof ViewPagerScroller);
        // The pager asks for its own duration; the replacement keeps 900.
        scroller.startScroll(0, 0, 300, 0, 250);
        assertEquals(900, scroller.getDuration());
    }

    @Test
    public void disabledPagingLeavesTouchesToOthers() {
        CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication(), null);
        // Measured and laid out to 400 by 400 so the press at (100, 100) falls inside the pager.
        pager.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 400);
        pager.setPagingEnabled(false);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);

        // Both false means the touch is passed on to views around the pager.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }
}
