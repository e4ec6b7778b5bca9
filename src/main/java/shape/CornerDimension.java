package shape;

import com.google.android.material.shape.CornerSize;

/**
 * Material's CornerSize under the name the copied toggle-group code uses.
 */
public interface CornerDimension extends CornerSize {
}
