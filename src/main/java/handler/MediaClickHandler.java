package handler;

import com.lanbetec.photography.manager.android.Model.Media;

/**
 * The screen behind a media grid (MediaAdapter), as the grid's long-press listener reaches it: a
 * long press on an item starts selecting with that item. The screens' own handler interfaces
 * extend this one with their tap methods.
 */
public interface MediaClickHandler {
    void onMediaLongPress(Media media, int position);
}
