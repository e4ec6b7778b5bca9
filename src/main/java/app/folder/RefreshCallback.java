/*
 * Serves FolderFragment as both its swipe-to-refresh listener and an activity-result callback. A
 * pull to refresh asks AlbumScanner to load data for this fragment. Any activity result, whatever
 * its contents, sets KEY_PREF_REFRESH_FOLDER_DATA to true for the code that reads that flag.
 */
package app.folder;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.lanbetec.photography.manager.android.Activity.MainActivity;

import app.album.AlbumScanner;
import prefs.PrefsHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class RefreshCallback implements OnRefreshListener, ActivityResultCallback {
    public final FolderFragment owner;

    public RefreshCallback(FolderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        Fragment fragment = owner;
        // The activity is cast to MainActivity first. Under any other host the cast throws, the
        // exception is caught and printed, and the flag is not written.
        try {
            ((MainActivity) fragment.requireActivity()).getClass();
            PrefsHelper.getEditor(fragment.requireContext()).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        FolderFragment folderFragment = owner;
        // The request is keyed by this fragment's class name and passes the fragment itself.
        AlbumScanner.instance.requestLoad(FolderFragment.class.getName(), null, 0, folderFragment);
    }
}
