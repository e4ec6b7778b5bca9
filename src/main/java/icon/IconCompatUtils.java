/*
 * Reads the resource id, resource package, type and URI of a platform icon object. On API 28 and
 * later these come from IconApi28; below that they come from reflection, where a failed lookup
 * yields 0, null, -1 or null. toPlatformIcon turns an IconCompat into a platform Icon by its
 * mType, choosing between native and fallback builders by API level. It then copies the tint list
 * and any non-default tint mode onto the result.
 */
package icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;
import androidx.core.graphics.drawable.IconCompatAccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

public abstract class IconCompatUtils {
    /**
     * Below API 28 the public getResId is looked up by reflection on the object's runtime class,
     * and any reflection failure yields 0.
     */
    public static int getResId(Object iconObject) {
        if (Build.VERSION.SDK_INT >= 28) {
            return IconApi28.getResId(iconObject);
        }
        try {
            return (Integer) iconObject.getClass().getMethod("getResId").invoke(iconObject);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return 0;
        }
    }

    /**
     * Same reflective lookup below API 28, with null on any reflection failure.
     */
    public static String getResPackage(Object iconObject) {
        if (Build.VERSION.SDK_INT >= 28) {
            return IconApi28.getResPackage(iconObject);
        }
        try {
            return (String) iconObject.getClass().getMethod("getResPackage").invoke(iconObject);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Each of the three reflection failures yields -1.
     */
    public static int getType(Object iconObject) {
        if (Build.VERSION.SDK_INT >= 28) {
            return IconApi28.getType(iconObject);
        }
        try {
            return (Integer) iconObject.getClass().getMethod("getType").invoke(iconObject);
        } catch (IllegalAccessException e) {
            Objects.toString(iconObject);
            return -1;
        } catch (InvocationTargetException e) {
            Objects.toString(iconObject);
            return -1;
        } catch (NoSuchMethodException e) {
            Objects.toString(iconObject);
            return -1;
        }
    }

    /**
     * Same reflective lookup below API 28, with null on any reflection failure.
     */
    public static Uri getUri(Object iconObject) {
        if (Build.VERSION.SDK_INT >= 28) {
            return IconApi28.getUri(iconObject);
        }
        try {
            return (Uri) iconObject.getClass().getMethod("getUri").invoke(iconObject);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return null;
        }
    }
    public static Drawable loadIconDrawable(Icon platformIcon, Context context) {
        return platformIcon.loadDrawable(context);
    }

    /**
     * mType picks the builder. Type -1 means obj1 already holds a platform Icon, which is returned
     * at once with no tint applied; any type outside -1 to 6 throws IllegalArgumentException.
     */
    public static Icon toPlatformIcon(IconCompat iconCompat, Context context) {
        Icon icon;
        switch (iconCompat.mType) {
            case -1:
                return (Icon) IconCompatAccess.obj1(iconCompat);
            case 1:
                icon = Icon.createWithBitmap((Bitmap) IconCompatAccess.obj1(iconCompat));
                break;
            case 2:
                icon = Icon.createWithResource(iconCompat.getResPackage(), iconCompat.mInt1);
                break;
            case 3:
                // Byte data uses mInt1 as the offset and mInt2 as the length into the array.
                icon = Icon.createWithData((byte[]) IconCompatAccess.obj1(iconCompat), iconCompat.mInt1, iconCompat.mInt2);
                break;
            case 4:
                icon = Icon.createWithContentUri((String) IconCompatAccess.obj1(iconCompat));
                break;
            case 5:
                if (Build.VERSION.SDK_INT >= 26) {
                    // Adaptive bitmaps are built natively from API 26; older levels get a legacy
                    // bitmap made from the adaptive one.
                    icon = IconApi26.createWithAdaptiveBitmap((Bitmap) IconCompatAccess.obj1(iconCompat));
                    break;
                } else {
                    icon = Icon.createWithBitmap(IconCompatAccess.createLegacyIconFromAdaptiveIcon((Bitmap) IconCompatAccess.obj1(iconCompat), false));
                    break;
                }
            case 6:
                if (Build.VERSION.SDK_INT >= 30) {
                    icon = IconApi30.createWithAdaptiveBitmapContentUri(iconCompat.getUri());
                    break;
                } else {
                    // Below API 30 the URI has to be opened and decoded here, which needs a
                    // Context for the content resolver.
                    if (context == null) {
                        throw new IllegalArgumentException("Context is required to resolve the file uri of the icon: " + iconCompat.getUri());
                    }
                    Uri fromPath = iconCompat.getUri();
                    String scheme = fromPath.getScheme();
                    InputStream inputStream = null;
                    // content and file schemes go through the content resolver; any other scheme
                    // reads obj1 as a plain file path. A failed open leaves the stream null.
                    if ("content".equals(scheme) || "file".equals(scheme)) {
                        try {
                            inputStream = context.getContentResolver().openInputStream(fromPath);
                        } catch (Exception e) {
                            fromPath.toString();
                        }
                    } else {
                        try {
                            inputStream = new FileInputStream(new File((String) IconCompatAccess.obj1(iconCompat)));
                        } catch (FileNotFoundException e) {
                            fromPath.toString();
                        }
                    }
                    if (inputStream == null) {
                        // Any failed open ends here rather than decoding a null stream.
                        throw new IllegalStateException("Cannot load adaptive icon from uri: " + iconCompat.getUri());
                    }
                    Bitmap decoded;
                    try {
                        decoded = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 26) {
                        icon = IconApi26.createWithAdaptiveBitmap(decoded);
                        break;
                    } else {
                        icon = Icon.createWithBitmap(IconCompatAccess.createLegacyIconFromAdaptiveIcon(decoded, false));
                        break;
                    }
                }
            default:
                throw new IllegalArgumentException("Unknown type");
        }
        // A null tint list leaves the icon's tint as built, and the tint mode is set only when it
        // differs from the default.
        ColorStateList colorStateList = iconCompat.mTintList;
        if (colorStateList != null) {
            icon.setTintList(colorStateList);
        }
        PorterDuff.Mode mode = IconCompatAccess.tintMode(iconCompat);
        if (mode != IconCompatAccess.DEFAULT_TINT_MODE) {
            icon.setTintMode(mode);
        }
        return icon;
    }
}
