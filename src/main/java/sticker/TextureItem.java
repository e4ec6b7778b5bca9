package sticker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One entry of the text editor's texture carousel: the image, and its bitmap for the text shader.
 */
public final class TextureItem {
    public Drawable drawable;
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
