/*
 * Drawable constant state that adds cutout bounds to the shape state. newDrawable creates a
 * CutoutMaterialDrawable and links it to this state.
 */
package app.ui;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import shape.ShapeModel;
import shape.ShapeDrawableState;

public final class CutoutShapeState extends ShapeDrawableState {

    public final RectF cutoutBounds;

    public CutoutShapeState(ShapeModel shapeAppearance, RectF rectF) {
        super(shapeAppearance);
        cutoutBounds = rectF;
    }

    public CutoutShapeState(CutoutShapeState state) {
        super(state);
        cutoutBounds = state.cutoutBounds;
    }

    @Override
    public final Drawable newDrawable() {
        CutoutMaterialDrawable drawable = new CutoutMaterialDrawable(this);
        // The drawable's constructor only forwards the state to its superclass, so shapeState is
        // set here, before drawing reads cutoutBounds.
        drawable.shapeState = this;
        drawable.invalidateSelf();
        return drawable;
    }
}
