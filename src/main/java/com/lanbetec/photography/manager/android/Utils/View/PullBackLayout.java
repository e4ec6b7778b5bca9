/*
 * A FrameLayout whose content is dragged through a ViewDragHelper, with a DismissListener given
 * this layout as the drag callback. While pullEnable is true, both interception and touch handling
 * go to the helper. While it is false, nothing is intercepted, but touches that reach onTouchEvent
 * are still consumed. computeScroll drives the settle animation after a release by asking for
 * another frame while the helper reports it is still settling.
 */
package com.lanbetec.photography.manager.android.Utils.View;

import widget.ControllerCallbacks;

import androidx.customview.widget.ViewDragHelper;

import app.sidesheet.DismissListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

public class PullBackLayout extends FrameLayout {
    public ControllerCallbacks callback;
    public boolean pullEnable = true;
    public boolean pullUp = false;
    public final int minFlingVelocity;

    public PullBackLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Sensitivity 0.2 makes the touch slop five times the default, truncated to int.
        ViewDragHelper helper = ViewDragHelper.create(this, 0.2f, new DismissListener(this, 1));
        this.dragHelper = helper;
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public final void computeScroll() {
        // continueSettling returns true while a settle started by the helper is still moving the
        // view. Invalidating on the next animation frame makes the framework call computeScroll
        // again, which repeats the loop.
        if (this.dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public final ViewDragHelper dragHelper;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.pullEnable) {
            return this.dragHelper.shouldInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.pullEnable) {
            // Returning true even when disabled keeps the gesture from passing up to the parent.
            return true;
        }
        this.dragHelper.processTouchEvent(motionEvent);
        return true;
    }

    public void setCallback(ControllerCallbacks callbacks) {
        this.callback = callbacks;
    }

    public void setPullEnable(boolean enabled) {
        this.pullEnable = enabled;
    }

    public void setPullUp(boolean up) {
        this.pullUp = up;
    }
}
