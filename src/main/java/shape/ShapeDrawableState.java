package shape;

import android.graphics.drawable.Drawable;

/**
 * The constant state of a shape drawable as the copied cutout text-field drawable builds it: the
 * shape it draws, handed on to every drawable made from the state and to every copy of it.
 */
public abstract class ShapeDrawableState extends Drawable.ConstantState {
    public final ShapeModel shapeAppearance;

    public ShapeDrawableState(ShapeModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
    }

    public ShapeDrawableState(ShapeDrawableState state) {
        this(state.shapeAppearance);
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
