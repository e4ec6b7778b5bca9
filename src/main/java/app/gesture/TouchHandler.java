/*
 * Tracks one-finger drags and flings on a photo view managed by a PhotoAttacher, reached through
 * the owner wrapper's target. A down event starts a fresh VelocityTracker and records the start
 * point. Move events begin a drag once the finger passes the touch slop. While dragging, they
 * translate the attacher's supplementary matrix and decide whether the parent view may take over
 * the gesture. On lift, a fast enough drag starts a FlingRunner whose scroller range comes from
 * the image's on-screen bounds. The handler also owns a ScaleGestureDetector wired to a
 * ScaleListener, and drags are suppressed while that detector reports a pinch in progress.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

public final class TouchHandler {

    private static final int INVALID_POINTER_ID = -1;

    public final TypedWrapper owner;
    /**
     * The touch slop and fling velocity come from ViewConfiguration, already scaled for screen
     * density. Both are therefore in pixels and pixels per second.
     */
    public final float touchSlop;
    public final float minFlingVelocity;

    /**
     * A tracker is obtained on each down and recycled and nulled on up or cancel. It is non-null
     * only during a gesture.
     */
    public VelocityTracker velocityTracker;

    public boolean isDragging;

    public float lastTouchX;
    public float lastTouchY;

    /**
     * Holds a pointer ID, not an index. At the end of every event it is turned into
     * activePointerIndex for use on the following event.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public int activePointerIndex = 0;
    public final ScaleGestureDetector scaleDetector;

    public TouchHandler(Context context, TypedWrapper typedWrapper) {
        final ViewConfiguration configuration ;

        configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        this.owner = typedWrapper;
        ScaleListener mScaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    public final void onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so ACTION_POINTER_UP matches its case whichever
        // finger lifted.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);

                // Each gesture gets a new tracker, so velocities never mix samples from earlier
                // gestures.
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }

                // activePointerIndex was computed from the previous event and may be -1 or out of
                // range here. When getX throws, the event's first pointer is used instead. The
                // same fallback is used for every coordinate read below.
                try {
                    lastTouchX = event.getX(activePointerIndex);
                } catch (Exception e) {
                    lastTouchX = event.getX();
                }

                try {
                    lastTouchY = event.getY(activePointerIndex);
                } catch (Exception e) {
                    lastTouchY = event.getY();
                }

                // Every gesture starts as a non-drag until the slop test passes.
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                float x, y;
                try {
                    x = event.getX(activePointerIndex);
                } catch (Exception e) {
                    x = event.getX();
                }

                try {
                    y = event.getY(activePointerIndex);
                } catch (Exception e) {
                    y = event.getY();
                }

                // The delta is measured from the last recorded point. Before a drag starts, that
                // point stays at the down position, so the delta grows until it crosses the slop.
                final float dx = x - lastTouchX, dy = y - lastTouchY;

                // The drag starts once the straight-line distance reaches the slop. With a slop of
                // 8, a move of (6, 6) gives about 8.49 and starts it. That whole accumulated delta
                // is then applied at once.
                if (!isDragging)
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;

                if (isDragging) {
                    final PhotoAttacher attacher = (PhotoAttacher) owner.target;

                    // No translation happens while a pinch is in progress. The scale listener
                    // moves the image in that case, and applying both would double the pan.
                    if (!attacher.touchHandler.scaleDetector.isInProgress()) {
                        attacher.suppMatrix.postTranslate(dx, dy);
                        attacher.applyMatrix();

                        ViewParent parent = attacher.imageView.getParent();
                        // Even when the parent may intercept, it is released only for the cases
                        // below. The conditions are: a horizontalEdge of 2, a horizontalEdge of 0
                        // with a rightward move of at least 1 px, or a horizontalEdge of 1 with a
                        // leftward move of at least 1 px. The same test on verticalEdge uses
                        // downward and upward moves. Otherwise the parent keeps whatever intercept
                        // state it had.
                        if (attacher.allowParentIntercept && !attacher.touchHandler.scaleDetector.isInProgress()
                                && !attacher.blockParentIntercept) {
                            // Hand the gesture back to the parent only for the configured edges and drag directions
                            if ((attacher.horizontalEdge == 2)
                                    || (attacher.horizontalEdge == 0 && dx >= 1f)
                                    || (attacher.horizontalEdge == 1 && dx <= -1f)
                                    || (attacher.verticalEdge == 0 && dy >= 1f)
                                    || (attacher.verticalEdge == 1 && dy <= -1f)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else {
                            if (parent != null) {
                                // When parent interception is disabled or blocked, every drag step
                                // asks the parent not to intercept.
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }

                    // The reference point advances only while dragging. This is why movement below
                    // the slop keeps adding up from the down point.
                    lastTouchX = x;
                    lastTouchY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = INVALID_POINTER_ID;

                if (isDragging) {
                    if (null != velocityTracker) {
                        try {
                            lastTouchX = event.getX(activePointerIndex);
                        } catch (Exception e) {
                            lastTouchX = event.getX();
                        }

                        try {
                            lastTouchY = event.getY(activePointerIndex);
                        } catch (Exception e) {
                            lastTouchY = event.getY();
                        }

                        velocityTracker.addMovement(event);
                        // The unit of 1000 gives velocities in pixels per second, matching the
                        // scaled minimum fling velocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // The faster axis decides whether to fling. With a minimum of 50, a
                        // velocity of (-30, 80) flings because 80 ≥ 50, while (-30, 40) does not.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            final PhotoAttacher attacher = (PhotoAttacher) owner.target;
                            FlingRunner flingJob = new FlingRunner(attacher, attacher.imageView.getContext());
                            // The new runner replaces the attacher's current one before it is set
                            // up and posted.
                            attacher.currentFlingRunner = flingJob;

                            final View imageView = attacher.imageView;
                            int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                            int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();

                            // Scroller positions here are offsets equal to minus the image's left
                            // and top edges. A finger moving left has a negative velocity, moves
                            // the image left and raises the offset, so the sign is flipped.
                            final int velocityX = (int) -vX;
                            final int velocityY = (int) -vY;

                            attacher.updateBounds();
                            Matrix displayMatrix = attacher.getDisplayMatrix();
                            RectF rect;
                            Drawable d = attacher.imageView.getDrawable();
                            if (d != null) {
                                rect = attacher.displayRect;
                                rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                displayMatrix.mapRect(rect);
                            } else {
                                rect = null;
                            }

                            if (rect != null) {
                                // For example, with a 1000 px content width and the image drawn
                                // from -300 px at 2000 px wide, the start is 300 and the range is
                                // 0..1000. An image no wider than the view gets a range of just
                                // its start, so it cannot move horizontally.
                                final int horizontalStartPosition = Math.round(-rect.left);
                                int minX;
                                int maxX;
                                if (viewWidth < rect.width()) {
                                    minX = 0;
                                    maxX = Math.round(rect.width() - viewWidth);
                                } else {
                                    maxX = minX = horizontalStartPosition;
                                }

                                final int verticalStartPosition = Math.round(-rect.top);
                                int minY;
                                int maxY;
                                if (viewHeight < rect.height()) {
                                    minY = 0;
                                    maxY = Math.round(rect.height() - viewHeight);
                                } else {
                                    maxY = minY = verticalStartPosition;
                                }

                                flingJob.currentX = horizontalStartPosition;
                                flingJob.currentY = verticalStartPosition;
                                // The scroller is started only when at least one start position
                                // differs from its axis maximum. Otherwise the runner is posted
                                // with an idle scroller.
                                if (horizontalStartPosition != maxX || verticalStartPosition != maxY) {
                                    ((OverScroller) flingJob.scroller).fling(horizontalStartPosition, verticalStartPosition,
                                            velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                                }
                            }

                            // The runner is posted even when there is no drawable and no fling was
                            // set up.
                            imageView.post(attacher.currentFlingRunner);
                        }
                    }
                }

                // Up always releases the tracker, whether or not a fling happened.
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                // This extracts the index of the pointer that lifted from the action bits.
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the active finger lifts, tracking moves to the other of the first two
                    // pointers. The reference point is reset to that finger so the next move does
                    // not jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                }
                break;
            }
        }

        // The tracked pointer ID, or 0 when none is tracked, is turned into an index for the next
        // event. findPointerIndex returns -1 for an ID that is absent, which the coordinate reads
        // above handle with their fallback.
        final int pointerIndex;
        if (activePointerId != INVALID_POINTER_ID)
            pointerIndex = activePointerId;
        else
            pointerIndex = 0;
        activePointerIndex = event.findPointerIndex(pointerIndex);
    }
}
