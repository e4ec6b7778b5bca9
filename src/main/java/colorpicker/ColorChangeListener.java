package colorpicker;

/**
 * Told the colour a colour seek bar points at, each time it moves.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
