/*
 * Controls a clear-text end icon that shows only while the field or the icon has focus and the
 * field holds text, and animates it in and out. setUp builds a show animator, which plays a scale
 * from 0.8 to 1 together with a fade from 0 to 1, and a hide animator, which is a fade from 1 to
 * 0. animateVisibility uses both animators, so setUp must run before refresh or
 * onVisibilityChanged reaches it. onEditTextAttached stores the field that isClearIconVisible
 * reads, and one focus listener serves both the field and the icon.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import anim.AnimUtils;

import app.dialog.MultiActionClickListener;

import app.sidesheet.ScanDoneRunnable;

import com.google.android.material.motion.MotionUtils;

public final class ClearTextEndIconDelegate extends EndIconDelegate {

    public final MultiActionClickListener clickListener;
    public final CheckedChangeListener focusChangeListener;
    public EditText editText;
    /**
     * Both durations are resolved from the theme, falling back to 100 ms for the fades and 150 ms
     * for the scale.
     */
    public final int shortAnimDuration;
    public final int longAnimDuration;
    public final TimeInterpolator showInterpolator;
    public final TimeInterpolator hideInterpolator;
    public AnimatorSet showAnimator;
    public ValueAnimator hideAnimator;

    public ClearTextEndIconDelegate(EndIconLayout endIconLayout) {
        super(endIconLayout);
        clickListener = new MultiActionClickListener(this, 2);
        focusChangeListener = new CheckedChangeListener(this, 0);
        Context context = endIconLayout.getContext();
        shortAnimDuration = MotionUtils.resolveThemeDuration(context, 2130969472, 100);
        longAnimDuration = MotionUtils.resolveThemeDuration(context, 2130969472, 150);
        showInterpolator = MotionUtils.resolveThemeInterpolator(context, 2130969481, AnimUtils.fadeInterpolator);
        hideInterpolator = MotionUtils.resolveThemeInterpolator(context, 2130969479, AnimUtils.scaleInterpolator);
    }

    @Override
    public final void refresh() {
        // While suffix text is set, refresh leaves visibility alone; onVisibilityChanged handles
        // only that case.
        if (endLayout.suffixText != null) {
            return;
        }
        animateVisibility(isClearIconVisible());
    }

    @Override
    public final int getStringRes() {
        return 2131886163;
    }

    @Override
    public final int getIconRes() {
        return 2131231250;
    }

    @Override
    public final View.OnFocusChangeListener getIconFocusListener() {
        return focusChangeListener;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getTextFocusListener() {
        return focusChangeListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // Sets the initial visibility directly, without animation.
        inputLayout.setEndIconVisible(isClearIconVisible());
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (endLayout.suffixText == null) {
            return;
        }
        this.animateVisibility(visible);
    }

    @Override
    public final void setUp() {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{0.8F, 1.0F});
        // The scale uses the second interpolator and the long duration, while both fades use the
        // first interpolator and the short duration.
        scaleAnimator.setInterpolator(hideInterpolator);
        scaleAnimator.setDuration((long) longAnimDuration);

        // Add scale up listener
        ClearIconUpdateListener scaleListener = new ClearIconUpdateListener(this, 1);
        scaleAnimator.addUpdateListener(scaleListener);

        // Setup fade in
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        fadeAnimator.setInterpolator(showInterpolator);
        fadeAnimator.setDuration((long) shortAnimDuration);
        ClearIconUpdateListener fadeListener = new ClearIconUpdateListener(this, 0);
        fadeAnimator.addUpdateListener(fadeListener);

        // Setup show animator
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(new Animator[]{scaleAnimator, fadeAnimator});
        showAnimator.addListener(new ButtonClickListener(this, 0));

        // Setup hide animator
        fadeAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
        fadeAnimator.setInterpolator(showInterpolator);
        fadeAnimator.setDuration((long) shortAnimDuration);
        fadeListener = new ClearIconUpdateListener(this, 0);
        fadeAnimator.addUpdateListener(fadeListener);

        // Add hide listener
        hideAnimator = fadeAnimator;
        fadeAnimator.addListener(new ButtonClickListener(this, 1));
    }

    @Override
    public final void postRefresh() {
        EditText view = this.editText;
        if (view != null) {
            // Posting to the field's message queue defers the runnable until after the current
            // event. Nothing is posted before a field is attached.
            view.post(new ScanDoneRunnable(this, 1));
        }
    }

    /**
     * If the icon already has the target visibility, the animator is started and then ended at
     * once, so it lands in its final state without a visible run. A show request while the show
     * animator is running does nothing, so repeated refreshes do not restart it.
     */
    public final void animateVisibility(boolean visible) {
        boolean mustEnd = endLayout.isEndIconVisible() == visible;
        if (visible && !this.showAnimator.isRunning()) {
            // The opposite animator is cancelled first so the two never run on the icon at the
            // same time.
            this.hideAnimator.cancel();
            this.showAnimator.start();
            if (mustEnd) {
                this.showAnimator.end();
                return;
            }

        } else if (!visible) {
            this.showAnimator.cancel();
            this.hideAnimator.start();
            if (mustEnd) {
                hideAnimator.end();
            }
        }
    }

    public final boolean isClearIconVisible() {
        // For example, a focused field containing "abc" gives true, while an empty field or a
        // field that has not been attached gives false.
        return editText != null && (editText.hasFocus() || iconView.hasFocus()) && editText.getText().length() > 0;
    }

}
