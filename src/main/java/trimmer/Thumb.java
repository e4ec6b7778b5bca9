/*
 * Mutable data for one range seek bar thumb: its bitmap, size, index and float positions.
 */
package trimmer;

import android.graphics.Bitmap;

public final class Thumb {
    public Bitmap bitmap;
    public int height;
    public int index;
    public float offset;
    public float position;
    public float value;
    public int width;
}
