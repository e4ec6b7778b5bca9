package com.lanbetec.photography.manager.android.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.dialog.RatingBarRelayout;
import app.dialog.TouchListener;

/**
 * A row of numStars stars filled up to rating. Each star sits in a cell of starSize plus
 * starPadding on both sides; a view too narrow for the cells shrinks the stars to fit.
 */
public class RatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(RatingBar ratingBar, float rating);
    }

    public boolean isIndicator;
    public int numStars = 5;
    public boolean roundUp = true;
    public float starPadding;
    public float starSize;
    /** The rating moves in multiples of this. */
    public float stepSize = 1.0f;
    public float rating;
    public OnRatingBarChangeListener listener;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path starPath = new Path();

    public RatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = context.getResources().getDisplayMetrics().density;
        this.starSize = 36.0f * density;
        this.starPadding = 4.0f * density;
        this.fillPaint.setColor(Color.parseColor("#FFC107"));
        this.outlinePaint.setColor(Color.GRAY);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(density);
        // A touch or drag along the stars sets the rating.
        setOnTouchListener(new TouchListener(this, 0));
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows rating, kept within 0 and numStars, and tells the listener when it changed.
     */
    public void updateRating(float rating) {
        float value = Math.max(0.0f, Math.min(rating, (float) this.numStars));
        if (value == this.rating) {
            return;
        }
        this.rating = value;
        invalidate();
        if (this.listener != null) {
            this.listener.onRatingChanged(this, value);
        }
    }

    public final float cellSize() {
        return this.starSize + this.starPadding * 2.0f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(cellSize() * this.numStars) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(cellSize()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float available = (float) (w - getPaddingLeft() - getPaddingRight());
        // Too narrow for the stars: shrink them, then measure again once this layout pass is over.
        if (w > 0 && available < cellSize() * this.numStars) {
            this.starSize = Math.max(0.0f, available / this.numStars - this.starPadding * 2.0f);
            post(new RatingBarRelayout(this, 0));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        float top = getPaddingTop() + this.starPadding;
        for (int i = 0; i < this.numStars; i++) {
            float left = getPaddingLeft() + i * cell + this.starPadding;
            buildStar(left, top, this.starSize);
            float filled = Math.max(0.0f, Math.min(1.0f, this.rating - i));
            if (filled > 0.0f) {
                canvas.save();
                canvas.clipRect(left, top, left + this.starSize * filled, top + this.starSize);
                canvas.drawPath(this.starPath, this.fillPaint);
                canvas.restore();
            }
            canvas.drawPath(this.starPath, this.outlinePaint);
        }
    }

    /** A five-pointed star inside the square at (left, top) with side size. */
    public final void buildStar(float left, float top, float size) {
        Path path = this.starPath;
        path.reset();
        float cx = left + size / 2.0f;
        float cy = top + size / 2.0f;
        float outer = size / 2.0f;
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5.0 * point - Math.PI / 2.0;
            float radius = point % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (point == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
