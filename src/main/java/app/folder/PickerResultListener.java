/*
 * Serves HideFolderFragment in two ways: it handles the album picker's result and the
 * swipe-to-refresh gesture.
 */
package app.folder;

import app.dialog.MediaManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;

import java.util.LinkedHashMap;

public final class PickerResultListener implements OnRefreshListener, ActivityResultCallback
{
  public final HideFolderFragment fragment;

  public PickerResultListener(HideFolderFragment hideFolderFragment) {
    fragment = hideFolderFragment;
  }

  @Override
  public void onActivityResult(Object obj) {
    ActivityResult result = (ActivityResult) obj;
    // -1 is Activity.RESULT_OK. On success, the albums chosen in AlbumPickerActivity's static map
    // go to the dialog, with an ActionCallbacks wrapping this listener so its onDataChanged sets
    // the folder flag and reloads.
    if (result.getResultCode() == -1 && result.getData() != null) {
      MediaManager mediaManager = MediaManager.getInstance();
      FragmentActivity activity = fragment.requireActivity();
      LinkedHashMap albums = AlbumPickerActivity.selectedAlbums;
      ActionCallbacks callbacks = new ActionCallbacks(this);
      mediaManager.showDeleteAlbumDialog(activity, albums, callbacks);
    }
  }

  @Override
  public void onRefresh() {
    fragment.reloadAlbums();

    // The spinner is stopped right after the reload is requested, not when loading ends.
    fragment.binding.swipeRefresh.setRefreshing(false);
  }
}
