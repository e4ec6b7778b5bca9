package app.common;

import com.lanbetec.photography.manager.android.Model.Album;

import java.util.ArrayList;

import app.dialog.SelectionState;
import app.folder.HideMediaListFragment;
import app.listener.AlbumsChangedListener;
import prefs.PrefsHelper;

/**
 * Told when vault media were copied into album: the copies leave the shown list as it is, so only
 * the selection ends, and the vault screens are flagged to count the album again.
 */
public final class IntentBundlePair implements AlbumsChangedListener {
    public final HideMediaListFragment fragment;
    public final Album album;
    public final int kind;

    public IntentBundlePair(HideMediaListFragment fragment, Album album, int kind, boolean unused) {
        this.fragment = fragment;
        this.album = album;
        this.kind = kind;
    }

    @Override
    public final void onAlbumsChanged(ArrayList items) {
        SelectionState.clearState();
        fragment.updateSelectionUi();
        PrefsHelper.edit(fragment.requireContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER_DATA", true).apply();
        PrefsHelper.edit(fragment.requireContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER", true).apply();
    }
}
