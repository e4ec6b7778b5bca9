package app.gesture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Zoom and pan state of a photo view. The image is drawn with baseMatrix (the drawable fitted and
 * centred in the view) followed by suppMatrix (the user's zoom and pan); the gesture classes of
 * this package change suppMatrix and call applyMatrix. Touches reach onTouch: pinches go through
 * touchHandler's ScaleGestureDetector to scaleHandler, drags and flings through touchHandler, and
 * taps, double taps and long presses through gestureDetector.
 */
public final class PhotoAttacher implements View.OnLayoutChangeListener, View.OnTouchListener {
    // Edge values of horizontalEdge and verticalEdge: the image touches the left (top), the right
    // (bottom), both edges of the view, or neither.
    public static final int EDGE_NONE = -1;
    public static final int EDGE_START = 0;
    public static final int EDGE_END = 1;
    public static final int EDGE_BOTH = 2;

    public final ImageView imageView;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    public final float[] matrixValues = new float[9];

    public float minScale = 1.0f;
    public float midScale = 1.75f;
    public float maxScale = 3.0f;
    // Milliseconds of an animated setScale.
    public float zoomDuration = 200;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();

    // Whether a drag that reaches an edge hands the gesture to the parent (a pager).
    public boolean allowParentIntercept = true;
    public boolean blockParentIntercept;
    public int horizontalEdge = EDGE_BOTH;
    public int verticalEdge = EDGE_BOTH;

    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    public Runnable currentFlingRunner;

    // scaleBy does not depend on the kind, so any kind serves for the zoom role.
    public final TypedWrapper scaleHandler = new TypedWrapper(this, 1);
    public final TouchHandler touchHandler;
    public final GestureDetector gestureDetector;

    public PhotoAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.addOnLayoutChangeListener(this);
        touchHandler = new TouchHandler(imageView.getContext(), scaleHandler);
        gestureDetector = new GestureDetector(imageView.getContext(), new TapListener(this, 0));
        gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
    }

    /**
     * A new touch stops a running fling and keeps the parent from taking the gesture until the
     * drag reaches an edge; on release an image zoomed out below minScale springs back.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = view.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (currentFlingRunner instanceof FlingRunner) {
                    ((FlingRunner) currentFlingRunner).cancel();
                    currentFlingRunner = null;
                }
                blockParentIntercept = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getScale() < minScale && updateBounds()) {
                    RectF rect = displayRect;
                    Drawable drawable = imageView.getDrawable();
                    rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    getDisplayMatrix().mapRect(rect);
                    view.post(new ZoomAnimator(this, getScale(), minScale, rect.centerX(), rect.centerY()));
                }
                break;
        }
        touchHandler.scaleDetector.onTouchEvent(event);
        // A pinch keeps the gesture here until the fingers are lifted.
        if (touchHandler.scaleDetector.isInProgress()) {
            blockParentIntercept = true;
        }
        touchHandler.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Fits a new drawable to the view again and drops the zoom; the view calls it when its drawable
     * changes.
     */
    public final void update() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF target = new RectF(0, 0, viewWidth(), viewHeight());
        baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        updateBounds();
        imageView.setImageMatrix(getDisplayMatrix());
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    public final Matrix getDisplayMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * The user's zoom factor; 1 shows the fitted image.
     */
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * Zooms to scale around the focus point, animated over zoomDuration or at once.
     */
    public final void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (scale < minScale || scale > maxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        if (animate) {
            imageView.post(new ZoomAnimator(this, getScale(), scale, focalX, focalY));
        } else {
            suppMatrix.setScale(scale, scale, focalX, focalY);
            applyMatrix();
        }
    }

    public final void applyMatrix() {
        if (updateBounds()) {
            imageView.setImageMatrix(getDisplayMatrix());
        }
    }

    /**
     * Moves suppMatrix so the image leaves no gap at an edge it overflows and stays centred on an
     * axis where it is smaller than the view, and records which edges it touches. False when the
     * view has no drawable.
     */
    public final boolean updateBounds() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        RectF rect = displayRect;
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDisplayMatrix().mapRect(rect);

        float deltaY;
        int viewHeight = viewHeight();
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            verticalEdge = EDGE_BOTH;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
            verticalEdge = EDGE_START;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
            verticalEdge = EDGE_END;
        } else {
            deltaY = 0;
            verticalEdge = EDGE_NONE;
        }

        float deltaX;
        int viewWidth = viewWidth();
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            horizontalEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            horizontalEdge = EDGE_START;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            horizontalEdge = EDGE_END;
        } else {
            deltaX = 0;
            horizontalEdge = EDGE_NONE;
        }

        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private int viewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int viewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }
}
