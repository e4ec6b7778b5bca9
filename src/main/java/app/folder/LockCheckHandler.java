/*
 * Serves two callbacks for AlbumFragment and reads the shared target field differently in each.
 * execute() casts it to a FragmentActivity and routes to a lock-related screen, while
 * onAlbumsChanged() casts it to an Album and refreshes the fragment. Each instance must be built
 * with the object type its caller will trigger, or the cast throws ClassCastException.
 */
package app.folder;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.lanbetec.photography.manager.android.Activity.PasswordActivity;
import com.lanbetec.photography.manager.android.Activity.SecurityQuestionActivity;
import com.lanbetec.photography.manager.android.Activity.SetupPassActivity;
import com.lanbetec.photography.manager.android.Model.Album;

import java.util.ArrayList;

import app.fragment.FragmentUtils;
import prefs.PrefsHelper;
import app.listener.AlbumsChangedListener;
import callback.LockCheckAction;

public final class LockCheckHandler implements LockCheckAction, AlbumsChangedListener {
    public final AlbumFragment fragment;
    public final Object target;

    public LockCheckHandler(AlbumFragment albumFragment, Object obj) {
        this.fragment = albumFragment;
        this.target = obj;
    }

    @Override // y1.LockCheckAction
    public final void execute() {
        AlbumFragment albumFragment = this.fragment;
        albumFragment.getClass();
        FragmentActivity context = (FragmentActivity) this.target;
        // Checks run in order: an existing lock opens PasswordActivity with the stored lock type;
        // otherwise a missing security question opens SecurityQuestionActivity; otherwise, after
        // re-reading the lock flag, SetupPassActivity opens. All three launch through
        // exitRateLauncher, so its callback receives the result.
        boolean bool = PrefsHelper.getBoolean(context, "KEY_PREF_LOCK_SET");
        ActivityResultLauncher launcher = albumFragment.exitRateLauncher;
        if (bool) {
            Intent intent = new Intent(context, PasswordActivity.class);
            intent.putExtra("extra_password_type", FragmentUtils.getEnumNameFromValue(FragmentUtils.parseEnumValue(PrefsHelper.getString(context, "KEY_PREF_LOCK_TYPE"))));
            launcher.launch(intent);
        } else if (!PrefsHelper.getBoolean(context, "key_pref_security_question_set")) {
            launcher.launch(new Intent(context, SecurityQuestionActivity.class));
        } else if (!PrefsHelper.getBoolean(context, "KEY_PREF_LOCK_SET")) {
            launcher.launch(new Intent(context, SetupPassActivity.class));
        }
    }

    @Override // y1.AlbumsChangedListener
    public final void onAlbumsChanged(ArrayList arrayList) {
        AlbumFragment albumFragment = this.fragment;
        albumFragment.getClass();
        Album album = (Album) this.target;
        // Media is reloaded only when the changed album has the open album's name or the open
        // album has the id videoID or albumPictureID; for example, a differently named target
        // while a regular album is open just re-enters selection mode.
        if (!album.getName().equals(albumFragment.album.getName()) && !albumFragment.album.getId().equals("videoID")
                && !albumFragment.album.getId().equals("albumPictureID")) {
            albumFragment.setSelectionMode(true);
        } else {
            albumFragment.reloadMedia();
            albumFragment.setSelectionMode(true);
        }
        SharedPreferences.Editor editor = PrefsHelper.getEditor(albumFragment.getContext());
        editor.putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true);
        editor.apply();
    }
}
