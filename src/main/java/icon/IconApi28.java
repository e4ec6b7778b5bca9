/*
 * Casts an untyped icon to the platform Icon and reads its resource id, resource package, type or
 * URI; a caller that passes anything but an Icon gets a ClassCastException.
 */
package icon;

import android.graphics.drawable.Icon;
import android.net.Uri;

/**
 * Platform Icon getters that are public from API 28.
 */
public final class IconApi28 {
    public static int getResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static String getResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static int getType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static Uri getUri(Object icon) {
        return ((Icon) icon).getUri();
    }
}
