/*
 * Receives album picker results and album-change events for one album detail fragment. A result is
 * used only when it is RESULT_OK and carries an Intent; it then becomes a call to the fragment's
 * onAlbumAction with the returned album and an action code. Cancelled or data-less results are
 * ignored. A change event only raises a refresh flag in preferences.
 */
package app.folder;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanbetec.photography.manager.android.Model.Album;

import java.util.ArrayList;

import app.listener.AlbumsChangedListener;
import prefs.PrefsHelper;

/**
 * Receives album picker results; mode 0 passes the picked action on, other modes use action 8.
 */
public final class AlbumResultListener implements ActivityResultCallback, AlbumsChangedListener {

    public final int mode;
    public final AlbumDetailFragment owner;

    public AlbumResultListener(AlbumDetailFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object resultObj) {
        // Mode 0 passes on the action echoed back by the picker, which is 0 when the extra is
        // absent, and it forwards the album even when it is null.
        switch (mode) {
            case 0: {
                AlbumDetailFragment owner = this.owner;
                ActivityResult result = (ActivityResult) resultObj;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Album album = data.getParcelableExtra("extra_album");
                        int action = data.getIntExtra("extra_action_picker", 0);
                        owner.onAlbumAction(album, action);
                    }
                }
                break;
            }
            default: {
                ActivityResult result = (ActivityResult) resultObj;
                AlbumDetailFragment owner = this.owner;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Album album = data.getParcelableExtra("extra_album");
                        // Unlike mode 0, a missing album is dropped here instead of being
                        // forwarded with action 8.
                        if (album != null) {
                            owner.onAlbumAction(album, 8);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onAlbumsChanged(ArrayList list) {
        PrefsHelper.edit(owner.getContext()).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
    }
}
