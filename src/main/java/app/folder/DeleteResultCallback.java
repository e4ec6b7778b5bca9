/*
 * Acts as the callback for two FolderFragment flows, chosen by mode, and carries the step that
 * finishes a delete. In mode 0 it reacts to an activity result by opening the album delete dialog
 * for the fragment's current selection. In any other mode the result is a Boolean permission
 * answer: granted opens the camera, and denied shows a confirm dialog. onDataChanged clears the
 * fragment's selection and reloads its folder list.
 */
package app.folder;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanbetec.photography.manager.android.Activity.MultiTargetCallback;

import app.callback.ConfirmListener;
import app.dialog.DialogHelper;
import app.dialog.MediaManager;

public final class DeleteResultCallback implements ActivityResultCallback, ConfirmListener {
    public final int mode;
    public final FolderFragment owner;

    public DeleteResultCallback(FolderFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (mode) {
            case 0: {
                // activity result: show the album delete dialog
                ActivityResult activityResult = (ActivityResult) result;
                // The ActivityResult is not inspected. The dialog opens for whatever
                // selectedAlbums holds now, with a MultiTargetCallback built from this callback
                // and code 23.
                MediaManager.getInstance().showDeleteAlbumDialog(
                        owner.requireActivity(),
                        owner.selectedAlbums,
                        new MultiTargetCallback(this, 23)
                );
                return;
            }

            default: {
                // permission result
                boolean granted = (Boolean) result;
                // The result must be a non-null Boolean, since a null would throw on unboxing. A
                // denied permission falls through to a confirm dialog built from three string
                // resources, whose callback uses code 24.
                if (granted) {
                    owner.openCamera();
                    return;
                }

                DialogHelper.getInstance().showDefaultConfirmDialog(
                        owner.requireActivity(),
                        owner.getString(2131886500),
                        owner.getString(2131886150),
                        owner.getString(2131886310),
                        true,
                        new MultiTargetCallback(this, 24)
                );
            }
        }
    }

    @Override
    public void onDataChanged() {
        FolderFragment folderFragment = owner;
        // The selection is emptied before the reload, so the refreshed list starts with nothing
        // selected.
        folderFragment.clearSelection();
        folderFragment.reloadAfterAction("Item Deleted");
    }
}
