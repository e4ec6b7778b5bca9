package app.copy;

import android.view.MotionEvent;

import sticker.StickerView;
import touch.TouchCallback;

/**
 * The rotate icon of a sticker (kind 25): the selected sticker turns about its centre as the
 * finger moves round it, by the change in the finger's angle since the gesture began.
 */
public final class CopyOptions implements TouchCallback {
    public final int kind;

    public CopyOptions(int kind) {
        this.kind = kind;
    }

    @Override
    public void onTouchStart(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onScaleRotate(StickerView stickerView, MotionEvent event) {
        if (stickerView.currentSticker == null) {
            return;
        }
        float angle = StickerView.angle(stickerView.midPoint.x, stickerView.midPoint.y, event.getX(), event.getY());
        stickerView.tempMatrix.set(stickerView.matrix);
        stickerView.tempMatrix.postRotate(angle - stickerView.initialAngle, stickerView.midPoint.x, stickerView.midPoint.y);
        stickerView.currentSticker.setMatrix(stickerView.tempMatrix);
    }

    @Override
    public void onStickerRemove(StickerView stickerView, MotionEvent event) {
    }
}
