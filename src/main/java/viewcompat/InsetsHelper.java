package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Asks for the window insets to be applied to a view again, after its decor changed.
 */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    public static void refresh(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
