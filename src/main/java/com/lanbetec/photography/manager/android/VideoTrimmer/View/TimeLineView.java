/*
 * A horizontal strip of video frame bitmaps. Its height is the padding plus frameHeight. On every
 * width change it starts a ThumbnailTask built with this view and the new width, scheduled under
 * ThumbnailExtractor's lock. onDraw lays the bitmaps in frameBitmaps edge to edge from x = 0,
 * advancing by each bitmap's width.
 */
package com.lanbetec.photography.manager.android.VideoTrimmer.View;

import background.ThumbnailExtractor;

import trimmer.ThumbnailTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeLineView extends View {
    public final int frameHeight;
    /**
     * Frames to draw; while this is null, onDraw draws nothing.
     */
    public LongSparseArray frameBitmaps;
    public Uri videoUri;

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new LinkedHashMap<>();
        // The same dimension resource as RangeSeekBarView.lineHeight, so both views prefer the
        // same height.
        this.frameHeight = this.getContext().getResources().getDimensionPixelOffset(2131165683);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (frameBitmaps != null) {
            canvas.save();
            int frameCount = frameBitmaps != null ? frameBitmaps.size() : 0;
            int frameX = 0;

            // LongSparseArray.get looks up keys, not positions, so frames must sit under keys 0
            // through size-1. An absent key gives null, which is skipped without advancing x.
            for (int i = 0; i < frameCount; i++) {
                Bitmap bitmap = null;
                if (frameBitmaps != null) {
                    bitmap = (Bitmap) frameBitmaps.get(i);
                }

                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, (float) frameX, 0.0f, null);
                    frameX += bitmap.getWidth();
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthWithPadding = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int measuredWidth = View.resolveSizeAndState(widthWithPadding, widthMeasureSpec, 1);

        int heightWithPadding = getPaddingBottom() + getPaddingTop() + frameHeight;
        int measuredHeight = View.resolveSizeAndState(heightWithPadding, heightMeasureSpec, 1);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Only a width change starts extraction; a change in height alone does not.
        if (width != oldWidth) {
            ThumbnailExtractor lock = ThumbnailExtractor.lock;
            ThumbnailTask task = new ThumbnailTask(this, width);

            synchronized (lock) {
                task.done = true;

                long timeMs = task.timestamp;
                ScheduledExecutorService executor = ThumbnailExtractor.executor;
                // A positive task timestamp is used as a delay in milliseconds on the scheduled
                // executor. Otherwise the task is submitted to run as soon as possible.
                if (timeMs > 0L) {
                    if (executor == null) {
                        throw new IllegalArgumentException("The executor set does not support scheduling");
                    }
                    executor.schedule(task, timeMs, TimeUnit.MILLISECONDS);
                } else if (executor != null) {
                    executor.submit(task);
                } else {
                    executor.execute(task);
                }
            }
        }
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
    }
}
