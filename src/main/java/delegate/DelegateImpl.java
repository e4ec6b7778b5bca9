package delegate;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * A window's action-mode state: the mode shown, its bar (in the layout, or in a popup shown over
 * it), the fade of that bar and the back handling that finishes the mode.
 */
public final class DelegateImpl {
    public final Window window;
    public final View subDecor;
    public ActionMode actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public ViewPropertyAnimatorCompat fadeAnimator;
    /** Shows the popup bar across the top of the window. */
    public final Runnable showPopupRunnable;
    /** Back finishes the action mode while one is shown. */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    };

    public DelegateImpl(Window window, View subDecor) {
        this.window = window;
        this.subDecor = subDecor;
        this.showPopupRunnable = () -> {
            if (actionModePopup != null && actionModeView != null) {
                actionModePopup.showAtLocation(actionModeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            }
        };
    }

    /**
     * Back handling follows whether a mode is still shown.
     */
    public void onActionModeEnded() {
        backCallback.setEnabled(actionMode != null);
    }
}
