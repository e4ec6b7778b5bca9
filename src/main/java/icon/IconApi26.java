package icon;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

/**
 * Icon factory calls that exist from API 26.
 */
public final class IconApi26 {
    public static Icon createWithAdaptiveBitmap(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }
}
