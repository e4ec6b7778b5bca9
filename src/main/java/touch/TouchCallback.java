package touch;

import android.view.MotionEvent;

import sticker.StickerView;

/**
 * What a sticker icon does with the gesture that starts on it: down, each move, and the lift.
 */
public interface TouchCallback {
    void onTouchStart(StickerView stickerView, MotionEvent motionEvent);

    void onScaleRotate(StickerView stickerView, MotionEvent motionEvent);

    void onStickerRemove(StickerView stickerView, MotionEvent motionEvent);
}
