package listeners;

import com.lanbetec.photography.manager.android.Model.Media;

/**
 * Taps on the recover screen's media grid: a tap while selecting toggles an item, a long press
 * starts selecting, and a plain tap opens the item.
 */
public interface MediaClickHandler {
    void onSelectionChanged(Media media, int position);

    void onItemLongClick(Media media, int position);

    void onItemClick(Media media);
}
