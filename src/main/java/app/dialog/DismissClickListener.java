/*
 * Closes a dialog when a view is clicked, and for some kinds also empties the selection held in
 * the static list SelectionState.entries, which every screen reading that list then sees as empty.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import com.lanbetec.photography.manager.android.Activity.ImagePagerActivity;
import com.lanbetec.photography.manager.android.Activity.Setting2Activity;
import com.lanbetec.photography.manager.android.Activity.SettingActivity;
import com.lanbetec.photography.manager.android.Activity.TrashActivity;

/**
 * Every kind dismisses the dialog. Kinds 3, 6 and 7 also clear SelectionState.entries, always
 * after the dismiss. Any kind outside 0 to 8 only dismisses.
 */
public final class DismissClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller at construction and never changed; it only decides which switch branch
     * runs.
     */
    public final int kind;
    /**
     * Closed on every click, before any shared state is touched.
     */
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            case 2: {
                int mode = EditImageActivity.DEFAULT_MODE;
                dialog.dismiss();
                break;
            }
            case 3: {
                int mode = ImagePagerActivity.DEFAULT_ACTION;
                dialog.dismiss();
                // Clearing the selection here affects every holder of SelectionState.entries, not
                // just this dialog's screen.
                SelectionState.entries.clear();
                break;
            }
            case 4: {
                int value = Setting2Activity.DEFAULT_VALUE;
                dialog.dismiss();
                break;
            }
            case 5: {
                int value = Setting2Activity.DEFAULT_VALUE;
                dialog.dismiss();
                break;
            }
            case 6: {
                int value = SettingActivity.DEFAULT_VALUE;
                dialog.dismiss();
                // Kind 6 empties the same static list as kind 3, so a selection made on any other
                // screen is lost as well.
                SelectionState.entries.clear();
                break;
            }
            case 7: {
                int mode = TrashActivity.DEFAULT_MODE;
                dialog.dismiss();
                // Kind 7 clears the same shared list; kinds 0, 1, 2, 4, 5 and 8 leave it intact.
                SelectionState.entries.clear();
                break;
            }
            case 8: {
                dialog.dismiss();
                break;
            }
            default:
                dialog.dismiss();
                break;
        }
    }
}
