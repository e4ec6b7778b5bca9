/*
 * A two-handle range selector used to pick the start and end of a video trim. Each Thumb keeps a
 * pixel position between 0 and rangeWidth (view width minus thumb width), plus an offset
 * percentage. setThumbPosition turns the position into the percentage and pushes it to each
 * registered TrimmerHolder's VideoTrimmer as startTime or endTime. A touch down selects the thumb
 * under the finger, moves drag it with clamping against the other thumb and the ends, and the
 * release pauses playback through notifyRelease. onDraw shades the region outside each thumb, then
 * draws both thumb bitmaps.
 */
package com.lanbetec.photography.manager.android.VideoTrimmer.View;

import androidx.core.content.ContextCompat;

import trimmer.Thumb;
import trimmer.TrimmerHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

public final class RangeSeekBarView extends View {
    /**
     * Fill for the shaded rectangles outside the selection; its alpha of 177 out of 255 leaves it
     * about 69% opaque.
     */
    public final Paint shadowPaint;
    public final Paint linePaint;

    /**
     * Holds TrimmerHolder objects. It is null until VideoTrimmer's constructor creates it and adds
     * one, and every loop here checks for null first.
     */
    public ArrayList listeners;
    public List thumbs;
    /**
     * Percentage range of a thumb offset; the right thumb starts at this value.
     */
    public final float maxValue;
    /**
     * Pixel distance pushThumb keeps between the thumbs when it moves the other one.
     */
    public float minThumbGap;
    /**
     * Pixel range a thumb's position spans: viewWidth minus thumbWidth. It is recomputed on every
     * measure and used as the divisor when converting between pixels and percentages.
     */
    public float rangeWidth;
    public final int lineHeight;
    /**
     * True from construction until the first onMeasure has placed the thumbs at both ends. It is
     * cleared afterwards so later layouts keep the thumbs where the user left them.
     */
    public boolean initialized;
    /**
     * Index of the thumb grabbed on ACTION_DOWN, or -1 when the press missed both.
     */
    public int selectedThumb;
    public int viewWidth;

    /**
     * Taken from the left thumb's bitmap width and used for both thumbs' hit testing, drawing and
     * percentage correction.
     */
    public final float thumbWidth;

    /**
     * The left thumb's bitmap height; it only feeds the measured height.
     */
    public final float thumbHeight;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new LinkedHashMap<>();
        this.shadowPaint = new Paint();
        this.linePaint = new Paint();
        Resources resources = this.getResources();
        Vector<Thumb> thumbs = new Vector<>();

        // Builds exactly two thumbs. The height field stores 0 for the left and 1 for the right
        // and serves as their identity in drawing and touch handling. The index and width fields
        // store the bitmap's width and height, or 0 when the drawable yields no bitmap.
        for (int i = 0; i < 2; i++) {
            Thumb thumb = new Thumb();
            thumb.offset = 0.0F;
            thumb.position = 0.0F;

            thumb.height = i;
            if (i == 0) {
                Bitmap thumbImage = util.AlbumFiles.drawableToBitmap(resources.getDrawable(2131231295));

                thumb.bitmap = thumbImage;
                thumb.index = thumbImage != null ? thumbImage.getWidth() : 0;
                thumb.width = thumbImage != null ? thumbImage.getHeight() : 0;

            } else {
                Bitmap thumbImg = util.AlbumFiles.drawableToBitmap(resources.getDrawable(2131231297));
                thumb.bitmap = thumbImg;
                thumb.index = thumbImg != null ? thumbImg.getWidth() : 0;
                thumb.width = thumbImg != null ? thumbImg.getHeight() : 0;
            }
            thumbs.add(thumb);
        }

        this.setThumbs(thumbs);
        this.thumbWidth = this.getThumbs().get(0).index;
        this.thumbHeight = this.getThumbs().get(0).width;
        this.maxValue = 100.0F;
        // The same dimension resource TimeLineView uses for its frame height. It is the bottom
        // edge of the shaded rectangles and part of the measured height.
        this.lineHeight = this.getContext().getResources().getDimensionPixelOffset(2131165683);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.initialized = true;

        int shadowColor = ContextCompat.getColor(this.getContext(), 2131100511);
        Paint paint = this.shadowPaint;
        paint.setAntiAlias(true);
        paint.setColor(shadowColor);
        paint.setAlpha(177);

        int lineColor = ContextCompat.getColor(this.getContext(), 2131099830);
        paint = this.linePaint;
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setAlpha(200);
    }

    /**
     * Writes a new position for the thumb that is not being dragged. Both callers in onTouchEvent
     * pass the left thumb as thumbA and the right as thumbB, and call this before updating the
     * dragged thumb's own position. Only a left thumb moving left or a right thumb moving right
     * reaches a branch. Each branch writes the other thumb through setThumbPosition so the
     * trimmer's times follow.
     */
    public final void pushThumb(Thumb thumbA, Thumb thumbB, float deltaX, boolean isLeftThumb) {
        if (isLeftThumb && !(deltaX >= 0.0F)) {
            float position = thumbB.position + deltaX;
            float leftPosition = thumbA.position;
            float gap = this.minThumbGap;
            if (position - leftPosition > gap) {
                thumbB.position = leftPosition + deltaX + gap;
                this.setThumbPosition(1, thumbB.position);
            }
        } else if (!isLeftThumb && deltaX > 0.0F) {
            float position = thumbB.position + deltaX;
            float leftPosition = thumbA.position;
            float gap = this.minThumbGap;
            if (position - leftPosition > gap) {
                thumbA.position = position - gap;
                this.setThumbPosition(0, thumbA.position);
            }
        }
    }

    /**
     * Stores a pixel position for thumb 0 or 1, converts it to an offset percentage, applies it to
     * each listening trimmer, then redraws.
     */
    public final void setThumbPosition(int index, float position) {
        ((Thumb) this.getThumbs().get(index)).position = position;
        if (index < this.getThumbs().size() && !this.getThumbs().isEmpty()) {
            Thumb thumb = this.getThumbs().get(index);
            // The percentage of rangeWidth is corrected by a thumb-width term that grows toward
            // the far end for the left thumb and toward the near end for the right. Example with
            // rangeWidth 400 and thumbWidth 40: a position of 200 gives value 50. The left thumb's
            // offset is then 50 + 40*50/100*100/400 = 55, and the right thumb's is 50 -
            // 50*40/100*100/400 = 45.
            float value = thumb.position * 100.0F / this.rangeWidth;
            float offset;
            if (index == 0) {
                offset = value + this.thumbWidth * value / 100.0F * 100.0F / this.rangeWidth;
            } else {
                offset = value - (100.0F - value) * this.thumbWidth / 100.0F * 100.0F / this.rangeWidth;
            }

            thumb.offset = offset;
            if (this.listeners != null) {
                for (TrimmerHolder listener : (ArrayList<TrimmerHolder>) this.listeners) {
                    // For each trimmer, the seek bar handle is hidden (8 is View.GONE). The offset
                    // percentage of trimmer.duration becomes startTime for thumb 0 or endTime for
                    // thumb 1, and the video seeks there with the time truncated to an int.
                    VideoTrimmer trimmer = listener.trimmer;
                    ((SeekBar) trimmer.findView(2131362219)).setVisibility(8);
                    if (index == 0) {
                        trimmer.startTime = trimmer.duration * offset / 100.0F;
                        ((VideoView) trimmer.findView(2131362798)).seekTo((int) trimmer.startTime);
                    } else if (index == 1) {
                        trimmer.endTime = trimmer.duration * offset / 100.0F;
                        ((VideoView) trimmer.findView(2131362798)).seekTo((int) trimmer.endTime);
                    }
                    trimmer.updateTimeLabels();
                    // Recomputed after either end changes, so trimVideo's minimum-length check
                    // sees the current span.
                    trimmer.rangeDuration = trimmer.endTime - trimmer.startTime;
                }
            }
        }
        this.invalidate();
    }

    /**
     * Takes an offset percentage instead and derives the pixel position with the opposite
     * thumb-width correction. With rangeWidth 400 and thumbWidth 40, a left offset of 55 gives 220
     * - 22 = 198. Unlike setThumbPosition, it only redraws and tells no trimmer.
     */
    public final void setThumbValue(int index, float value) {
        ((Thumb) this.getThumbs().get(index)).offset = value;
        if (index < this.getThumbs().size() && !this.getThumbs().isEmpty()) {
            Thumb thumb = this.getThumbs().get(index);
            float scaledVal = thumb.offset * this.rangeWidth / 100.0F;
            thumb.position = (index == 0) ? scaledVal - thumb.offset * this.thumbWidth / 100.0F : scaledVal + (100.0F - thumb.offset) * this.thumbWidth / 100.0F;
        }
        this.invalidate();
    }

    /**
     * Returns the stored list as is; it is null before setThumbs, which the constructor calls.
     */
    public List<Thumb> getThumbs() {
        List thumbs = this.thumbs;
        if (thumbs == null) {
            return null;
        } else {
            return thumbs;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Two passes, so each thumb bitmap is painted over the shading.
        if (!this.getThumbs().isEmpty()) {
            for (Thumb thumb : this.getThumbs()) {
                // Left thumb: shades from x = thumbWidth to the thumb's right edge. This is drawn
                // only once the left padding plus the position is above 0.
                if (thumb.height == 0) {
                    float position = this.getPaddingLeft() + thumb.position;
                    if (position > 0.0F) {
                        int left = (int) this.thumbWidth;
                        int top = 0;
                        int right = (int) (position + this.thumbWidth);
                        int bottom = this.lineHeight;
                        Rect shadowRect = new Rect(left, top, right, bottom);
                        Paint paint = this.shadowPaint;
                        canvas.drawRect(shadowRect, paint);
                    }
                } else {
                    // Right thumb: shades from its left edge to viewWidth minus thumbWidth. This
                    // is drawn only while its position, less the right padding, is short of
                    // rangeWidth.
                    float position = thumb.position - this.getPaddingRight();
                    if (position < this.rangeWidth) {
                        int left = (int) position;
                        int top = 0;
                        int right = (int) (this.viewWidth - this.thumbWidth);
                        int bottom = this.lineHeight;
                        Rect shadowRect = new Rect(left, top, right, bottom);
                        Paint paint = this.shadowPaint;
                        canvas.drawRect(shadowRect, paint);
                    }
                }
            }
        }
        if (!this.getThumbs().isEmpty()) {
            for (Thumb item : this.getThumbs()) {
                // Bitmaps are drawn at the top edge. The left one is shifted right by the left
                // padding, and the right one is shifted left by the right padding.
                if (item.height == 0) {
                    Bitmap bitmap = item.bitmap;
                    if (bitmap != null) {
                        float offsetLeft = item.position + getPaddingLeft();
                        canvas.drawBitmap(bitmap, offsetLeft, 0.0f, null);
                    }
                } else {
                    Bitmap bitmap = item.bitmap;
                    if (bitmap != null) {
                        float offsetRight = item.position - getPaddingRight();
                        canvas.drawBitmap(bitmap, offsetRight, 0.0f, null);
                    }
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the spec, with only padding and the suggested minimum as the preferred
        // size. Height is padding plus thumb height plus lineHeight, so the thumbs and shading
        // fit.
        this.viewWidth = resolveSizeAndState(this.getPaddingLeft() + this.getPaddingRight() + this.getSuggestedMinimumWidth(), widthMeasureSpec, 1);
        int measuredHeight = resolveSizeAndState(this.getPaddingBottom() + this.getPaddingTop() + (int) this.thumbHeight + this.lineHeight, heightMeasureSpec, 1);
        this.setMeasuredDimension(this.viewWidth, measuredHeight);
        this.rangeWidth = this.viewWidth - this.thumbWidth;
        if (this.initialized) {
            if (this.getThumbs().size() > 0) {

                int size = this.getThumbs().size();

                // On the first measure, thumb j gets offset j*maxValue and position j*rangeWidth.
                // This puts the left thumb at 0 and 0%, and the right one at rangeWidth and 100%.
                for (int j = 0; j < size; ++j) {
                    Thumb element = (Thumb) this.getThumbs().get(j);
                    float factor = (float) j;
                    element.offset = factor * this.maxValue;
                    element.position = factor * this.rangeWidth;
                }
            }

            int selected = this.selectedThumb;
            if (this.getThumbs() != null) {
                float selectedOffset = this.getThumbs().get(selected).offset;
            }

            if (this.listeners != null) {
                for (TrimmerHolder listener : (ArrayList<TrimmerHolder>) this.listeners) {
                }
            }

            this.initialized = false;
        }
    }

    /**
     * For each trimmer, removes pending handler messages with what code 2, pauses the video and
     * makes the image view visible (0 is View.VISIBLE). These are the same steps
     * VideoTrimmer.onVideoProgress takes on reaching endTime.
     */
    public final void notifyRelease() {
        if (this.listeners != null) {
            for (TrimmerHolder listener : (ArrayList<TrimmerHolder>) this.listeners) {
                VideoTrimmer trimmer = listener.trimmer;
                trimmer.progressHandler.removeMessages(2);
                ((VideoView) trimmer.findView(2131362798)).pause();
                ((ImageView) trimmer.findView(2131362235)).setVisibility(0);
            }
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float coordinate = event.getX();
        int action = event.getAction();
        // Action 0 is ACTION_DOWN. The thumb whose span [position, position + thumbWidth] contains
        // x is chosen, with the later one winning where they overlap, and x is stored in its value
        // field as the drag anchor. Returning false on a miss means the rest of the gesture is not
        // delivered here.
        if (action == 0) {
            int pressedThumb = -1;
            if (!this.getThumbs().isEmpty()) {
                int size = this.getThumbs().size();
                for (int index = 0; index < size; ++index) {
                    float thumbMax = this.getThumbs().get(index).position + this.thumbWidth;
                    if (coordinate >= this.getThumbs().get(index).position && coordinate <= thumbMax) {
                        pressedThumb = this.getThumbs().get(index).height;
                    }
                }
            }
            this.selectedThumb = pressedThumb;
            if (pressedThumb == -1) {
                return false;
            } else {
                this.getThumbs().get(this.selectedThumb).value = coordinate;
                if (this.listeners != null) {
                    for (TrimmerHolder listener : (ArrayList<TrimmerHolder>) this.listeners) {
                    }
                }
                return true;
            }
        } else if (action != 1) {
            // Action 2 is ACTION_MOVE; any action other than down, up or move is ignored. A move
            // only arrives after a down that returned true, so selectedThumb is a real index here.
            if (action != 2) return false;
            Thumb currentThumb = this.getThumbs().get(this.selectedThumb);
            Thumb otherThumb = this.getThumbs().get(this.selectedThumb == 0 ? 1 : 0);
            // The delta is measured from the last anchor. For example, anchor 110, x 130 and a
            // left thumb at 100 give newPos 120.
            float deltaX = coordinate - currentThumb.value;
            float newPos = currentThumb.position + deltaX;
            if (this.selectedThumb == 0) {
                float newEnd = newPos + currentThumb.index;
                float otherPos = otherThumb.position;
                // The left thumb stops one bitmap width short of the right thumb, and at 0. In
                // these clamped cases the anchor is left unchanged.
                if (newEnd >= otherPos) {
                    currentThumb.position = otherPos - currentThumb.index;
                } else if (newPos <= 0.0F) {
                    currentThumb.position = 0.0F;
                } else {
                    pushThumb(currentThumb, otherThumb, deltaX, true);
                    currentThumb.position += deltaX;
                    currentThumb.value = coordinate;
                }
            } else {

                float otherPos = otherThumb.position;
                float otherEnd = otherThumb.index + otherPos;
                // The right thumb stops one bitmap width past the left thumb, and at rangeWidth.
                if (newPos <= otherEnd) {
                    currentThumb.position = otherPos + currentThumb.index;
                } else if (newPos >= this.rangeWidth) {
                    currentThumb.position = this.rangeWidth;
                } else {
                    pushThumb(otherThumb, currentThumb, deltaX, false);
                    currentThumb.position += deltaX;
                    currentThumb.value = coordinate;
                }
            }
            // Passes the final position to the trimmers after clamping or moving.
            this.setThumbPosition(this.selectedThumb, currentThumb.position);
            this.invalidate();
            return true;
        } else {
            // Action 1 is ACTION_UP. A release with a thumb selected pauses playback through
            // notifyRelease.
            if (this.selectedThumb == -1) {
                return false;
            } else {
                float currentOffset = this.getThumbs().get(this.selectedThumb).offset;
                this.notifyRelease();
                return true;
            }
        }
    }

    public void setThumbs(List<Thumb> list) {
        this.thumbs = list;
    }
}
