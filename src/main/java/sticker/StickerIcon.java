package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import touch.TouchCallback;

/**
 * A button drawn on a corner of the selected sticker. iconType is the corner (0 top-left, 1
 * top-right, 2 bottom-left, 3 bottom-right), iconAction names what it does, and event does it with
 * the gesture that starts on the icon. StickerView places it through matrix, iconX and iconY.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int iconType;
    public final String iconAction;
    public TouchCallback event;
    public float iconX;
    public float iconY;
    /** Half the touch radius, in pixels: a touch within twice this of (iconX, iconY) hits. */
    public float iconRadius = 30.0f;
    public final Matrix matrix = new Matrix();

    public StickerIcon(Drawable drawable, int iconType, String iconAction) {
        this.drawable = drawable;
        this.iconType = iconType;
        this.iconAction = iconAction;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (this.event != null) {
            this.event.onTouchStart(stickerView, event);
        }
    }

    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (this.event != null) {
            this.event.onScaleRotate(stickerView, event);
        }
    }

    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (this.event != null) {
            this.event.onStickerRemove(stickerView, event);
        }
    }
}
