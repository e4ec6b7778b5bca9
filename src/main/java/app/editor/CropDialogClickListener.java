/*
 * Dispatches clicks from the crop dialog's buttons by an action code fixed at construction. Code 0
 * rotates the crop view, 1 and 2 mirror it horizontally or vertically, 3 starts a DuplicateTask
 * for the fragment with argument 1, and any other code dismisses the dialog.
 */
package app.editor;

import android.view.View;

import com.lanbetec.photography.manager.android.Activity.DuplicateTask;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.CropImageView;

public final class CropDialogClickListener implements View.OnClickListener {
    public final int action;
    public final CropDialogFragment fragment;

    public CropDialogClickListener(CropDialogFragment cropDialogFragment, int action) {
        this.action = action;
        this.fragment = cropDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.cropView.rotate();
                return;
            case 1:
                CropImageView cropImageView = this.fragment.cropView;
                // Multiplying by -1 toggles the mirror state, so a second tap on the same button
                // undoes the first. The transform is then reapplied and the view redrawn so the
                // change shows at once.
                cropImageView.flipX *= -1;
                cropImageView.applyTransform();
                cropImageView.invalidate();
                return;
            case 2:
                CropImageView cropImageView2 = this.fragment.cropView;
                cropImageView2.flipY *= -1;
                cropImageView2.applyTransform();
                cropImageView2.invalidate();
                return;
            case 3:
                new DuplicateTask(this.fragment, 1).execute(new Void[0]);
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
