package app.listener;

import java.util.ArrayList;

import callback.LoadListener;

/**
 * A vault media list following its album load: onDataEmpty when the load starts, onDataLoaded
 * with the media or null.
 */
public interface ControllerCallbacks extends LoadListener {
    void onDataEmpty();

    void onDataLoaded(ArrayList items);

    @Override
    default void showLoading() {
        onDataEmpty();
    }

    @Override
    default void onLoaded(ArrayList albums) {
        onDataLoaded(albums);
    }
}
