package dialog;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanbetec.photography.manager.android.Activity.FolderDetailsPickerActivity;
import com.lanbetec.photography.manager.android.Activity.FolderPickerCallback;
import com.lanbetec.photography.manager.android.Model.Album;

import app.dialog.MediaManager;
import app.dialog.SelectionState;

/**
 * Result of the vault album picker that the media picker opens to hide its selection (kind 22):
 * the selected media are copied into the picked vault album, and once they are there the media
 * picker closes with RESULT_OK.
 */
public final class LauncherCallback implements ActivityResultCallback {
    public final FolderDetailsPickerActivity activity;
    public final int kind;

    public LauncherCallback(FolderDetailsPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Intent data = result.getData();
        if (result.getResultCode() != -1 || data == null) {
            return;
        }
        Album album = (Album) data.getParcelableExtra("extra_album");
        if (album != null) {
            MediaManager.showCopyDialog(activity, SelectionState.entries, album.getPath(), new FolderPickerCallback(activity));
        }
    }
}
