package shape;

import android.graphics.RectF;

/**
 * A corner of the same size in pixels whatever the bounds.
 */
public final class FixedCornerSize implements CornerDimension {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
