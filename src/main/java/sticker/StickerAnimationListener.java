package sticker;

import android.animation.Animator;
import android.animation.ValueAnimator;

import animation.AnimationCallback;
import animation.AnimationListener;

public final class StickerAnimationListener
        implements AnimationListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    public ValueAnimator animator;
    public AnimationCallback callback;

    @Override
    public final void onAnimationCancel(Animator animator) {
        // ValueAnimator also calls onAnimationEnd after a cancel, so onFinish may run twice.
        this.callback.onFinish();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.callback.onFinish();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {
        this.callback.onStart();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float f;
        f = animation.getAnimatedFraction();

        // This passes the animator's fraction, not an animated value.
        callback.onUpdate(f);
    }
}
