/*
 * Shows a bitmap fitted inside the view's padding, with a crop frame on top. setImageBitmap and
 * rotate call applyTransform, which rebuilds the turned and mirrored copy. That copy is fitted
 * into imageRect, and the frame is reset within it. Touch handling picks a drag mode on touch-down
 * and then moves or resizes the frame while keeping it inside imageRect. getCroppedBitmap maps the
 * frame back through the fit scale into pixels of the turned copy.
 */
package com.lanbetec.photography.manager.android.EditPhoto.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import sticker.CropMode;

/**
 * Shows a bitmap fitted in the view under a crop frame. The frame moves when dragged inside and
 * resizes from its corners; with an aspect ratio set it keeps that ratio. rotate turns the image by
 * 90 degrees, flipX and flipY (1 or -1) mirror it once applyTransform runs, and getCroppedBitmap
 * cuts the framed part out of the turned image at full resolution.
 */
public class CropImageView extends View {
    private static final int DIM_COLOR = 0x99000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    /**
     * Drag modes: dragMode takes one on touch-down and holds it until up or cancel.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;

    /**
     * Scale factors applied after the rotation; changing them shows nothing until applyTransform
     * runs, and setImageBitmap puts them back to 1.
     */
    public float flipX = 1f;
    public float flipY = 1f;
    private Bitmap source;
    /**
     * The rotated and mirrored copy that is drawn, fitted and cropped; null while there is no
     * source.
     */
    private Bitmap transformed;
    private int rotation;
    // Frame ratio as width:height; 0:0 lets the frame take any shape.
    private int ratioX;
    private int ratioY;
    /**
     * Where the copy is drawn, in view coordinates; moving and resizing keep the frame inside it.
     */
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both how far from a corner a touch still grabs it and the size of the drawn corner marks:
     * 24dp, so 72px at density 3.
     */
    private final float handleSize;
    /**
     * Smallest side a corner drag leaves.
     */
    private final float minFrameSize;
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minFrameSize = 48 * density;
        dimPaint.setColor(DIM_COLOR);
        framePaint.setColor(FRAME_COLOR);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        // A new picture drops earlier turns and flips.
        rotation = 0;
        flipX = 1f;
        flipY = 1f;
        applyTransform();
    }

    /**
     * Rebuilds the shown image from the source with the current rotation and flips, and resets
     * the frame.
     */
    public void applyTransform() {
        if (source == null) {
            transformed = null;
            invalidate();
            return;
        }
        Matrix matrix = new Matrix();
        // The turn comes before the mirror, so flipX mirrors the image as it is seen after
        // turning.
        matrix.postRotate(rotation);
        matrix.postScale(flipX, flipY);
        transformed = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // A quarter turn swaps width and height, so the image is refitted and the frame reset;
        // before the view is measured this does nothing and onSizeChanged fits it later.
        layoutImage();
        invalidate();
    }

    /** Turns the image a quarter turn clockwise. */
    public void rotate() {
        // Wraps 270 + 90 back to 0.
        rotation = (rotation + 90) % 360;
        applyTransform();
    }

    /** CropMode.FREE lets the frame take any shape. */
    public void setCropMode(CropMode mode) {
        // Other modes leave the current ratio as it stands and only reset the frame.
        if (mode == CropMode.FREE) {
            ratioX = 0;
            ratioY = 0;
        }
        resetFrame();
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        setAspectRatio(ratioX, ratioY);
    }

    public void setAspectRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetFrame();
        invalidate();
    }

    /**
     * The part of the turned image under the frame, in image pixels; null without an image.
     */
    public Bitmap getCroppedBitmap() {
        // The width is zero before the first layout, which also keeps the division below from
        // dividing by zero.
        if (transformed == null || imageRect.width() <= 0) {
            return null;
        }
        // One factor serves both axes because the fit keeps the aspect ratio: a 4000px-wide copy
        // shown 1000px wide gives 4, so a frame 100px right of the image's left edge starts at
        // pixel 400.
        float toImage = transformed.getWidth() / imageRect.width();
        int left = clamp(Math.round((frame.left - imageRect.left) * toImage), 0, transformed.getWidth() - 1);
        int top = clamp(Math.round((frame.top - imageRect.top) * toImage), 0, transformed.getHeight() - 1);
        // The upper limits keep the rectangle inside the bitmap after rounding, and the minimum of
        // 1 keeps the size positive, as createBitmap needs.
        int width = clamp(Math.round(frame.width() * toImage), 1, transformed.getWidth() - left);
        int height = clamp(Math.round(frame.height() * toImage), 1, transformed.getHeight() - top);
        return Bitmap.createBitmap(transformed, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        if (transformed == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller factor makes the whole image fit: a 2000x1000 copy in a 400x300 area scales
        // by min(0.2, 0.3) = 0.2 to 400x200, centred with 50px above and below.
        float scale = Math.min(availableWidth / transformed.getWidth(), availableHeight / transformed.getHeight());
        float width = transformed.getWidth() * scale;
        float height = transformed.getHeight() * scale;
        float left = getPaddingLeft() + (availableWidth - width) / 2;
        float top = getPaddingTop() + (availableHeight - height) / 2;
        imageRect.set(left, top, left + width, top + height);
        resetFrame();
    }

    /** The largest frame of the chosen ratio inside the image, centred. */
    private void resetFrame() {
        // Empty until the image has been fitted.
        if (imageRect.isEmpty()) {
            return;
        }
        float width = imageRect.width();
        float height = imageRect.height();
        if (ratioX > 0 && ratioY > 0) {
            // Shrinks the side that is too long for the ratio: a 400x200 image rect at 1:1 gives
            // 400 > 200, so the width becomes 200 and the frame is a centred 200x200 square.
            if (width * ratioY > height * ratioX) {
                width = height * ratioX / ratioY;
            } else {
                height = width * ratioY / ratioX;
            }
        }
        frame.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (transformed == null) {
            return;
        }
        canvas.drawBitmap(transformed, null, imageRect, bitmapPaint);
        // Bands above and below span the image's full width, while the side bands run only between
        // the frame's top and bottom, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, dimPaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
        float corner = handleSize / 2;
        // Corner marks reach 2px outside the frame line so that they cover its stroke.
        canvas.drawRect(frame.left - 2, frame.top - 2, frame.left + corner, frame.top + corner, framePaint);
        canvas.drawRect(frame.right - corner, frame.top - 2, frame.right + 2, frame.top + corner, framePaint);
        canvas.drawRect(frame.left - 2, frame.bottom - corner, frame.left + corner, frame.bottom + 2, framePaint);
        canvas.drawRect(frame.right - corner, frame.bottom - corner, frame.right + 2, frame.bottom + 2, framePaint);
    }

    private boolean near(float x, float y, float pointX, float pointY) {
        return Math.abs(x - pointX) <= handleSize && Math.abs(y - pointY) <= handleSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (transformed == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside, so a touch near a corner resizes instead
                // of moving; the first matching corner wins where grab boxes overlap.
                if (near(x, y, frame.left, frame.top)) {
                    dragMode = LEFT_TOP;
                } else if (near(x, y, frame.right, frame.top)) {
                    dragMode = RIGHT_TOP;
                } else if (near(x, y, frame.left, frame.bottom)) {
                    dragMode = LEFT_BOTTOM;
                } else if (near(x, y, frame.right, frame.bottom)) {
                    dragMode = RIGHT_BOTTOM;
                } else if (frame.contains(x, y)) {
                    dragMode = MOVE;
                } else {
                    dragMode = NONE;
                }
                if (dragMode != NONE && getParent() != null) {
                    // Keeps an enclosing scrolling parent from taking over the gesture once the
                    // frame is grabbed.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) {
                    // The step is clamped between the gaps to the image edges: if the frame sits
                    // 5px from the left edge and the finger moves -20, dx becomes -5.
                    float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragMode != NONE) {
                    moveCorner(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                break;
        }
        // Stored on every event, touch-down included, so the first move measures from where the
        // finger landed.
        lastX = x;
        lastY = y;
        // Claims the whole gesture, even a touch outside the frame, so later events still arrive.
        return true;
    }

    /**
     * Moves the dragged corner to the finger within the image, keeping the opposite corner, the
     * minimum size and the ratio if one is set.
     */
    private void moveCorner(float x, float y) {
        boolean left = dragMode == LEFT_TOP || dragMode == LEFT_BOTTOM;
        boolean top = dragMode == LEFT_TOP || dragMode == RIGHT_TOP;
        // The anchor is the corner opposite the dragged one, and it stays in place.
        float anchorX = left ? frame.right : frame.left;
        float anchorY = top ? frame.bottom : frame.top;
        float maxWidth = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // The distance from the anchor is used, so dragging past the anchor never turns the frame
        // inside out; it is capped by the room to the image edge and floored at minFrameSize.
        float width = Math.max(minFrameSize, Math.min(maxWidth, Math.abs(x - anchorX)));
        float height = Math.max(minFrameSize, Math.min(maxHeight, Math.abs(y - anchorY)));
        if (ratioX > 0 && ratioY > 0) {
            // Height follows width; if that height does not fit, the width shrinks instead. At
            // 16:9, a width of 320 gives 180, and with only 150 of room the result is 150 by about
            // 266.7.
            height = width * ratioY / ratioX;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratioX / ratioY;
            }
        }
        // The frame is rebuilt outward from the anchor on the dragged side.
        frame.left = left ? anchorX - width : anchorX;
        frame.right = left ? anchorX : anchorX + width;
        frame.top = top ? anchorY - height : anchorY;
        frame.bottom = top ? anchorY : anchorY + height;
    }
}
