/*
 * Connects a HideMediaListFragment to two callbacks. A successful activity result passes the
 * returned album and picker action to the fragment. A swipe-to-refresh gesture reloads the media
 * and then clears the spinner.
 */
package app.folder;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetec.photography.manager.android.Model.Album;

public final class AlbumResultHandler implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

    public final HideMediaListFragment folderFragment;

    public AlbumResultHandler(HideMediaListFragment folderFragment) {
        this.folderFragment = folderFragment;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Any result code other than RESULT_OK (-1), or a null intent, is ignored.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                Album album = (Album) data.getParcelableExtra("extra_album");
                // If the intent lacks the action extra, 0 is passed as the action.
                int intExtra = data.getIntExtra("extra_action_picker", 0);
                folderFragment.handleAlbumAction(album, intExtra);
            }
        }
    }

    @Override
    public void onRefresh() {
        HideMediaListFragment folderFragment = this.folderFragment;
        folderFragment.loadMedia();
        // The spinner is cleared as soon as loadMedia returns, so it stays hidden even while the
        // reload is in progress.
        folderFragment.binding.swipeRefresh.setRefreshing(false);
    }
}
