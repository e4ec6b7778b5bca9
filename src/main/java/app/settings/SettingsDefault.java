package app.settings;

import android.graphics.Matrix;
import android.view.MotionEvent;

import sticker.Sticker;
import sticker.StickerView;
import touch.TouchCallback;

/**
 * Merged class; kind picks the role. Kind 3 is the billing client's pending-purchases setting,
 * which holds nothing. Kind 25 is the align icon of a sticker: lifting the finger on it turns the
 * selected sticker back level about its centre.
 */
public final class SettingsDefault implements TouchCallback {
    public final int kind;

    public SettingsDefault(int kind) {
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
        float[] values = sticker.matrixValues;
        sticker.matrix.getValues(values);
        float angle = (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
        float[] centre = {sticker.getWidth() / 2.0f, sticker.getHeight() / 2.0f};
        sticker.matrix.mapPoints(centre);
        Matrix level = new Matrix(sticker.matrix);
        level.postRotate(-angle, centre[0], centre[1]);
        sticker.setMatrix(level);
        stickerView.invalidate();
    }
}
