/*
 * Closes the held dialog on click and then reports the choice to an ActionCallback, so the dialog
 * is always gone before the callback runs.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.callback.ActionCallback;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final ActionCallback callback;

    public ButtonClickListener(Dialog dialog, ActionCallback callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 2 reports onNegative; kinds 0 and 1 and any other value report onPositive.
        switch (kind) {
            case 0:
                dialog.dismiss();
                callback.onPositive();
                break;
            case 1:
                dialog.dismiss();
                callback.onPositive();
                break;
            case 2:
                dialog.dismiss();
                callback.onNegative();
                break;
            default:
                dialog.dismiss();
                callback.onPositive();
                break;
        }
    }
}
