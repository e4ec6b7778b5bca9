/*
 * Runnable that asks the wrapped rating bar to redo its layout when run, so the request can be
 * posted to run later.
 */
package app.dialog;

import com.lanbetec.photography.manager.android.Utils.RatingBar;

public final class RatingBarRelayout implements Runnable {
    public final int mode;
    public final RatingBar ratingBar;
    public RatingBarRelayout(RatingBar ratingBar, int mode)
    {
        this.mode = mode;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        // Every mode, including unrecognised ones, ends in the same requestLayout call.
        switch (mode) {
            case 0:
                ratingBar.requestLayout();
                break;
            case 1:
                ratingBar.requestLayout();
                break;
            default:
                ratingBar.requestLayout();
                break;
        }
    }
}
