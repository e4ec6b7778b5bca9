package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Material's MaterialShapeDrawable under the names the copied button and text-field code uses.
 * Those callers write the stroke into drawableState and then call invalidateSelf (width) or
 * onStateChange (colour), which pass the new value on to the drawn shape.
 */
public class ShapedDrawable extends MaterialShapeDrawable implements ShapeableLayer {
    public final ShapedDrawableState drawableState = new ShapedDrawableState();

    public ShapedDrawable(ShapeModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    /** A drawable made from a subclass's own state draws that state's shape. */
    public ShapedDrawable(ShapeDrawableState state) {
        this(state.shapeAppearance);
    }

    private ShapedDrawable(CopyState state) {
        super(state);
        drawableState.strokeWidth = state.strokeWidth;
        drawableState.strokeColor = state.strokeColor;
        // A shape drawn from a shared state still has to work out its own path.
        invalidateSelf();
    }

    public final void initElevationOverlay(Context context) {
        initializeElevationOverlay(context);
    }

    public final void applyElevation(int elevation) {
        setElevation(elevation);
    }

    @Override
    public void invalidateSelf() {
        // drawableState is still null while the superclass constructor runs.
        if (drawableState != null && drawableState.strokeWidth != getStrokeWidth()) {
            // setStrokeWidth invalidates again, then with equal widths.
            setStrokeWidth(drawableState.strokeWidth);
            return;
        }
        super.invalidateSelf();
    }

    @Override
    public boolean onStateChange(int[] state) {
        if (drawableState != null && drawableState.strokeColor != getStrokeColor()) {
            // setStrokeColor runs onStateChange again, then with equal colours.
            setStrokeColor(drawableState.strokeColor);
            return true;
        }
        return super.onStateChange(state);
    }

    /**
     * Material's plain state would rebuild a plain MaterialShapeDrawable, as a LayerDrawable does
     * for its layers on mutate; a copy that rebuilds this class is handed out instead. A subclass
     * state is handed out as it is.
     */
    @Override
    public Drawable.ConstantState getConstantState() {
        Drawable.ConstantState state = super.getConstantState();
        if (state.getClass() != MaterialShapeDrawableState.class) {
            return state;
        }
        return new CopyState((MaterialShapeDrawableState) state, drawableState);
    }

    @Override
    protected void drawStrokeShape(Canvas canvas) {
        drawShape(canvas);
    }

    /**
     * Draws the stroke; subclasses override it to clip the stroke first.
     */
    public void drawShape(Canvas canvas) {
        super.drawStrokeShape(canvas);
    }

    private static final class CopyState extends MaterialShapeDrawableState {
        final float strokeWidth;
        final ColorStateList strokeColor;

        CopyState(MaterialShapeDrawableState state, ShapedDrawableState stroke) {
            super(state);
            strokeWidth = stroke.strokeWidth;
            strokeColor = stroke.strokeColor;
        }

        @Override
        public Drawable newDrawable() {
            return new ShapedDrawable(this);
        }
    }
}
