package app.gesture;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Carries on a fling after the finger is lifted: TouchHandler starts scroller and posts this
 * runner, which moves the image by the scroller's progress on every animation frame until the
 * scroller stops or a new touch cancels it.
 */
public final class FlingRunner implements Runnable {
    public final PhotoAttacher attacher;
    public final OverScroller scroller;
    // The scroller's last position; each frame translates the image by the distance since then.
    public int currentX;
    public int currentY;

    public FlingRunner(PhotoAttacher attacher, Context context) {
        this.attacher = attacher;
        this.scroller = new OverScroller(context);
    }

    public final void cancel() {
        scroller.forceFinished(true);
    }

    @Override
    public final void run() {
        if (scroller.isFinished() || !scroller.computeScrollOffset()) {
            return;
        }
        int newX = scroller.getCurrX();
        int newY = scroller.getCurrY();
        // The scroller tracks the offset -rect.left, so the image moves against it.
        attacher.suppMatrix.postTranslate(currentX - newX, currentY - newY);
        attacher.applyMatrix();
        currentX = newX;
        currentY = newY;
        attacher.imageView.postOnAnimation(this);
    }
}
