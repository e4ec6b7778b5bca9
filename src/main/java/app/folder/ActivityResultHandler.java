/*
 * Routes activity results and album-change events back into a HideMediaListFragment. The mode
 * passed to the constructor decides how a result is read. Mode 0 treats a successful result that
 * carries data as a signal to mark folder data stale in preferences and reload the fragment. Every
 * other mode reads an album and a picker action from the result intent and hands both to the
 * fragment. An album change reloads the fragment and then raises three refresh flags.
 */
package app.folder;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.listener.AlbumsChangedListener;
import prefs.PrefsHelper;

import com.lanbetec.photography.manager.android.Model.Album;

import java.util.ArrayList;

public final class ActivityResultHandler implements ActivityResultCallback, AlbumsChangedListener {
    /**
     * Only 0 is special-cased in onActivityResult; any other value takes the picker branch.
     */
    public final int mode;

    public final HideMediaListFragment folderFragment;

    public ActivityResultHandler(HideMediaListFragment folderFragment, int i) {
        this.mode = i;
        this.folderFragment = folderFragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                // -1 is Activity.RESULT_OK; a cancelled result, or one without data, leaves
                // preferences and the fragment untouched.
                if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
                    HideMediaListFragment fragment = this.folderFragment;
                    PrefsHelper.getEditor(fragment.getContext()).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
                    fragment.reload();
                }
                break;
            default:
                ActivityResult pickerResult = (ActivityResult) result;
                if (pickerResult.getResultCode() == -1) {
                    Intent data = pickerResult.getData();
                    if (data != null) {
                        Album album = (Album) data.getParcelableExtra("extra_album");
                        // A result intent without the action extra passes 0 to handleAlbumAction.
                        int intExtra = data.getIntExtra("extra_action_picker", 0);
                        this.folderFragment.handleAlbumAction(album, intExtra);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onAlbumsChanged(ArrayList arrayList) {
        HideMediaListFragment folderFragment = this.folderFragment;
        folderFragment.reload();
        // Reload runs before the flags are written, and each flag goes through its own editor and
        // apply call.
        PrefsHelper.getEditor(folderFragment.getContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER_DATA", true).apply();
        PrefsHelper.getEditor(folderFragment.getContext()).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
        PrefsHelper.getEditor(folderFragment.getContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER", true).apply();
    }
}
