package loader;

import java.util.ArrayList;

import callback.LoadListener;

/**
 * A viewer following the load of its album's media: onLoadStarted when it starts,
 * onMediaListLoaded with the media or null.
 */
public interface MediaLoadListener extends LoadListener {
    void onLoadStarted();

    void onMediaListLoaded(ArrayList media);

    @Override
    default void showLoading() {
        onLoadStarted();
    }

    @Override
    default void onLoaded(ArrayList albums) {
        onMediaListLoaded(albums);
    }
}
