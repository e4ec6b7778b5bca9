package app.photo;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One piece of a tiled image: sourceRect in the displayed image's coordinates, fileRect the same
 * piece in the file's coordinates (they differ when the image is rotated), decoded at sampleSize.
 */
public final class Tile {
    public final Rect sourceRect = new Rect();
    public final Rect fileRect = new Rect();
    public int sampleSize;
    public Bitmap bitmap;
    public boolean loading;
    public boolean visible;
}
