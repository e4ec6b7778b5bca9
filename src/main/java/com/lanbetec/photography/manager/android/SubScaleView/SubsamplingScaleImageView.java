package com.lanbetec.photography.manager.android.SubScaleView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.lanbetec.photography.manager.android.SubScaleView.Decoder.SkiaImageRegionDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.gesture.TapListener;
import app.photo.ImageEventListener;
import app.photo.ImageSource;
import app.photo.PhotoLoadTask;
import app.photo.Tile;

/**
 * Shows an image of any size without decoding it whole: a base layer of tiles decoded at the
 * sample size that fits the view, and sharper tiles for the visible part once the user zooms in.
 * Opening the file and reading its EXIF orientation run on a background thread, each tile decodes
 * in a PhotoLoadTask. One finger pans, two fingers pinch, a double tap zooms to
 * doubleTapZoomScale (1 = one image pixel per screen pixel) and back, a single tap performs a click.
 */
public class SubsamplingScaleImageView extends View {
    private static final String TAG = "SubsamplingScaleImage";
    // Largest tile side in pixels, within what every canvas can draw.
    private static final int MAX_TILE_SIZE = 2048;
    private static final float MAX_SCALE = 2f;
    private static Bitmap.Config preferredBitmapConfig;

    // Tile decodes hold the read lock; recycling the decoder takes the write lock.
    public final ReentrantReadWriteLock decoderLock = new ReentrantReadWriteLock(true);
    // A whole-image preview, drawn until the base layer is ready and then dropped by PhotoLoadTask.
    public Bitmap bitmap;
    public boolean bitmapIsPreview;

    private SkiaImageRegionDecoder decoder;
    private ImageEventListener imageEventListener;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF viewRect = new RectF();
    private final RectF tileRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final TapListener tapListener = new TapListener(this, 1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Orientation to apply in degrees clockwise; -1 takes it from the file's EXIF data.
    private int orientation = -1;
    private int sOrientation;
    // Size of the image as displayed, that is after rotation, in image pixels.
    private int sWidth;
    private int sHeight;
    private int minimumTileDpi = -1;
    private int doubleTapZoomDuration = 500;
    private float doubleTapZoomScale = 1f;

    // Screen pixels per image pixel, and the screen position of the image's top left corner.
    private float scale;
    private final PointF vTranslate = new PointF();
    private boolean positioned;
    private int fullImageSampleSize;
    private Map<Integer, List<Tile>> tileMap;
    private boolean readySent;
    private boolean imageLoadedSent;
    private ValueAnimator zoomAnimator;
    // Bumped by every setImage and reset, so a decoder opened for an older image is dropped.
    private int loadGeneration;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new PanListener());
        scaleDetector = new ScaleGestureDetector(context, new PinchListener());
    }

    public static void setPreferredBitmapConfig(Bitmap.Config config) {
        preferredBitmapConfig = config;
    }

    public static Bitmap.Config getPreferredBitmapConfig() {
        return preferredBitmapConfig != null ? preferredBitmapConfig : Bitmap.Config.RGB_565;
    }

    /**
     * Tiles are decoded no sharper than this density needs; a higher value than the screen's own
     * density is capped to it.
     */
    public final void setMinimumTileDpi(int dpi) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float averageDpi = (metrics.xdpi + metrics.ydpi) / 2;
        minimumTileDpi = (int) Math.min(averageDpi, dpi);
        invalidate();
    }

    public final void setDoubleTapZoomDuration(int durationMs) {
        doubleTapZoomDuration = Math.max(0, durationMs);
    }

    public final void setDoubleTapZoomScale(float zoomScale) {
        doubleTapZoomScale = zoomScale;
    }

    /**
     * 0, 90, 180 or 270 degrees clockwise, or -1 to follow the file's EXIF orientation; it applies
     * to the next setImage.
     */
    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void setOnImageEventListener(ImageEventListener listener) {
        imageEventListener = listener;
    }

    /**
     * Drops the current image and opens the new one in the background; the view draws it once the
     * first tiles arrive.
     */
    public final void setImage(final ImageSource source) {
        reset();
        final int generation = loadGeneration;
        final int requestedOrientation = orientation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SkiaImageRegionDecoder newDecoder = new SkiaImageRegionDecoder();
                try {
                    final Point size = newDecoder.init(source);
                    final int rotation = requestedOrientation == -1 ? readExifOrientation(source) : requestedOrientation;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDecoderReady(generation, newDecoder, size.x, size.y, rotation);
                        }
                    });
                } catch (Exception e) {
                    Log.w(TAG, "Failed to open image " + source.path, e);
                    newDecoder.recycle();
                }
            }
        }).start();
    }

    private static int readExifOrientation(ImageSource source) {
        try (InputStream stream = SkiaImageRegionDecoder.openStream(source)) {
            int exif = new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (exif == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (exif == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (exif == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not read EXIF orientation", e);
        }
        return 0;
    }

    private void onDecoderReady(int generation, SkiaImageRegionDecoder newDecoder, int fileWidth, int fileHeight, int rotation) {
        if (generation != loadGeneration) {
            newDecoder.recycle();
            return;
        }
        decoder = newDecoder;
        sOrientation = rotation;
        boolean swap = rotation == 90 || rotation == 270;
        sWidth = swap ? fileHeight : fileWidth;
        sHeight = swap ? fileWidth : fileHeight;
        positioned = false;
        invalidate();
    }

    /**
     * Releases the decoder and every tile; the listener hears of it if an image was shown.
     */
    public final void reset() {
        loadGeneration++;
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
        boolean hadImage = decoder != null;
        decoderLock.writeLock().lock();
        try {
            if (decoder != null) {
                decoder.recycle();
                decoder = null;
            }
        } finally {
            decoderLock.writeLock().unlock();
        }
        if (tileMap != null) {
            for (List<Tile> tiles : tileMap.values()) {
                for (Tile tile : tiles) {
                    tile.visible = false;
                    if (tile.bitmap != null) {
                        tile.bitmap.recycle();
                        tile.bitmap = null;
                    }
                }
            }
            tileMap = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        bitmapIsPreview = false;
        sWidth = 0;
        sHeight = 0;
        scale = 0;
        positioned = false;
        readySent = false;
        imageLoadedSent = false;
        if (hadImage && imageEventListener != null) {
            imageEventListener.onImageReleased();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        positioned = false;
    }

    private boolean isReady() {
        return decoder != null && sWidth > 0 && sHeight > 0 && getWidth() > 0 && getHeight() > 0;
    }

    private float minScale() {
        return Math.min(getWidth() / (float) sWidth, getHeight() / (float) sHeight);
    }

    private float maxScale() {
        return Math.max(MAX_SCALE, minScale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady()) {
            return;
        }
        if (tileMap == null) {
            initialiseTiles();
        }
        if (!positioned) {
            scale = minScale();
            fitToBounds(true);
            positioned = true;
            refreshRequiredTiles(true);
        }
        int sampleSize = Math.min(fullImageSampleSize, calculateInSampleSize(scale));
        boolean missing = false;
        for (Tile tile : tileMap.get(sampleSize)) {
            if (tile.visible && tile.bitmap == null) {
                missing = true;
                break;
            }
        }
        // The base layer shows through where the sharper tiles are still decoding.
        if (missing || sampleSize == fullImageSampleSize) {
            drawLayer(canvas, tileMap.get(fullImageSampleSize));
        }
        if (sampleSize != fullImageSampleSize) {
            drawLayer(canvas, tileMap.get(sampleSize));
        }
        if (bitmap != null && !bitmap.isRecycled() && !isBaseLayerReady()) {
            viewRect.set(vTranslate.x, vTranslate.y, vTranslate.x + sWidth * scale, vTranslate.y + sHeight * scale);
            drawRotated(canvas, bitmap, viewRect);
        }
    }

    private void drawLayer(Canvas canvas, List<Tile> tiles) {
        for (Tile tile : tiles) {
            if (tile.bitmap != null && !tile.bitmap.isRecycled()) {
                sourceToView(tile.sourceRect, viewRect);
                drawRotated(canvas, tile.bitmap, viewRect);
            }
        }
    }

    /**
     * Draws a bitmap decoded in file orientation into a rectangle of the displayed image.
     */
    private void drawRotated(Canvas canvas, Bitmap tileBitmap, RectF target) {
        float width = target.width();
        float height = target.height();
        if (sOrientation == 90 || sOrientation == 270) {
            float swap = width;
            width = height;
            height = swap;
        }
        canvas.save();
        canvas.translate(target.centerX(), target.centerY());
        canvas.rotate(sOrientation);
        tileRect.set(-width / 2, -height / 2, width / 2, height / 2);
        canvas.drawBitmap(tileBitmap, null, tileRect, bitmapPaint);
        canvas.restore();
    }

    private void sourceToView(Rect source, RectF target) {
        target.set(source.left * scale + vTranslate.x, source.top * scale + vTranslate.y,
                source.right * scale + vTranslate.x, source.bottom * scale + vTranslate.y);
    }

    /**
     * Maps a rectangle of the displayed image to the same pixels in the file, which the region
     * decoder reads unrotated.
     */
    public static void toFileRect(SubsamplingScaleImageView view, Rect sourceRect, Rect fileRect) {
        int width = view.sWidth;
        int height = view.sHeight;
        switch (view.sOrientation) {
            case 90:
                fileRect.set(sourceRect.top, width - sourceRect.right, sourceRect.bottom, width - sourceRect.left);
                break;
            case 180:
                fileRect.set(width - sourceRect.right, height - sourceRect.bottom, width - sourceRect.left, height - sourceRect.top);
                break;
            case 270:
                fileRect.set(height - sourceRect.bottom, sourceRect.left, height - sourceRect.top, sourceRect.right);
                break;
            default:
                fileRect.set(sourceRect);
        }
    }

    /**
     * Power of two that decodes the image no sharper than the given scale needs, allowing for
     * minimumTileDpi.
     */
    private int calculateInSampleSize(float forScale) {
        if (minimumTileDpi > 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float averageDpi = (metrics.xdpi + metrics.ydpi) / 2;
            forScale = (minimumTileDpi / averageDpi) * forScale;
        }
        int reqWidth = (int) (sWidth * forScale);
        int reqHeight = (int) (sHeight * forScale);
        if (reqWidth == 0 || reqHeight == 0) {
            return 32;
        }
        int ratio = 1;
        if (sHeight > reqHeight || sWidth > reqWidth) {
            ratio = Math.min(Math.round(sHeight / (float) reqHeight), Math.round(sWidth / (float) reqWidth));
        }
        int power = 1;
        while (power * 2 <= ratio) {
            power *= 2;
        }
        return power;
    }

    /**
     * One layer of tiles per sample size from the base layer down to 1. Finer layers are cut into
     * pieces about the size of the view, so only the visible ones need decoding.
     */
    private void initialiseTiles() {
        fullImageSampleSize = calculateInSampleSize(minScale());
        tileMap = new LinkedHashMap<>();
        int sampleSize = fullImageSampleSize;
        int xTiles = 1;
        int yTiles = 1;
        while (true) {
            int sTileWidth = sWidth / xTiles;
            int sTileHeight = sHeight / yTiles;
            while (sTileWidth / sampleSize > MAX_TILE_SIZE
                    || (sTileWidth / sampleSize > getWidth() * 1.25f && sampleSize < fullImageSampleSize)) {
                xTiles++;
                sTileWidth = sWidth / xTiles;
            }
            while (sTileHeight / sampleSize > MAX_TILE_SIZE
                    || (sTileHeight / sampleSize > getHeight() * 1.25f && sampleSize < fullImageSampleSize)) {
                yTiles++;
                sTileHeight = sHeight / yTiles;
            }
            List<Tile> tiles = new ArrayList<>(xTiles * yTiles);
            for (int x = 0; x < xTiles; x++) {
                for (int y = 0; y < yTiles; y++) {
                    Tile tile = new Tile();
                    tile.sampleSize = sampleSize;
                    tile.visible = sampleSize == fullImageSampleSize;
                    tile.sourceRect.set(x * sTileWidth, y * sTileHeight,
                            x == xTiles - 1 ? sWidth : (x + 1) * sTileWidth,
                            y == yTiles - 1 ? sHeight : (y + 1) * sTileHeight);
                    tiles.add(tile);
                }
            }
            tileMap.put(sampleSize, tiles);
            if (sampleSize == 1) {
                break;
            }
            sampleSize /= 2;
        }
        for (Tile tile : tileMap.get(fullImageSampleSize)) {
            loadTile(tile);
        }
    }

    private void loadTile(Tile tile) {
        new PhotoLoadTask(this, decoder, tile).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Marks the tiles of the sample size the current scale needs as visible when they are on
     * screen, loads them if asked, and frees sharper or off-screen tiles. The base layer stays.
     */
    private void refreshRequiredTiles(boolean load) {
        if (decoder == null || tileMap == null) {
            return;
        }
        int sampleSize = Math.min(fullImageSampleSize, calculateInSampleSize(scale));
        for (List<Tile> tiles : tileMap.values()) {
            for (Tile tile : tiles) {
                if (tile.sampleSize == fullImageSampleSize) {
                    tile.visible = true;
                    if (load && !tile.loading && tile.bitmap == null) {
                        loadTile(tile);
                    }
                } else if (tile.sampleSize == sampleSize && tileOnScreen(tile)) {
                    tile.visible = true;
                    if (load && !tile.loading && tile.bitmap == null) {
                        loadTile(tile);
                    }
                } else {
                    tile.visible = false;
                    if (tile.bitmap != null) {
                        tile.bitmap.recycle();
                        tile.bitmap = null;
                    }
                }
            }
        }
    }

    private boolean tileOnScreen(Tile tile) {
        sourceToView(tile.sourceRect, viewRect);
        return viewRect.right > 0 && viewRect.left < getWidth() && viewRect.bottom > 0 && viewRect.top < getHeight();
    }

    public final boolean isBaseLayerReady() {
        if (tileMap == null) {
            return false;
        }
        for (Tile tile : tileMap.get(fullImageSampleSize)) {
            if (tile.bitmap == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Once the base layer is complete the view shows itself (owners may hide it with alpha 0
     * until then) and tells the listener.
     */
    public final void checkReady() {
        if (!readySent && isReady() && isBaseLayerReady()) {
            readySent = true;
            if (getAlpha() < 1f) {
                animate().alpha(1f).setDuration(200);
            }
            if (imageEventListener != null) {
                imageEventListener.onImageReady();
            }
        }
    }

    /**
     * After the base layer arrives, the sharper tiles for a view already zoomed in are loaded.
     */
    public final void checkImageLoaded() {
        if (!imageLoadedSent && isBaseLayerReady()) {
            imageLoadedSent = true;
            refreshRequiredTiles(true);
        }
    }

    /**
     * Keeps the image inside the view: centred on an axis where it is smaller than the view,
     * with no gap at the edges where it is larger.
     */
    private void fitToBounds(boolean center) {
        float width = sWidth * scale;
        float height = sHeight * scale;
        if (center || width <= getWidth()) {
            vTranslate.x = width <= getWidth() ? (getWidth() - width) / 2 : vTranslate.x;
        }
        if (center || height <= getHeight()) {
            vTranslate.y = height <= getHeight() ? (getHeight() - height) / 2 : vTranslate.y;
        }
        if (width > getWidth()) {
            vTranslate.x = Math.max(getWidth() - width, Math.min(0, vTranslate.x));
        }
        if (height > getHeight()) {
            vTranslate.y = Math.max(getHeight() - height, Math.min(0, vTranslate.y));
        }
    }

    /**
     * Sets the scale while the image point under the focus stays where it is on screen.
     */
    private void zoomAround(float newScale, float focusX, float focusY) {
        float clamped = Math.max(minScale(), Math.min(maxScale(), newScale));
        vTranslate.x = focusX - (focusX - vTranslate.x) * (clamped / scale);
        vTranslate.y = focusY - (focusY - vTranslate.y) * (clamped / scale);
        scale = clamped;
        fitToBounds(false);
        invalidate();
    }

    private void animateZoom(float target, final float focusX, final float focusY) {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        zoomAnimator = ValueAnimator.ofFloat(scale, target);
        zoomAnimator.setDuration(doubleTapZoomDuration);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomAround((Float) animation.getAnimatedValue(), focusX, focusY);
            }
        });
        zoomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                refreshRequiredTiles(true);
            }
        });
        zoomAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (zoomAnimator != null) {
                zoomAnimator.cancel();
                zoomAnimator = null;
            }
            // A zoomed image keeps the gesture; at the fitted scale the pager may take it.
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(isReady() && scale > minScale() * 1.01f);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            refreshRequiredTiles(true);
        }
        return true;
    }

    private final class PanListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return tapListener.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isReady() || !positioned || scaleDetector.isInProgress()) {
                return false;
            }
            float wantedX = vTranslate.x - distanceX;
            float wantedY = vTranslate.y - distanceY;
            vTranslate.set(wantedX, wantedY);
            fitToBounds(false);
            // A drag that the image cannot follow, because it reached its edge, goes to the parent.
            boolean blockedX = Math.abs(vTranslate.x - wantedX) > 0.5f && Math.abs(distanceX) > Math.abs(distanceY);
            boolean blockedY = Math.abs(vTranslate.y - wantedY) > 0.5f && Math.abs(distanceY) > Math.abs(distanceX);
            ViewParent parent = getParent();
            if ((blockedX || blockedY) && parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isReady() || !positioned) {
                return false;
            }
            float min = minScale();
            float zoomIn = Math.min(maxScale(), Math.max(doubleTapZoomScale, min));
            if (zoomIn <= min * 1.01f) {
                zoomIn = maxScale();
            }
            animateZoom(scale <= min * 1.01f ? zoomIn : min, e.getX(), e.getY());
            return true;
        }
    }

    private final class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!isReady() || !positioned) {
                return false;
            }
            zoomAround(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            refreshRequiredTiles(true);
        }
    }
}
