package scrim;

import android.graphics.Color;

public final class ScrimDefaults {
    /** Alpha of DrawerLayout's default scrim colour 0x99000000, that is 153. */
    public static final int scrimAlpha = Color.alpha(-1728053248);
}
