/*
 * Square image view that draws its drawable centre-cropped into an inner oval, with a ring around
 * it whose look follows the status ordinal: an animated arc pattern, a single-colour ring, or a
 * gradient ring. Three ValueAnimators drive it: an endless linear rotation, an endless
 * decelerating sweep, and a short press animation, each with an update listener. onDraw reads the
 * rotation, sweepAngle and scale fields. Paints and bounds are built lazily in onDraw and reset to
 * null whenever size, drawable or colours change. Rotation and sweep run while the view is visible
 * and attached.
 */
package com.lanbetec.photography.manager.android.Utils;

import app.dialog.AnimListener;
import app.dialog.ButtonState;
import app.dialog.InsAnimationListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.ads.AttributeIds;

public class InsLoadingView extends AppCompatImageView {
    /**
     * Translates the integer status attribute 0, 1, 2 to LOADING, CLICKED and UNCLICKED.
     */
    public static final SparseArray statusMap;
    /**
     * These four caches are rebuilt in onDraw only when null, so any change that affects them must
     * set them back to null.
     */
    public Paint bitmapPaint;
    public Paint trackPaint;
    public RectF fillBounds;
    public RectF arcBounds;
    public float rotation;
    public float sweepAngle;
    public ButtonState status;
    public int rotateDuration;
    public int sweepDuration;
    public final float innerScale;
    public boolean animated;
    public int startColor;
    public int endColor;
    public float scale;
    public final ValueAnimator rotateAnimator;
    public final ValueAnimator sweepAnimator;
    public final ValueAnimator pressAnimator;

    static {
        statusMap = new SparseArray(3);
        statusMap.put(0, ButtonState.LOADING);
        statusMap.put(1, ButtonState.CLICKED);
        statusMap.put(2, ButtonState.UNCLICKED);
    }

    public InsLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.status = ButtonState.LOADING;
        this.rotateDuration = 10000;
        this.sweepDuration = 2000;
        this.innerScale = 0.875f;
        this.animated = true;
        this.startColor = Color.parseColor("#00E0E4");
        this.endColor = Color.parseColor("#7A4BFF");
        this.scale = 1.0f;

        if (attributeSet != null) {
            TypedArray ta = context.obtainStyledAttributes(attributeSet, AttributeIds.attrIdsD);
            int startColor = ta.getColor(3, this.startColor);
            int endColor = ta.getColor(1, this.endColor);
            int sweep = ta.getInt(0, this.sweepDuration);
            int rotate = ta.getInt(2, this.rotateDuration);
            int statusInt = ta.getInt(4, 0);
            ta.recycle();

            // The durations are applied when the animators are created below
            if (sweep != this.sweepDuration) {
                this.sweepDuration = sweep;
            }
            if (rotate != this.rotateDuration) {
                this.rotateDuration = rotate;
            }
            setStartColor(startColor);
            setEndColor(endColor);
            setStatus((ButtonState) statusMap.get(statusInt));
        }

        // Keyframes 0, 180 and 360 with a linear interpolator give a constant turn over
        // rotateDuration ms, 10000 by default, repeated forever.
        this.rotateAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 180.0f, 360.0f});
        this.rotateAnimator.addUpdateListener(new InsAnimationListener(this, 0));
        this.rotateAnimator.setInterpolator(new LinearInterpolator());
        this.rotateAnimator.setDuration((long) this.rotateDuration);
        this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

        this.sweepAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 360.0f});
        this.sweepAnimator.setInterpolator(new DecelerateInterpolator());
        this.sweepAnimator.setDuration((long) this.sweepDuration);
        this.sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.sweepAnimator.addUpdateListener(new InsAnimationListener(this, 1));
        this.sweepAnimator.addListener(new AnimListener(this, 0));

        // Created without values; onTouchEvent sets the start and end scale before each start.
        this.pressAnimator = new ValueAnimator();
        this.pressAnimator.setInterpolator(new DecelerateInterpolator());
        this.pressAnimator.setDuration(200L);
        this.pressAnimator.addUpdateListener(new InsAnimationListener(this, 2));

        this.rotateAnimator.start();
        this.sweepAnimator.start();
    }

    /**
     * Centre-crops the drawable: the shorter bitmap side is scaled to the view width, and the
     * longer side is shifted so its middle shows. Example: a view 300 wide and a 600×400 bitmap
     * give scale 0.75, scaled width 450, overflow 150 and a shift of −75. A null drawable returns
     * a paint without a shader.
     */
    private Paint getBitmapPaint() {
        Paint paint = new Paint();
        Drawable drawable = getDrawable();
        Matrix matrix = new Matrix();
        if (drawable == null) {
            return paint;
        }

        Bitmap bitmap;
        int width;
        int height;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Non-bitmap drawables are rasterised at their intrinsic size. When they report none,
            // the view size is used instead, at least 1 px, so createBitmap gets a valid size.
            width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
            height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }

        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int minSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float scale = (1.0f * getWidth()) / ((float) minSize);
        matrix.setScale(scale, scale);
        float bWidth;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            bWidth = (((float) bitmap.getWidth()) * scale) - ((float) getWidth());
            matrix.postTranslate(-(bWidth / 2.0f), 0.0f);
        } else {
            float bHeight = (((float) bitmap.getHeight()) * scale) - ((float) getHeight());
            matrix.postTranslate(0.0f, -(bHeight / 2.0f));
        }
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        return paint;
    }

    /**
     * The gradient runs from the origin to x = 312/360 of 0.9 × width and y = 2.5% of height,
     * which is (234, 7.5) for a 300 px view. CLAMP holds the end colour beyond that point, and the
     * stroke is also 7.5 px there.
     */
    private Paint getTrackPaint() {
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0.0f, 0.0f, 312.0f * (((float) getWidth()) * 0.9f) / 360.0f, ((float) getHeight()) * 0.025f, this.startColor, this.endColor, Shader.TileMode.CLAMP));
        setPaintStroke(paint);
        return paint;
    }

    private void setPaintStroke(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.025f * ((float) getHeight()));
    }

    /**
     * The oval spans 10% to 90% of the view, 30 to 270 for 300 px. Top uses the width and bottom
     * the height, which agree when the view is square as onMeasure asks.
     */
    public final void drawCircle(Canvas canvas, Paint paint) {
        canvas.drawOval(new RectF(getWidth() * 0.100000024f, getWidth() * 0.100000024f, getWidth() * 0.9f, getHeight() * 0.9f), paint);
    }

    public ButtonState getStatus() {
        return this.status;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.bitmapPaint == null) {
            this.bitmapPaint = getBitmapPaint();
        }
        if (this.trackPaint == null) {
            this.trackPaint = getTrackPaint();
        }
        if (this.fillBounds == null) {
            // With innerScale 0.875 the image oval spans 37.5 to 262.5 for 300 px, leaving a gap
            // inside the ring at 30 to 270.
            float p = 1.0f - this.innerScale;
            this.fillBounds = new RectF(((float) getWidth()) * p, p * ((float) getWidth()), ((float) getWidth()) * this.innerScale, ((float) getHeight()) * this.innerScale);
        }
        if (this.arcBounds == null) {
            this.arcBounds = new RectF(getWidth() * 0.100000024f, getWidth() * 0.100000024f, getWidth() * 0.9f, getHeight() * 0.9f);
        }
        // Scaling about the centre before drawing anything shrinks image and ring together while
        // pressed.
        canvas.scale(this.scale, this.scale, (float) (getWidth() / 2), (float) (getHeight() / 2));
        canvas.drawOval(this.fillBounds, this.bitmapPaint);
        // Cases follow the declaration order of ButtonState, not the keys of statusMap.
        switch (this.status.ordinal()) {
            case 0:
                // Loading: a rotating ring drawn as a run of short arcs
                Paint paint = this.trackPaint;
                // The rotation plus a fixed 12° offset turns the whole pattern; every arc angle
                // below is relative to this rotated frame.
                canvas.rotate(this.rotation, (float) (getWidth() / 2), (float) (getHeight() / 2));
                canvas.rotate(12.0f, (float) (getWidth() / 2), (float) (getHeight() / 2));
                // A negative sweepAngle draws a solid arc from sweepAngle + 360 to 360, then
                // dashes every 12° lower, starting 7.8 long and 0.2 shorter each time. Example
                // −300: solid from 60 to 360, then dashes at 48, 36, 24 and 12 with lengths 7.8,
                // 7.6, 7.4 and 7.2.
                if (this.sweepAngle < 0.0f) {
                    float startAngle = this.sweepAngle + 360.0f;
                    canvas.drawArc(this.arcBounds, startAngle, 360.0f - startAngle, false, paint);
                    float sweep = this.sweepAngle + 360.0f;
                    float alpha = 8.0f;
                    while (sweep > 12.0f) {
                        alpha -= 0.2f;
                        sweep -= 12.0f;
                        canvas.drawArc(this.arcBounds, sweep, alpha, false, paint);
                    }
                    return;
                }
                // The head is up to five dashes stepping back 12° from sweepAngle, with lengths 8
                // to 12, stopping once the offset passes sweepAngle. Example 30: dashes at 30, 18
                // and 6 with lengths 8, 9 and 10.
                for (int i = 0; i <= 4; i++) {
                    float startAngle = ((float) i) * 12.0f;
                    float sweep = ((float) (i + 8)) + 0.0f;
                    if (startAngle > this.sweepAngle) {
                        break;
                    }
                    canvas.drawArc(this.arcBounds, this.sweepAngle - startAngle, sweep, false, paint);
                }
                // The five head dashes cover 48°; the span from 0 up to sweepAngle − 48 is one
                // solid arc.
                if (this.sweepAngle > 48.0f) {
                    canvas.drawArc(this.arcBounds, 0.0f, this.sweepAngle - 48.0f, false, paint);
                }
                // The tail length starts at 8 × the unswept fraction and shrinks by 0.2 per 12°
                // step down from 360. Example 180 gives 4, so the first dash is 3.8 at 348, then
                // 3.6 at 336, continuing until the length runs out or the angle reaches 12.
                float endSweep = ((360.0f - this.sweepAngle) * 8.0f) / 360.0f;
                float angle = 360.0f;
                while (endSweep > 0.0f && angle > 12.0f) {
                    endSweep -= 0.2f;
                    angle -= 12.0f;
                    canvas.drawArc(this.arcBounds, angle, endSweep, false, paint);
                }
                return;
            case 1:
                // A fresh paint is made on each draw in this case, with a fixed colour rather than
                // startColor or endColor.
                Paint paint2 = new Paint();
                paint2.setColor(-3355444);
                setPaintStroke(paint2);
                drawCircle(canvas, paint2);
                return;
            case 2:
                drawCircle(canvas, this.trackPaint);
                return;
            default:
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When both dimensions are exact, the smaller one wins. Otherwise unspecified counts as
        // 300 and the result is capped at 300 even if one side is exact: width EXACTLY 500 with
        // height AT_MOST 800 gives 300.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            size = Math.min(widthSize, heightSize);
        } else {
            int w = widthMode == MeasureSpec.UNSPECIFIED ? 300 : widthSize;
            int h = heightMode == MeasureSpec.UNSPECIFIED ? 300 : heightSize;
            size = Math.min(Math.min(w, h), 300);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The next onDraw rebuilds every cache from the new width and height.
        this.fillBounds = null;
        this.arcBounds = null;
        this.bitmapPaint = null;
        this.trackPaint = null;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        ValueAnimator anim = this.pressAnimator;
        int action = event.getAction();
        // DOWN shrinks toward 0.9 and returns true so this gesture keeps arriving. UP and CANCEL
        // grow back to 1.0, and other actions leave the scale alone. Each animation starts from
        // the current scale, so an interrupted press doesn't jump.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_CANCEL) {
                    anim.setFloatValues(this.scale, 1.0f);
                    anim.start();
                }
            } else {
                anim.setFloatValues(this.scale, 1.0f);
                anim.start();
            }
        } else {
            handled = true;
            anim.setFloatValues(this.scale, 0.9f);
            anim.start();
        }
        return super.onTouchEvent(event) || handled;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        // Ending the looping animators jumps them to their final values instead of leaving them
        // running unseen.
        if (visibility == View.VISIBLE) {
            this.rotateAnimator.start();
            this.sweepAnimator.start();
        } else {
            this.rotateAnimator.end();
            this.sweepAnimator.end();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check stops an already running animation from restarting at its beginning.
        if (getVisibility() == View.VISIBLE && !this.rotateAnimator.isStarted()) {
            this.rotateAnimator.start();
            this.sweepAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        this.rotateAnimator.end();
        this.sweepAnimator.end();
        super.onDetachedFromWindow();
    }

    public void setEndColor(int color) {
        // The next draw rebuilds the gradient with the new colour.
        this.endColor = color;
        this.trackPaint = null;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The shader depends on the drawable, so it is rebuilt on the next draw.
        this.bitmapPaint = null;
        super.setImageDrawable(drawable);
    }

    public void setStartColor(int color) {
        this.startColor = color;
        this.trackPaint = null;
    }

    public void setStatus(ButtonState state) {
        this.status = state;
    }
}
