package app.ui;

import android.view.View;

/**
 * Focus listener of the clear-text field and its icon: any focus change shows or hides the icon
 * by the delegate's rule. The delegate builds the only kind, 0.
 */
public final class CheckedChangeListener implements View.OnFocusChangeListener {
    public final ClearTextEndIconDelegate delegate;
    public final int kind;

    public CheckedChangeListener(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        delegate.animateVisibility(delegate.isClearIconVisible());
    }
}
