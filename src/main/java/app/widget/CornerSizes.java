/*
 * Groups four corner dimensions, one per corner, plus a shared zero-size corner constant.
 */
package app.widget;

import shape.CornerDimension;
import shape.FixedCornerSize;

public final class CornerSizes {
    public static final FixedCornerSize ZERO_SIZE = new FixedCornerSize(0.0f);
    public final CornerDimension topLeft;
    public final CornerDimension topRight;
    public final CornerDimension bottomLeft;
    public final CornerDimension bottomRight;

    /**
     * Parameters come in the order topLeft, bottomRight, topRight, bottomLeft, which differs from
     * the field order; swapping arguments swaps corners.
     */
    public CornerSizes(CornerDimension topLeft, CornerDimension bottomRight, CornerDimension topRight, CornerDimension bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
