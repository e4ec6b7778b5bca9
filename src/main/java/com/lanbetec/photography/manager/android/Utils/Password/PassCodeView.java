/*
 * Turns taps on a drawn keypad into a PIN held in state.pending, with state.inputCount kept equal
 * to its length. onDraw and onTouchEvent split the view the same way: the top sixth shows the
 * dots, and the rest is a ROWS by COLUMNS grid whose labels come from keyAt. Each tap becomes a
 * label that goes to onKey, which edits pending and hands the full code to keys. Taps are ignored
 * while state.animating is set, and pending stays full until reset or setError clears it.
 */
package com.lanbetec.photography.manager.android.Utils.Password;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.AlbumCache;
import app.dialog.AnimListener;
import app.passcode.PassCodeKeys;
import app.passcode.PassCodeState;

/**
 * PIN entry: a row of dots for the digits typed so far above a 4 x 3 keypad. The first nine
 * entries of digits fill the top three rows and the tenth sits between an empty key and the
 * delete key; shuffling digits reorders the keys. Once digitLength digits are typed, keys gets
 * the code. setError(true) shakes the view and clears the input.
 */
public class PassCodeView extends View {
    /**
     * Drawing and hit testing both divide the view by these counts, so the two always agree.
     */
    private static final int ROWS = 4;
    private static final int COLUMNS = 3;
    /**
     * This is both the label drawn on the delete key and the value onKey compares against.
     */
    private static final String DELETE = "\u232B";

    /**
     * keyAt reads indices 0 to 9, so the list needs at least ten entries; their order is the key
     * order.
     */
    public final List<String> digits = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0"));
    public PassCodeKeys keys;
    public final PassCodeState state = new PassCodeState();
    /**
     * Setting this field directly keeps any pending digits, while setDigitLength also resets.
     */
    public int digitLength = 4;
    public boolean error;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state.cache = new AlbumCache(this, state);
        // Takes the theme's textColorPrimary, or dark gray when the theme lacks it.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        textColor = colors.getColor(0, Color.DKGRAY);
        colors.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
    }

    public void setDigitLength(int length) {
        digitLength = length;
        // Clears digits typed for the old length, which could be longer than the new one.
        reset();
    }

    public void setOnTextChangeListener(PassCodeKeys listener) {
        keys = listener;
    }

    /** Clears the typed digits and the error mark. */
    public void reset() {
        state.pending.setLength(0);
        state.inputCount = 0;
        error = false;
        invalidate();
    }

    /** Marks a wrong code: the view shakes and the typed digits are cleared. */
    public void setError(boolean error) {
        this.error = error;
        if (error) {
            state.pending.setLength(0);
            // The offsets are in pixels and end at 0, so the view settles back in its place.
            ObjectAnimator shake = ObjectAnimator.ofFloat(this, "translationX", 0f, 24f, -24f, 16f, -16f, 8f, -8f, 0f);
            shake.setDuration(400);
            shake.addListener(new AnimListener(state, 1));
            shake.start();
        }
        invalidate();
    }

    private float dotsHeight() {
        // onDraw and onTouchEvent both call this, so the dot band and the grid's top line up.
        return getHeight() / 6f;
    }

    private String keyAt(int row, int column) {
        if (row < 3) {
            return digits.get(row * COLUMNS + column);
        }
        // The bottom-left key has an empty label, and onKey ignores empty keys.
        return column == 0 ? "" : column == 1 ? digits.get(9) : DELETE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float top = dotsHeight();
        // The radius fits both the band and the width. For example, at 400 by 600 with four
        // digits, the band is 100 high and the radius is min(20, 25) = 20.
        float radius = Math.min(top / 5f, width / (digitLength * 4f));
        dotPaint.setColor(error ? Color.RED : textColor);
        for (int i = 0; i < digitLength; i++) {
            dotPaint.setStyle(i < state.pending.length() ? Paint.Style.FILL : Paint.Style.STROKE);
            // Centres sit three radii apart around the middle. With the numbers above, dot 0 is at
            // 200 - 1.5 * 60 = 110.
            float x = width / 2f + (i - (digitLength - 1) / 2f) * radius * 3f;
            canvas.drawCircle(x, top / 2f, radius, dotPaint);
        }
        float keyWidth = width / COLUMNS;
        float keyHeight = (getHeight() - top) / ROWS;
        textPaint.setTextSize(keyHeight * 0.4f);
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                float x = keyWidth * (column + 0.5f);
                // Subtracting half of ascent plus descent centres the glyphs vertically in the
                // row.
                float y = top + keyHeight * (row + 0.5f) - (textPaint.ascent() + textPaint.descent()) / 2f;
                canvas.drawText(keyAt(row, column), x, y, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so the view keeps getting the gesture, but only the release
        // acts.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float top = dotsHeight();
        if (state.animating || event.getY() < top) {
            return true;
        }
        // Clamping keeps a tap on the right or bottom edge in the grid, so x equal to the width
        // gives column 2, not 3.
        int column = Math.min(COLUMNS - 1, (int) (event.getX() / (getWidth() / (float) COLUMNS)));
        int row = Math.min(ROWS - 1, (int) ((event.getY() - top) / ((getHeight() - top) / ROWS)));
        onKey(keyAt(row, column));
        return true;
    }

    /** Applies one key: a digit is added, the delete key removes the last digit. */
    public void onKey(String key) {
        StringBuilder pending = state.pending;
        boolean added = false;
        if (DELETE.equals(key)) {
            if (pending.length() > 0) {
                pending.setLength(pending.length() - 1);
            }
        } else if (!key.isEmpty() && pending.length() < digitLength) {
            error = false;
            pending.append(key);
            added = true;
        }
        state.inputCount = pending.length();
        invalidate();
        // Only the digit that fills the last place fires the listener, so deletes and dropped
        // digits never report twice.
        if (added && pending.length() == digitLength && keys != null) {
            keys.onPasswordEntered(pending.toString());
        }
    }
}
