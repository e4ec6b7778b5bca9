/*
 * Draws a shaped drawable with a rectangular hole: when the state's cutoutBounds is non-empty,
 * drawShape clips that rectangle out before the base drawing. setCutout changes the bounds in
 * place and redraws only when a value actually changes. mutate gives this drawable its own state
 * object.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import compat.CursorCompat;

import shape.ShapeDrawableState;
import shape.ShapedDrawable;

public final class CutoutMaterialDrawable extends ShapedDrawable {

    public CutoutShapeState shapeState;

    public final static int NO_CUTOUT;
    static {
        NO_CUTOUT = 0;
    }

    public CutoutMaterialDrawable(ShapeDrawableState shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    @Override
    public final void drawShape(Canvas canvas) {
        RectF rectF = shapeState.cutoutBounds;
        if (rectF.isEmpty()) {
            super.drawShape(canvas);
        } else {
            // save and restore keep the clip limited to this shape's drawing.
            canvas.save();
            Object obj = shapeState.cutoutBounds;
            // API 26 and later use clipOutRect; older versions get the same result with clipRect
            // and Region.Op.DIFFERENCE.
            if (Build.VERSION.SDK_INT >= 26) {
                CursorCompat.clipOutRect(canvas, (RectF) obj);
            } else {
                canvas.clipRect((RectF) obj, Region.Op.DIFFERENCE);
            }
            super.drawShape(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable mutate() {
        shapeState = new CutoutShapeState(shapeState);
        return this;
    }

    public final void setCutout(float f, float f2, float f3, float f4) {
        RectF rectF = shapeState.cutoutBounds;
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            rectF.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }
}
