package shape;

import android.content.res.ColorStateList;

/**
 * The stroke of a ShapedDrawable as its callers set it field by field. The drawable hands a new
 * width on at invalidateSelf and a new colour on at onStateChange.
 */
public class ShapedDrawableState {
    public float strokeWidth;
    public ColorStateList strokeColor;
}
