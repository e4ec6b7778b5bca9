/*
 * Handles the tap gestures of a photo view through a shared PhotoAttacher. A confirmed single tap
 * first notifies the attacher's click listener. It then reports whether the tap fell inside the
 * image as currently drawn on screen. A double tap steps the zoom through the attacher's three
 * scale levels, centred on the tap point. Both tap paths read the attacher's current scale and
 * display matrix. The single-tap path overwrites the attacher's shared displayRect on every call.
 */
package app.gesture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final PhotoAttacher attacher;
    public DoubleTapListener(PhotoAttacher pivotTouch) {
        this.attacher = pivotTouch;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        PhotoAttacher p = attacher;

        if (null != p.clickListener) {
            p.clickListener.onClick(p.imageView);
        }

        p.updateBounds();
        final Matrix matrix = p.getDisplayMatrix();
        final Drawable drawable = p.imageView.getDrawable();
        final RectF rect;
        if (drawable != null) {
            // The attacher's own displayRect is reused rather than a new RectF, so its previous
            // contents are lost each time a single tap is confirmed.
            rect = p.displayRect;
            rect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Mapping the drawable's intrinsic size through the display matrix gives its on-screen
            // bounds. For example, a 100×50 drawable under a plain 2× scale maps to 0..200 by
            // 0..100.
            matrix.mapRect(rect);
        } else {
            rect = null;
        }
        final float x = e.getX(), y = e.getY();
        if (null != rect) {
            // The tap is consumed only when it lands on the drawn image. With the 0..200 by 0..100
            // bounds, a tap at (150, 80) returns true and a tap at (250, 80) returns false. With
            // no drawable, the result is always false.
            if (rect.contains(x, y)) {
                rect.width();
                rect.height();
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
        final PhotoAttacher p = this.attacher;

        try {
            float probT = p.getScale();
            float dropMedia = ev.getX();
            float splitPoint = ev.getY();

            // The zoom cycles upward and wraps to the minimum. With min 1, mid 1.75 and max 3, a
            // scale of 1.2 goes to 1.75, a scale of 2 goes to 3, and a scale of 3 or more returns
            // to 1.
            if (probT < p.midScale) {
                p.setScale(p.midScale, dropMedia, splitPoint, true);
            } else if (probT >= p.midScale && probT < p.maxScale) {
                p.setScale(p.maxScale, dropMedia, splitPoint, true);
            } else {
                p.setScale(p.minScale, dropMedia, splitPoint, true);
            }
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }

        // The double tap is reported as handled even when the scale change threw and was swallowed
        // above.
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

}
