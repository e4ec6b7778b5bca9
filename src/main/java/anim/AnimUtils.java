package anim;

import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * Material's animation helpers under the names the copied end-icon and drawer code uses.
 */
public final class AnimUtils {
    /** Default easing of the clear icon's fade. */
    public static final TimeInterpolator fadeInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
    /** Default easing of the clear icon's scale. */
    public static final TimeInterpolator scaleInterpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;

    /**
     * The int from start to end at fraction, for example 0.5 from 153 to 0 gives 77.
     */
    public static int lerp(float fraction, int start, int end) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
