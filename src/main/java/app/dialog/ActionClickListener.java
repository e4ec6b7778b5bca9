/*
 * Calls dismiss2 on the held DialogHelper when clicked; kind 0 and every other kind take that same
 * path, so kind never changes the outcome.
 */
package app.dialog;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final DialogHelper target;

    public ActionClickListener(DialogHelper target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                target.dismiss2();
                break;
            }

            default:
                target.dismiss2();
                break;
        }
    }
}
