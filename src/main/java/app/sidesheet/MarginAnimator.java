/*
 * On every animation frame, passes the animated fraction, targetMargin and 0 to AnimUtils.lerp. It
 * writes the result into the given layout params through the sheet delegate's setSiblingMargin,
 * then asks the view to lay out again.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import anim.AnimUtils;

import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior sheet;
    public final ViewGroup.MarginLayoutParams params;
    public final int targetMargin;
    public final View view;

    public MarginAnimator(SideSheetBehavior sheet, ViewGroup.MarginLayoutParams params, int end, View view) {
        this.sheet = sheet;
        this.params = params;
        this.targetMargin = end;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        SideSheetAccess.sheetDelegate(this.sheet).setSiblingMargin(this.params, AnimUtils.lerp(animation.getAnimatedFraction(), this.targetMargin, 0));
        // Changing LayoutParams fields alone does not lay the view out again, so requestLayout
        // must follow each write.
        this.view.requestLayout();
    }
}
