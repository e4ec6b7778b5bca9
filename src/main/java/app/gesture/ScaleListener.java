/*
 * Turns pinch gestures into zoom steps on the TouchHandler's owner. Each step passes the
 * detector's scale factor and focus point. It also passes how far the focus moved since the last
 * step, so the image pans with the fingers while it scales.
 */
package app.gesture;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final TouchHandler touchHandler;
    /**
     * The last focus point seen. It is refreshed on begin and after every applied step, so each
     * step's pan delta covers only the movement since the previous step.
     */
    public float lastFocusX;
    public float lastFocusY;


    public ScaleListener(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
        lastFocusY = 0.0f;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        // Recording the focus at the start makes the first onScale produce a zero pan delta
        // instead of a jump measured from (0, 0).
        lastFocusX = scaleDetector.getFocusX();
        lastFocusY = scaleDetector.getFocusY();
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleDetector) {
        float scaleFactor = scaleDetector.getScaleFactor();
        // A NaN or infinite factor is rejected with false, and the focus is not updated for it.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;
        if (scaleFactor >= 0) {

            // The last two arguments are the focus movement. For example, a focus going from (100,
            // 200) to (110, 195) pans by (10, -5) while scaling about (110, 195).
            touchHandler.owner.scaleBy(scaleFactor,
                    scaleDetector.getFocusX(), scaleDetector.getFocusY(),
                    scaleDetector.getFocusX() - lastFocusX, scaleDetector.getFocusY() - lastFocusY);

            lastFocusX = scaleDetector.getFocusX();
            lastFocusY = scaleDetector.getFocusY();
        }
        // This also returns true for a negative factor, even though no step was applied in that
        // case.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleDetector) {
    }

}
