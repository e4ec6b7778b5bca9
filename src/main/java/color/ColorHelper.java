package color;

import androidx.core.graphics.ColorUtils;

public final class ColorHelper {
    /**
     * The colour with its alpha replaced, for example 0x99000000 with 0 gives 0x00000000.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
