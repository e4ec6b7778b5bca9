/*
 * A ViewPager whose swiping can be switched off and whose page animation duration can be changed.
 * While pagingEnabled is false, both touch callbacks return false. The pager then neither takes
 * nor consumes gestures, so they stay with its children or go back to its parent. Exceptions
 * thrown by the base touch handling are caught and reported as not handled. setDurationScroll
 * swaps in a ViewPagerScroller through reflection.
 */
package com.lanbetec.photography.manager.android.Utils.View;

import widget.ViewPagerScroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pagingEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercept = false;
        try {
            if (this.pagingEnabled && super.onInterceptTouchEvent(motionEvent)) {
                intercept = true;
            }
            return intercept;
        } catch (Exception unused) {
            // A failure inside the base handler counts as not intercepting, so the event goes on
            // to the child.
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            if (this.pagingEnabled) {
                return super.onTouchEvent(motionEvent);
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public void setDurationScroll(int duration) {
        try {
            // Replace the pager's private scroller to change the scroll duration
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            // This is a decelerating scroller whose duration is set after construction. If any
            // reflective step throws, the pager keeps its current scroller and only the stack
            // trace is printed.
            ViewPagerScroller viewPagerScroller = new ViewPagerScroller(getContext(), new DecelerateInterpolator());
            viewPagerScroller.duration = duration;
            declaredField.set(this, viewPagerScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
