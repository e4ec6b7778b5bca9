package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Something StickerView draws over the photo: its own size and drawing, placed by matrix. The
 * point and bounds arrays are scratch space StickerView reuses for hit tests.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final float[] boundPoints = new float[8];
    public final float[] transformedPoints = new float[8];
    public final float[] rotatedPoints = new float[8];
    public final float[] touchPoint = new float[2];
    public final RectF bounds = new RectF();
    public boolean flippedHorizontally;
    public boolean flippedVertically;
    /** StickerView skips invisible stickers; a text sticker is hidden while it is being edited. */
    public boolean visible = true;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getAlpha();

    public abstract Sticker setAlpha(int alpha);

    public void setOpacity(int opacity) {
        setAlpha(opacity);
    }

    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    /**
     * Writes the corners as x, y pairs: top-left, top-right, bottom-left, bottom-right, swapped
     * across the axis the sticker is flipped on.
     */
    public void getBoundPoints(float[] points) {
        float left = flippedHorizontally ? getWidth() : 0;
        float right = flippedHorizontally ? 0 : getWidth();
        float top = flippedVertically ? getHeight() : 0;
        float bottom = flippedVertically ? 0 : getHeight();
        points[0] = left;
        points[1] = top;
        points[2] = right;
        points[3] = top;
        points[4] = left;
        points[5] = bottom;
        points[6] = right;
        points[7] = bottom;
    }
}
