package compat;

import android.view.View;

/**
 * Soft-keyboard control of a window through its view, as API 30 and later offer it.
 */
public final class ViewHelper {
    public final int kind;
    public View view;

    public ViewHelper(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
