package app.ui;

import android.animation.ValueAnimator;

/**
 * Applies an animated value to the clear-text icon: kind 0 as its alpha, any other kind as its
 * scale on both axes.
 */
public final class ClearIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate delegate;
    public final int kind;

    public ClearIconUpdateListener(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        if (kind == 0) {
            delegate.iconView.setAlpha(value);
        } else {
            delegate.iconView.setScaleX(value);
            delegate.iconView.setScaleY(value);
        }
    }
}
