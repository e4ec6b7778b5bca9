package app.callback;

import java.util.ArrayList;

import callback.LoadListener;

/**
 * The vault album list following its load: onLoadingStarted when it starts, onAlbumsLoaded with
 * the albums or null.
 */
public interface AlbumsLoadListener extends LoadListener {
    void onLoadingStarted();

    void onAlbumsLoaded(ArrayList albums);

    @Override
    default void showLoading() {
        onLoadingStarted();
    }

    @Override
    default void onLoaded(ArrayList albums) {
        onAlbumsLoaded(albums);
    }
}
