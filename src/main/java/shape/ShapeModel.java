package shape;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Material's ShapeAppearanceModel under the name the copied button helper uses; a new one has
 * square corners.
 */
public class ShapeModel extends ShapeAppearanceModel {
}
