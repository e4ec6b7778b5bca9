package listener;

import com.lanbetec.photography.manager.android.Model.Media;

/**
 * Receives the taps on a media grid. The grid's click dispatcher calls openImagePager for a tap
 * while nothing is being selected and onMediaSelected for a tap in selection mode; a long press
 * calls onMediaLongPress.
 */
public interface MediaClickHandler extends handler.MediaClickHandler {
    void onMediaSelected(Media media, int position);

    void openImagePager(Media media);

    void onMediaLongPress(Media media, int position);
}
