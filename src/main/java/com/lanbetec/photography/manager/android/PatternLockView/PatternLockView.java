/*
 * Records a stroke across the grid as an ordered list of dots. onTouchEvent turns each touch point
 * into a dot through dotAt and addDot, which keep pattern and the selected matrix in step, and
 * onDraw paints the joining lines and the dots from those two. Geometry is worked out by cellSize,
 * centerX and centerY on every call, so it follows size and padding changes. A new stroke clears
 * the old one on touch down; a finished one stays drawn until the next down or a clear.
 */
package com.lanbetec.photography.manager.android.PatternLockView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import app.patternlock.PatternListener;

/**
 * A square grid of dotCount x dotCount dots that the user joins with one stroke. Every listener in
 * listeners hears when the stroke starts and gets the dots when the finger is lifted. In stealth
 * mode the stroke is not drawn.
 */
public class PatternLockView extends View {
    private static final int DOT_COLOR = 0xFF9E9E9E;
    private static final int SELECTED_COLOR = 0xFF2196F3;

    /** One dot of the grid. */
    public static final class Dot {
        public final int row;
        public final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /**
     * Callbacks run over a copy of this list, so a listener may add or remove listeners while
     * being called.
     */
    public final ArrayList<PatternListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount = 3;
    /**
     * Must be dotCount square; setDotCount replaces it, and a dot is appended to pattern only
     * while its cell here is false, so each dot appears at most once.
     */
    private boolean[][] selected = new boolean[3][3];
    private boolean inStealthMode;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setColor(SELECTED_COLOR);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public int getDotCount() {
        return dotCount;
    }

    /** Changes the grid size and clears the pattern. */
    public void setDotCount(int count) {
        dotCount = count;
        selected = new boolean[count][count];
        clearPattern();
    }

    public void setInStealthMode(boolean stealth) {
        inStealthMode = stealth;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        drawing = false;
        invalidate();
    }

    public void resetPattern() {
        clearPattern();
    }

    private float cellSize() {
        // Cells are square, sized from the smaller content side: 300 by 400 content with 3 dots
        // gives 100-pixel cells.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        float grid = cellSize() * dotCount;
        // Centres the grid on the longer axis: 400 wide with no padding and a 300 grid gives left
        // 50, so column 0 is at 100.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - grid) / 2;
        return left + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        float grid = cellSize() * dotCount;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - grid) / 2;
        return top + cellSize() * (row + 0.5f);
    }

    /** The dot within a third of a cell of the point, or null. */
    private Dot dotAt(float x, float y) {
        // With 100-pixel cells the hit radius is about 33, well above the drawn dot radius of 10,
        // and the radii of neighbouring dots never overlap.
        float radius = cellSize() / 3;
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius) {
                    return new Dot(row, column);
                }
            }
        }
        return null;
    }

    private void addDot(Dot dot) {
        // Only the dot under the finger is added, so a dot the finger passes over between two move
        // events is skipped.
        if (dot != null && !selected[dot.row][dot.column]) {
            selected[dot.row][dot.column] = true;
            pattern.add(dot);
            // Started fires once per stroke, when the first dot joins, which may come after the
            // down if the finger lands between dots.
            if (pattern.size() == 1) {
                for (PatternListener listener : new ArrayList<>(listeners)) {
                    listener.onPatternStarted();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                addDot(dotAt(touchX, touchY));
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                addDot(dotAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A stroke that reached no dot reports nothing; the copy lets listeners keep the
                // dots after a later clear.
                if (!pattern.isEmpty()) {
                    ArrayList<Dot> drawn = new ArrayList<>(pattern);
                    for (PatternListener listener : new ArrayList<>(listeners)) {
                        listener.onPatternComplete(drawn);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the stroke without telling listeners.
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dotRadius = cellSize() / 10;
        // In stealth mode no lines are drawn and joined dots keep the plain colour.
        boolean showPath = !inStealthMode;
        if (showPath) {
            for (int i = 1; i < pattern.size(); i++) {
                Dot from = pattern.get(i - 1);
                Dot to = pattern.get(i);
                canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
            }
            if (drawing && !pattern.isEmpty()) {
                Dot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
        }
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                boolean on = showPath && selected[row][column];
                dotPaint.setColor(on ? SELECTED_COLOR : DOT_COLOR);
                canvas.drawCircle(centerX(column), centerY(row), on ? dotRadius * 1.5f : dotRadius, dotPaint);
            }
        }
    }
}
