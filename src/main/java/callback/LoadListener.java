package callback;

import java.util.ArrayList;

/**
 * Follows one album load of AlbumScanner: showLoading when it is requested, onLoaded with the
 * albums, or null when the load was cancelled. (Not onStart, which activities and fragments
 * already have as a lifecycle step.)
 */
public interface LoadListener {
    void showLoading();

    void onLoaded(ArrayList albums);
}
