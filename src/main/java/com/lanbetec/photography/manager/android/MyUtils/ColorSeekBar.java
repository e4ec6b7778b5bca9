/*
 * Turns a horizontal touch into a colour. onSizeChanged lays the bar over the middle third of the
 * height and builds its gradient. onTouchEvent clamps the finger to the bar, stores thumbX and
 * passes the colorAt of its fraction to the listener, and onDraw paints the bar and, once touched,
 * the thumb ring. colorAt interpolates the same stops the gradient uses, so the reported colour
 * matches the one drawn.
 */
package com.lanbetec.photography.manager.android.MyUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorChangeListener;

/**
 * A bar of hues from black to white through the spectrum, with a thumb. Touching or dragging
 * along it picks the colour under the finger and tells the listener.
 */
public class ColorSeekBar extends View {
    /**
     * Eight stops with no positions given are spread evenly, giving seven equal segments.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private ColorChangeListener listener;
    private float thumbX = -1;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the height at each end, leaving room for the thumb ring at the bar's ends.
        float inset = h / 2f;
        bar.set(inset, h / 3f, w - inset, h * 2 / 3f);
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint);
        if (thumbX >= 0) {
            canvas.drawCircle(thumbX, getHeight() / 2f, getHeight() / 3f, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            thumbX = Math.max(bar.left, Math.min(bar.right, event.getX()));
            // bar.width() is zero before layout and not positive when the view is no wider than it
            // is tall; the guard keeps the division out of those cases.
            if (listener != null && bar.width() > 0) {
                listener.onColorChanged(colorAt((thumbX - bar.left) / bar.width()));
            }
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The colour at fraction (0 to 1) of the bar, between the two hues it falls between.
     */
    public static int colorAt(float fraction) {
        float scaled = fraction * (COLORS.length - 1);
        // Example: fraction 0.5 gives scaled 3.5, index 3 (green) and t 0.5 toward cyan, so rgb(0,
        // 255, 128); fraction 1 gives 7, capped to index 6 with t 1, which is white.
        int index = Math.min((int) scaled, COLORS.length - 2);
        float t = scaled - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
