package shape;

import com.google.android.material.shape.Shapeable;

/**
 * A ripple layer whose shape can be replaced: Material's Shapeable under the copied code's name.
 */
public interface ShapeableLayer extends Shapeable {
}
