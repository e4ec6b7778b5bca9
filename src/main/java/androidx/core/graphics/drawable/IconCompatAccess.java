package androidx.core.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

/**
 * The package-private IconCompat members that the app's copied icon conversion reads.
 */
public final class IconCompatAccess {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = IconCompat.DEFAULT_TINT_MODE;

    /** The icon's payload: a bitmap, an Icon, data bytes or a uri string, by type. */
    public static Object obj1(IconCompat icon) {
        return icon.mObj1;
    }

    public static PorterDuff.Mode tintMode(IconCompat icon) {
        return icon.mTintMode;
    }

    public static Bitmap createLegacyIconFromAdaptiveIcon(Bitmap adaptive, boolean addShadow) {
        return IconCompat.createLegacyIconFromAdaptiveIcon(adaptive, addShadow);
    }
}
