package dialog;

import android.view.View;

/**
 * Soft-keyboard control of a window through its view, for systems before API 30.
 */
public final class DialogAction {
    public final int kind;
    public final View view;

    public DialogAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
