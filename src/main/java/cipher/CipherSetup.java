package cipher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;

/**
 * Theme colour lookup for the button background helper.
 */
public final class CipherSetup {
    /**
     * The colour the button's theme gives the attribute; a theme without it throws
     * IllegalArgumentException.
     */
    public static int resolveColor(int attr, MaterialButton button) {
        return MaterialColors.getColor(button, attr);
    }
}
