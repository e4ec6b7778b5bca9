/*
 * Animator update listener with two behaviours selected by mode. Mode 0 sets an end icon's alpha
 * from the animator's float value; any other mode recomputes a DrawerLayout's scrim colour on each
 * frame. The target must match the mode, or the cast throws.
 */
package app.ui;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import anim.AnimUtils;

import color.ColorHelper;

import scrim.ScrimDefaults;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;

    public ValueUpdateListener(Object object, int mode) {
        this.mode = mode;
        target = object;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                EndIconDelegate delegate = (EndIconDelegate) target;
                Float fraction = (Float) valueAnimator.getAnimatedValue();
                delegate.iconView.setAlpha(fraction);
                break;
            default:
                // Uses the animated fraction rather than the value. The fraction,
                // ScrimDefaults.scrimAlpha and 0 go to AnimUtils.lerp, and the result is combined
                // with a fixed colour constant through ColorHelper.withAlpha.
                float fraction2 = valueAnimator.getAnimatedFraction();
                int colorStart = ScrimDefaults.scrimAlpha;
                int colorEnd = 0;
                int progress = AnimUtils.lerp(fraction2, colorStart, colorEnd);
                progress = ColorHelper.withAlpha(-1728053248, progress);
                int scrimColor = progress;
                DrawerLayout drawerLayout = (DrawerLayout) target;
                drawerLayout.setScrimColor(scrimColor);
        }
    }
}
