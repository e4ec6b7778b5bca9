/*
 * Receives activity results and forwards the returned album to AlbumFragment.onAlbumAction, and
 * marks folder data for refresh when albums change. The mode decides the action: mode 0 takes the
 * action code from the returned intent, while every other mode uses action 8 and drops a result
 * that has no album. Nothing is forwarded unless the result code is -1 (Activity.RESULT_OK) and
 * the result carries an intent.
 */
package app.folder;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanbetec.photography.manager.android.Model.Album;

import java.util.ArrayList;

import prefs.PrefsHelper;
import app.listener.AlbumsChangedListener;

public final class AlbumPickerResultHandler implements ActivityResultCallback, AlbumsChangedListener {
    public final AlbumFragment fragment;
    /**
     * 0 reads the action from the result; 1 and any other value fix the action at 8.
     */
    public final int mode;

    public AlbumPickerResultHandler(AlbumFragment albumFragment, int i) {
        this.mode = i;
        this.fragment = albumFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                AlbumFragment albumFragment2 = this.fragment;
                albumFragment2.getClass();
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // The action falls back to 0 when the extra_action_picker extra is absent,
                        // and unlike the other modes the album is passed on without a null check.
                        albumFragment2.onAlbumAction((Album) intent.getParcelableExtra("extra_album"), intent.getIntExtra("extra_action_picker", 0));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ActivityResult result2 = (ActivityResult) obj;
                AlbumFragment albumFragment3 = this.fragment;
                if (result2.getResultCode() == -1) {
                    Intent intent2 = result2.getData();
                    if (intent2 != null) {
                        Album parcelableExtra2 = (Album) intent2.getParcelableExtra("extra_album");
                        // A result without an album is dropped, so in this mode onAlbumAction is
                        // only called with a non-null album.
                        if (parcelableExtra2 != null) {
                            albumFragment3.onAlbumAction(parcelableExtra2, 8);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult result3 = (ActivityResult) obj;
                AlbumFragment albumFragment4 = this.fragment;
                albumFragment4.getClass();
                if (result3.getResultCode() == -1) {
                    Intent intent3 = result3.getData();
                    if (intent3 != null) {
                        Album parcelableExtra3 = (Album) intent3.getParcelableExtra("extra_album");
                        if (parcelableExtra3 != null) {
                            albumFragment4.onAlbumAction(parcelableExtra3, 8);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // y1.AlbumsChangedListener
    public final void onAlbumsChanged(ArrayList arrayList) {
        // Records a refresh flag in shared preferences rather than reloading here; apply() commits
        // to memory at once and writes to disk asynchronously.
        SharedPreferences.Editor editor = PrefsHelper.getEditor(this.fragment.requireContext());
        editor.putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true);
        editor.apply();
    }
}
