/*
 * Value-animator update listener that feeds the animated value into an InsLoadingView by kind.
 * Kind 0 sets rotation, kind 1 sets sweepAngle and any other kind sets scale. Each case then calls
 * postInvalidate so the view redraws, which works from any thread. Kind 1 reads the view's
 * animated flag, which AnimListener kind 0 flips on each repeat.
 */
package app.dialog;

import android.animation.ValueAnimator;

import com.lanbetec.photography.manager.android.Utils.InsLoadingView;

public final class InsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final InsLoadingView view;

    public InsAnimationListener(InsLoadingView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0: {
                InsLoadingView loadingView = this.view;
                try {
                    // Only kind 0 guards against a null value and catches failures. Kinds 1 and
                    // others unbox directly and throw on null or on a non-Float value.
                    if (animator.getAnimatedValue() != null) {
                        loadingView.rotation = (Float) animator.getAnimatedValue();
                        loadingView.postInvalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                InsLoadingView loadingView = this.view;
                if (loadingView.animated) {
                    loadingView.sweepAngle = (Float) animator.getAnimatedValue();
                } else {
                    // When the flag is false, the sweep is shifted down by a full turn: an
                    // animated value of 90 gives a sweepAngle of -270.
                    loadingView.sweepAngle = (Float) animator.getAnimatedValue() - 360.0f;
                }
                loadingView.postInvalidate();
                return;
            }

            default: {
                float floatValue = (Float) animator.getAnimatedValue();
                InsLoadingView loadingView = this.view;
                loadingView.scale = floatValue;
                loadingView.postInvalidate();
            }
        }
    }
}
