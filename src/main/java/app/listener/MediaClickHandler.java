package app.listener;

import com.lanbetec.photography.manager.android.Model.Media;

/**
 * Taps on a media grid: a tap toggles an item's selection, a long press starts selecting, and a
 * plain open shows the item. A screen overrides the ones it offers.
 */
public interface MediaClickHandler extends handler.MediaClickHandler {
    default void onMediaToggle(Media media, int position) {
    }

    default void onMediaLongPress(Media media, int position) {
    }

    default void onMediaOpen(Media media) {
    }
}
