package icon;

import android.graphics.drawable.Icon;
import android.net.Uri;

/**
 * Icon factory calls that exist from API 30.
 */
public final class IconApi30 {
    public static Icon createWithAdaptiveBitmapContentUri(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
