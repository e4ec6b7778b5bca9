package app.listener;

import com.lanbetec.photography.manager.android.Model.Media;

/**
 * Taps on a media grid: a tap toggles an item's selection, a long press starts selecting, and a
 * plain open shows the item. A screen overrides the ones it offers; the grid's click dispatcher
 * reaches them through listener.MediaClickHandler.
 */
public interface MediaClickHandler extends listener.MediaClickHandler {
    default void onMediaToggle(Media media, int position) {
    }

    default void onMediaLongPress(Media media, int position) {
    }

    default void onMediaOpen(Media media) {
    }

    /** The grid's tap in selection mode, under the name the grid's click dispatcher calls. */
    @Override
    default void onMediaSelected(Media media, int position) {
        onMediaToggle(media, position);
    }

    /** The grid's plain tap, under the name the grid's click dispatcher calls. */
    @Override
    default void openImagePager(Media media) {
        onMediaOpen(media);
    }
}
