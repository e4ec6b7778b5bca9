/*
 * Forwards a ValueAnimator's start, per-frame and end events to an AnimationCallback: onStart when
 * it starts, onUpdate with the animated fraction on each frame, and onFinish at end or cancel. It
 * implements both listener interfaces, so one instance can be registered for updates and for
 * lifecycle events, and callback must be set before the animator starts because it is called
 * without a null check.
 */
package sticker;

import android.animation.Animator;
import android.animation.ValueAnimator;

import animation.AnimationCallback;
import animation.AnimationListener;

public final class StickerAnimationListener
        implements AnimationListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    public ValueAnimator animator;
    public AnimationCallback callback;
    private boolean finished;

    @Override
    public final void onAnimationCancel(Animator animator) {
        // ValueAnimator also calls onAnimationEnd after a cancel; the flag keeps onFinish to one call.
        if (finished) return;
        finished = true;
        this.callback.onFinish();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (finished) return;
        finished = true;
        this.callback.onFinish();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {
        // Clearing the flag lets a restarted animator report finish again.
        finished = false;
        this.callback.onStart();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float f;
        f = animation.getAnimatedFraction();

        callback.onUpdate(f);
    }
}
