/*
 * Animator listener whose behaviour is chosen by kind, with target cast to the type that kind
 * expects. Kind 0 treats target as an InsLoadingView and flips its animated flag on every repeat,
 * while its start and end do nothing. Every other kind treats target as a PassCodeState: start
 * sets animating, and end clears it and resets inputCount to zero.
 */
package app.dialog;

import android.animation.Animator;

import com.lanbetec.photography.manager.android.Utils.InsLoadingView;
import com.lanbetec.photography.manager.android.Utils.Password.PassCodeView;

import app.cache.AlbumCache;
import app.passcode.PassCodeKeys;
import app.passcode.PassCodeState;

public final class AnimListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    public AnimListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object targetlambda = this.target;
        switch (kind) {
            case 0:
                return;
            default:
                PassCodeState state = (PassCodeState) targetlambda;
                // The Android animator calls end after cancel as well, so a cancelled run also
                // reaches this reset of animating and inputCount.
                state.animating = false;
                state.inputCount = 0;
                AlbumCache cache = state.cache;
                if (!((PassCodeState) cache.passCodeState).pending.isEmpty()) {
                    PassCodeKeys keys = ((PassCodeView) cache.passCodeView).keys;
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 0:
                InsLoadingView insLoadingView = (InsLoadingView) this.target;
                // The flag alternates true and false on successive repeats. InsAnimationListener
                // kind 1 reads it to decide whether to subtract 360 from the sweep angle.
                insLoadingView.animated = !insLoadingView.animated;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                break;

            default:
                PassCodeState state = (PassCodeState) this.target;
                state.animating = true;
        }
    }



    private void onDefaultStart(Animator animation) {
    }

    private void onDefaultEnd(Animator animation) {
    }

    private void onDefaultCancel(Animator animation) {
    }

    private void onDefaultRepeat(Animator animation) {
    }

    private void onDefaultUpdate(Animator animation) {
    }

}
