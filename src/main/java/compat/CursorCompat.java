package compat;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * The canvas call that the copied cutout drawable makes from API 26 on.
 */
public final class CursorCompat {
    private CursorCompat() {
    }

    /** Keeps everything drawn next out of rect. */
    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
