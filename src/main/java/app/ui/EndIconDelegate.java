package app.ui;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Behaviour of one end-icon mode of a text field. Each hook does nothing or gives no value until a
 * mode overrides it.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout inputLayout;
    public final EndIconLayout endLayout;
    public final CheckableImageButton iconView;

    public EndIconDelegate(EndIconLayout endLayout) {
        this.inputLayout = endLayout.textInputLayout;
        this.endLayout = endLayout;
        this.iconView = endLayout.endIconView;
    }

    /** Runs when the mode is installed. */
    public void setUp() {
    }

    /** Brings the icon in line with the text. */
    public void refresh() {
    }

    /** Content description of the icon, 0 for none. */
    public int getStringRes() {
        return 0;
    }

    /** Drawable of the icon, 0 for none. */
    public int getIconRes() {
        return 0;
    }

    public View.OnFocusChangeListener getIconFocusListener() {
        return null;
    }

    public View.OnClickListener getClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getTextFocusListener() {
        return null;
    }

    public void onEditTextAttached(EditText editText) {
    }

    /** Runs when the suffix text is shown or hidden. */
    public void onVisibilityChanged(boolean visible) {
    }

    /** Runs when the mode is removed. */
    public void postRefresh() {
    }

    /** Brings the icon's drawable state in line with the field. */
    public final void refreshIconState() {
        iconView.refreshDrawableState();
    }
}
