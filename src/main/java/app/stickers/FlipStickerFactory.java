package app.stickers;

import android.graphics.Matrix;
import android.view.MotionEvent;

import sticker.Sticker;
import sticker.StickerView;
import touch.TouchCallback;

/**
 * The flip icon of a sticker (kind 25): lifting the finger on it mirrors the selected sticker
 * left to right about its own centre.
 */
public final class FlipStickerFactory implements TouchCallback {
    public final int kind;

    public FlipStickerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onTouchStart(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onScaleRotate(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onStickerRemove(StickerView stickerView, MotionEvent motionEvent) {
        Sticker sticker = stickerView.currentSticker;
        if (sticker == null) {
            return;
        }
        Matrix flipped = new Matrix(sticker.matrix);
        flipped.preScale(-1.0f, 1.0f, sticker.getWidth() / 2.0f, sticker.getHeight() / 2.0f);
        sticker.setMatrix(flipped);
        sticker.flippedHorizontally = !sticker.flippedHorizontally;
        stickerView.invalidate();
    }
}
