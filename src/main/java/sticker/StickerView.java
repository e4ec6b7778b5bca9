/*
 * Draws stickers above the layout's child views and lets the user select, drag, pinch-scale and
 * rotate them by touch. On a touch down it hit-tests the corner icons, then the stickers from
 * topmost down, copies the chosen sticker's matrix into matrix and sets currentMoveState; move
 * events then rebuild the sticker's matrix from that copy. The up event treats a short, still
 * touch as a tap, which updates the editing screen's seek bars and, when repeated quickly on a
 * text sticker, opens the text editor dialog. currentSticker is the selection shared by drawing,
 * touch handling and replace, and only it gets a border and icons.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import app.ads.AttributeIds;
import app.editor.TextEditorDialogFragment;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.ActivityActionHandler;
import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import com.lanbetec.photography.manager.android.Activity.StickerStateRestorer;

import java.util.ArrayList;
import java.util.List;

public abstract class StickerView extends RelativeLayout {

    /**
     * Longest gap in milliseconds between two ups that still counts as a double tap, e.g. ups at
     * 1000 and 1150 ms qualify, at 1000 and 1200 ms do not.
     */
    private static final int DEFAULT_MIN_CLICK_DELAY_TIME = 200;

    /**
     * Gesture states kept in currentMoveState: NONE ignores moves, MOVE drags, ROTATE pinch-scales
     * and rotates with two fingers, BUTTON_DOWN routes moves and the up to the touched icon, and
     * CLICK is set briefly while a tap is handled on up.
     */
    static final int STICKER_NONE = 0;
    static final int STICKER_MOVE = 1;
    static final int STICKER_ROTATE = 2;
    static final int STICKER_BUTTON_DOWN = 3;
    static final int STICKER_CLICK = 4;

    /**
     * Scratch arrays of four corners as x,y pairs: bounds gets the sticker's own corners and
     * bitmapPoints the same corners mapped to view coordinates for the border and icons.
     */
    public final float[] bitmapPoints = new float[8];
    public final Paint mBorderPaint = new Paint();
    public final Paint mRedDotPaint = new Paint();
    public final Paint mWhitePaint = new Paint();
    public final float[] bounds = new float[8];
    public final PointF point1 = new PointF();
    /**
     * Platform distance in pixels a finger may travel and still count as a tap on ACTION_UP.
     */
    public final int touchSlop;
    // these matrices will be used to move and zoom image
    public final Matrix matrix = new Matrix();
    /**
     * Scratch matrix rebuilt from matrix on every move, so drags and pinches are applied to the
     * start-of-gesture transform instead of being added up per event.
     */
    public final Matrix tempMatrix = new Matrix();
    /**
     * Pivot for pinch scale and rotation: the sticker's mapped center after a touch down, then the
     * midpoint of the two fingers after a second pointer goes down.
     */
    public PointF midPoint = new PointF();
    /**
     * True from a touch down until the up, and cleared by setDrawCirclePoint; gates the guide
     * circle in dispatchDraw.
     */
    public boolean touchActive = false;
    public final ArrayList<StickerIcon> icons = new ArrayList<>();
    /**
     * When true, each drag pushes the sticker back so its center stays within the view's width and
     * height.
     */
    public boolean constrained;
    public Sticker currentSticker;
    /**
     * Sticker that was current before the last setHandlingSticker call; replace falls back to it
     * when nothing is selected.
     */
    public Sticker lastHandlingSticker;
    /**
     * When true, touch events fall through to RelativeLayout and no border or icons are drawn.
     */
    public boolean locked;
    public final int minClickDelayTime = DEFAULT_MIN_CLICK_DELAY_TIME;
    public final boolean showIcons = true;
    public final boolean showBorder = true;
    public boolean drawCirclePoint = false;

    public final Matrix sizeMatrix = new Matrix();
    /**
     * View bounds in parent coordinates from the last layout pass that changed them.
     */
    public final RectF canvasBound = new RectF();
    /**
     * First finger position at the last touch down; hit tests and drag offsets are measured from
     * it.
     */
    public float downX;
    public float downY;

    public final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Reusable two-float buffers for mapping one point through a matrix; isInStickerArea also
     * writes pointHolder.
     */
    public final float[] mappedPoint = new float[2];
    public final float[] pointHolder = new float[2];
    public int circleRadius;
    public final Paint paint = new Paint();
    /**
     * Latest finger position during a drag, used as the far end of the guide line.
     */
    public float lastTouchX;
    public float lastTouchY;

    public ActivityActionHandler onStickerOperationListener;
    /**
     * Uptime of the previous ACTION_UP of any gesture, compared with the next tap to detect a
     * double tap.
     */
    public long lastClickTime = 0;
    public int currentMoveState = 0;

    /**
     * Finger distance and angle captured when a gesture starts; a pinch divides and subtracts
     * later readings by them.
     */
    public float initialSpacing = 0;
    public float initialAngle = 0;
    public StickerIcon touchedIcon;

    /**
     * Sets up the stroke paint used for the guide circle and line, and reads the touch slop once
     * for tap detection.
     */
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(d_2.k(getContext(), 2));
        paint.setStyle(Paint.Style.STROKE);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        context.obtainStyledAttributes(attrs, AttributeIds.STICKER_VIEW).recycle();
    }

    /**
     * Straight-line distance between two points, e.g. (0,0) and (3,4) give 5.
     */
    public static float distance(float x, float y, float x1, float y1) {
        double dx = x - x1;
        double dy = y - y1;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Distance between the first two pointers, or 0 when the event is null or has a single
     * pointer.
     */
    public static float pointerSpacing(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(0);
        float y = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        return distance(x, y, x1, y1);
    }

    /**
     * Angle in degrees, between -180 and 180, of the vector from the target point to the center
     * point; for example center (0,0) and target (10,0) give atan2(0, -10) = 180.
     */
    public static float angle(float centerX, float centerY, float targetX, float targetY) {
        return (float) Math.toDegrees(Math.atan2(centerY - targetY, centerX - targetX));
    }

    /**
     * Uses angle on the first two pointers, or returns 0 with fewer than two; only differences of
     * two readings are used, so the fixed reference direction cancels out.
     */
    public static float pointerAngle(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0;
        }

        float centerX = event.getX(0);
        float centerY = event.getY(0);
        float targetX = event.getX(1);
        float targetY = event.getY(1);

        return angle(centerX, centerY, targetX, targetY);
    }

    /**
     * Rotates the icon's drawable around its own center and then centers it on (x, y); a 40 by 40
     * drawable at (100, 200) is translated by (80, 180). Intrinsic sizes are halved with integer
     * division, so a 41-pixel width also gives 20. iconX and iconY, read by the touch hit test,
     * are set 10 pixels up and left of that point.
     */
    public static void configureIcon(StickerIcon icon, float x, float y, float rotation) {
        icon.iconX = x - 10.0F;
        icon.iconY = y - 10.0F;
        Drawable drawable = icon.drawable;
        icon.matrix.reset();
        icon.matrix.postRotate(rotation, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        icon.matrix.postTranslate(x - drawable.getIntrinsicWidth() / 2, y - drawable.getIntrinsicHeight() / 2);
    }

    /**
     * Appends the sticker as the topmost one and selects it, first moving it to the view's center
     * at its own size; a 400 by 200 sticker in a 1080 by 1920 view is translated by (340, 860),
     * and the scale by 1 leaves the matrix unchanged. With a listener set, its target must be an
     * EditImageActivity, whose two seek bars are shown and set to the sticker's alpha.
     */
    public final void addSticker(Sticker sticker) {
        float width = getWidth();
        float height = getHeight();
        float offsetX = width - sticker.getWidth();
        float offsetY = (height - sticker.getHeight()) / 2.0F;
        sticker.matrix.postTranslate(offsetX / 2.0F, offsetY);
        sticker.matrix.postScale(1.0F, 1.0F, getWidth() / 2, getHeight() / 2);
        currentSticker = sticker;
        stickers.add(sticker);
        if (onStickerOperationListener != null) {
            EditImageActivity activity = (EditImageActivity) onStickerOperationListener.target;
            activity.binding.alphaSeekBar.setVisibility(View.VISIBLE);
            activity.binding.alphaSeekBar.setProgress(sticker.getAlpha());
            activity.binding.opacitySeekBar.setVisibility(View.VISIBLE);
            activity.binding.opacitySeekBar.setProgress(sticker.getAlpha());
        }
        invalidate();
    }

    @Override
    public final void onLayout(boolean b, int i, int i1, int i2, int i3) {
        super.onLayout(b, i, i1, i2, i3);
        // Bounds are copied only when the layout changed.
        if (b) {
            canvasBound.left = i;
            canvasBound.top = i1;
            canvasBound.right = i2;
            canvasBound.bottom = i3;
        }
    }

    /**
     * Re-fits every sticker after a size change: each is centered and scaled about the view center
     * to half the factor that fits it along the view's shorter side. For a 1000 by 2000 view and a
     * 400 by 200 sticker, the translation is (300, 900) and 1000 / 400 = 2.5 is halved to 1.25.
     * The sticker's matrix is reset before sizeMatrix is applied, so earlier drags, pinches and
     * rotations do not carry over.
     */
    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null) {
                sizeMatrix.reset();

                float width = getWidth();
                float height = getHeight();

                float stickerWidth = sticker.getWidth();
                float stickerHeight = sticker.getHeight();

                float offsetX = width - stickerWidth;
                float offsetY = height - stickerHeight;

                sizeMatrix.postTranslate(offsetX / 2F, offsetY / 2F);

                float scaleFactor;

                if (width < height) {
                    scaleFactor = width / stickerWidth;
                } else {
                    scaleFactor = height / stickerHeight;
                }

                scaleFactor = scaleFactor / 2F;

                sizeMatrix.postScale(scaleFactor, scaleFactor, width / 2F, height / 2F);

                sticker.matrix.reset();
                sticker.setMatrix(sizeMatrix);

                invalidate();
            }
        }
    }

    /**
     * Children are drawn first and stickers afterwards, so stickers sit on top; any exception
     * while drawing is printed and not propagated.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);

            // The guide circle at the down point and the line to the latest finger position appear
            // only while a touch is active and drawCirclePoint is on; circleRadius stays 0 until
            // setCircleRadius is called.
            if (drawCirclePoint && touchActive) {

                canvas.drawCircle(downX, downY, circleRadius, paint);

                canvas.drawLine(downX, downY, lastTouchX, lastTouchY, paint);

            }

            drawStickers(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws each visible sticker in list order, so later ones cover earlier ones, then the
     * selection border and icons for currentSticker unless locked.
     */
    public final void drawStickers(Canvas canvas) {
        // draw stickers
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null && sticker.visible) {
                sticker.draw(canvas);
            }
        }
        // draw icons

        if (currentSticker != null && !locked && (showBorder || showIcons)) {
            // getBoundPoints gives the sticker's corners in its own space; mapping them through
            // its matrix yields on-screen corners 1 to 4 as x,y pairs.
            currentSticker.getBoundPoints(bounds);
            currentSticker.matrix.mapPoints(bitmapPoints, bounds);
            float x1 = bitmapPoints[0];
            float y1 = bitmapPoints[1];
            float x2 = bitmapPoints[2];
            float y2 = bitmapPoints[3];
            float x3 = bitmapPoints[4];
            float y3 = bitmapPoints[5];
            float x4 = bitmapPoints[6];
            float y4 = bitmapPoints[7];

            // The lines link corners 1-2, 2-4, 4-3 and 3-1, with no line between 1 and 4 or
            // between 2 and 3.
            if (showBorder) {
                mBorderPaint.setColor(Color.WHITE);
                canvas.drawLine(x1, y1, x2, y2, mBorderPaint);
                canvas.drawLine(x1, y1, x3, y3, mBorderPaint);
                canvas.drawLine(x2, y2, x4, y4, mBorderPaint);
                canvas.drawLine(x4, y4, x3, y3, mBorderPaint);
            }

            mRedDotPaint.setColor(Color.parseColor("#FE0001"));
            mWhitePaint.setColor(Color.parseColor("#ffffff"));

            if (showIcons) {
                // Icons are tilted by the direction of the edge from corner 3 to corner 4, using
                // angle with corner 4 as center; when corner 4 lies directly right of corner 3 the
                // angle is 0.
                float rotation = angle(x4, y4, x3, y3);

                for (int i = 0; i < icons.size(); i++) {
                    StickerIcon icon = icons.get(i);
                    // iconType picks the corner: 0 always sits at corner 1 and 2 at corner 3,
                    // while 1 at corner 2 and 3 at corner 4 are drawn only for the action that
                    // matches the sticker kind, so one list can hold text and image icons for the
                    // same corner.
                    switch (icon.iconType) {
                        case 0:
                            configureIcon(icon, x1, y1, rotation);
                            icon.draw(canvas);
                            break;

                        case 1:

                            // Corner 2 shows EDIT or ZOOM icons for text stickers and FLIP for
                            // image stickers.
                            if ((currentSticker instanceof TextSticker && icon.iconAction.equals("EDIT"))
                                    || (currentSticker instanceof TextSticker && icon.iconAction.equals("ZOOM"))
                                    || (currentSticker instanceof ImageSticker && icon.iconAction.equals("FLIP"))
                            ) {
                                configureIcon(icon, x2, y2, rotation);
                                icon.draw(canvas);
                            }
                            break;

                        case 2:
                            configureIcon(icon, x3, y3, rotation);
                            icon.draw(canvas);
                            break;

                        case 3:

                            // Corner 4 shows ROTATE for text stickers and ZOOM for image stickers.
                            if ((currentSticker instanceof TextSticker && icon.iconAction.equals("ROTATE"))
                                    || (currentSticker instanceof ImageSticker && icon.iconAction.equals("ZOOM"))
                            ) {
                                configureIcon(icon, x4, y4, rotation);
                                icon.draw(canvas);
                            }
                            break;

                    }
                }
            }
        }

        // Requesting another frame after every draw makes the view redraw continuously, even
        // without input.
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    /**
     * Returns the live backing list, not a copy; changes to it affect drawing and hit testing
     * directly.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }

    /**
     * Returns the first icon in list order whose iconX, iconY lies within twice iconRadius of the
     * down point, comparing squared distances to avoid a square root; with iconRadius 30 a touch
     * up to 60 pixels away hits. Relies on downX and downY being set and on positions written by
     * the last drawStickers pass.
     */
    public final StickerIcon findCurrentIconTouched() {
        for (StickerIcon icon : icons) {
            float x = icon.iconX - downX;
            float y = icon.iconY - downY;
            float distance_pow_2 = y * y + x * x;
            if (distance_pow_2 <= Math.pow(icon.iconRadius + icon.iconRadius, 2)) {
                return icon;
            }
        }
        return null;
    }

    /**
     * Scans from the end of the list because later stickers are drawn on top, so the topmost
     * sticker under the down point wins; null when none contains it.
     */
    public final Sticker findHandlingSticker() {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (isInStickerArea(stickers.get(i), downX, downY)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Hit-tests a point against a possibly rotated sticker by rotating its mapped corners and the
     * point back by the sticker's rotation, then testing the point against the axis-aligned box of
     * those corners. Writes the sticker's scratch arrays and bounds, and overwrites pointHolder.
     */
    public final boolean isInStickerArea(Sticker sticker, float downX, float downY) {
        pointHolder[0] = downX;
        pointHolder[1] = downY;

        // rotation that undoes the sticker's own rotation
        Matrix rotateMatrix = new Matrix();
        sticker.matrix.getValues(sticker.matrixValues);
        double skewX = sticker.matrixValues[Matrix.MSKEW_X];
        sticker.matrix.getValues(sticker.matrixValues);
        // For a matrix rotating by t with uniform scale s, MSCALE_X is s·cos t and MSKEW_X is
        // -s·sin t, so atan2 gives -t; the two negations cancel, leaving a rotation by -t that
        // undoes the sticker's own, e.g. -30 degrees for a sticker turned 30.
        rotateMatrix.setRotate(-(float) Math.toDegrees(-Math.atan2(skewX, sticker.matrixValues[Matrix.MSCALE_X])));

        // get the actual corners of unrotated sticker
        float[] boundPoints = sticker.boundPoints;
        sticker.getBoundPoints(boundPoints);

        // map corners with the current sticker tranformations
        float[] sp = sticker.transformedPoints;
        sticker.matrix.mapPoints(sp, boundPoints);

        float[] rp = sticker.rotatedPoints;
        rotateMatrix.mapPoints(rp, sp);

        // map the touch point with the same rotation
        float[] tp = sticker.touchPoint;
        rotateMatrix.mapPoints(tp, pointHolder);

        // Bounds start inverted at plus and minus infinity so the first corner sets all four
        // edges.
        sticker.bounds.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        // Corner coordinates are rounded to one decimal before widening the box, e.g. 99.96
        // becomes 100.0.
        for (int i = 1; i < rp.length; i += 2) {
            final float ax = Math.round(rp[i - 1] * 10) / 10f;
            final float ay = Math.round(rp[i] * 10) / 10f;
            sticker.bounds.left = ax < sticker.bounds.left ? ax : sticker.bounds.left;
            sticker.bounds.top = ay < sticker.bounds.top ? ay : sticker.bounds.top;
            sticker.bounds.right = ax <= sticker.bounds.right ? sticker.bounds.right : ax;
            sticker.bounds.bottom = ay <= sticker.bounds.bottom ? sticker.bounds.bottom : ay;
        }

        // sort swaps any inverted edges; RectF.contains then accepts points on the left and top
        // edges but not on the right or bottom ones.
        sticker.bounds.sort();

        if (sticker.bounds.contains(tp[0], tp[1])) {
            return true;
        }

        return false;
    }

    /**
     * Swaps the selected sticker for another in the same list slot, giving it the old matrix and
     * flip flags so it appears in the same place and orientation, and makes it current. With no
     * selection, the sticker from before the last setHandlingSticker call is used; if that is also
     * null, or the argument is null, no sticker is swapped.
     */
    public final void replace(Sticker sticker) {

        if (currentSticker == null) {

            currentSticker = lastHandlingSticker;

        }

        if (currentSticker != null && sticker != null) {

            float width = getWidth();
            float height = getHeight();

            sticker.setMatrix(currentSticker.matrix);

            sticker.flippedVertically = currentSticker.flippedVertically;
            sticker.flippedHorizontally = currentSticker.flippedHorizontally;
            stickers.set(stickers.indexOf(currentSticker), sticker);

            currentSticker = sticker;
            invalidate();
        }
    }

    /**
     * Takes a gesture from the child views only when its down lands on an icon or a sticker, so
     * touches elsewhere still reach the children; the down point is recorded first because both
     * hit tests read it. While locked, the default RelativeLayout decision applies.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        // if sticker is locked
        if (locked) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                return findCurrentIconTouched() != null
                        || findHandlingSticker() != null;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Apart from the locked case and a down that hits nothing while drawCirclePoint is off, every
     * event returns true, so once a gesture is accepted all its following events arrive here.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {

        // if sticker is locked
        if (locked) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A one-finger drag is assumed until an icon or a second finger changes the state.
                currentMoveState = STICKER_MOVE;
                downX = ev.getX();
                downY = ev.getY();

                touchActive = true;

                lastTouchX = ev.getX();
                lastTouchY = ev.getY();

                // The mid point comes from the sticker that was current before this touch, mapped
                // from its local center through its matrix, or (0, 0) with none; distance and
                // angle from it to the finger go into initialSpacing and initialAngle, and a
                // second finger replaces them.
                Sticker sticker = getCurrentSticker();
                if (sticker == null) {
                    midPoint.set(0, 0);
                } else {
                    midPoint.set(sticker.getWidth() * 1.0F / 2F, sticker.getHeight() * 1.0F / 2F);
                    pointHolder[0] = midPoint.x;
                    pointHolder[1] = midPoint.y;
                    sticker.matrix.mapPoints(mappedPoint, pointHolder);
                    midPoint.set(mappedPoint[0], mappedPoint[1]);
                }
                initialSpacing = distance(midPoint.x, midPoint.y, downX, downY);
                initialAngle = angle(midPoint.x, midPoint.y, downX, downY);

                // mark icons and mark sticker
                touchedIcon = findCurrentIconTouched();
                // An icon hit takes priority and keeps the selection; otherwise the down point
                // selects the topmost sticker under it, or clears the selection when none is
                // there.
                if (touchedIcon != null) {
                    currentMoveState = STICKER_BUTTON_DOWN;
                    touchedIcon.onActionDown(this, ev);
                } else {
                    currentSticker = findHandlingSticker();
                }

                // Snapshot of the selected sticker's matrix that every later move in this gesture
                // starts from.
                Sticker currentSticker = getCurrentSticker();
                if (currentSticker != null) {
                    matrix.set(currentSticker.matrix);
                }

                // With drawCirclePoint on, the gesture is kept even when nothing is hit, so the
                // guide line can follow the finger.
                if (drawCirclePoint) {
                    invalidate();
                } else if (touchedIcon == null && getCurrentSticker() == null) {

                    // Returning false for an empty down gives up the rest of the gesture; with a
                    // listener, the activity's seek bars are hidden first.
                    if (onStickerOperationListener == null) {
                        return false;
                    }

                    EditImageActivity activity = (EditImageActivity) onStickerOperationListener.target;
                    activity.binding.alphaSeekBar.setVisibility(View.GONE);
                    activity.binding.opacitySeekBar.setVisibility(View.GONE);
                    invalidate();
                    return false;
                } else {
                    invalidate();
                }

                break;
            }
            // A second finger resets the pinch baseline to the distance and angle between the two
            // pointers and moves the pivot to their midpoint; fingers at (100, 100) and (300, 500)
            // give pivot (200, 300).
            case MotionEvent.ACTION_POINTER_DOWN: {
                initialSpacing = pointerSpacing(ev);
                initialAngle = pointerAngle(ev);
                if (ev.getPointerCount() < 2) {
                    midPoint.set(0f, 0f);
                } else {
                    float width = ev.getX(0) + ev.getX(1);
                    float height = ev.getY(0) + ev.getY(1);
                    midPoint.set(width / 2, height / 2);
                }

                // Two-finger scale and rotate starts only when the second finger is inside the
                // selected sticker and the first finger's down point is not on an icon; otherwise
                // the state stays as it was.
                if (getCurrentSticker() != null
                        && isInStickerArea(getCurrentSticker(), ev.getX(1), ev.getY(1))
                        && findCurrentIconTouched() == null) {
                    currentMoveState = STICKER_ROTATE;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {

                // Read before lastClickTime is overwritten at the end of this case, so the gap to
                // the previous up can be measured.
                long clickTime = SystemClock.uptimeMillis();
                touchActive = false;

                // An icon pressed on down receives the up, but only while a sticker is still
                // selected.
                if (currentMoveState == STICKER_BUTTON_DOWN) {
                    // consider as icon tap/click
                    if (touchedIcon != null && getCurrentSticker() != null) {
                        touchedIcon.onActionUp(this, ev);
                    }
                }

                // A drag counts as a tap only if the finger ended less than touchSlop from the
                // down point on both axes; with slop 16, an up 10 pixels right and 12 down is a
                // tap.
                if (currentMoveState == STICKER_MOVE) {
                    // No significant displacement --> consider as tap
                    if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop && getCurrentSticker() != null) {
                        Sticker current_sticker = getCurrentSticker();
                        currentMoveState = STICKER_CLICK;
                        if (onStickerOperationListener != null) {

                            EditImageActivity activity = (EditImageActivity) onStickerOperationListener.target;

                            // For a text sticker the textColor field is set to red and the sticker
                            // is passed to replace on the activity's sticker view, which puts it
                            // back in its slot with its own matrix and flip flags.
                            if (current_sticker instanceof TextSticker) {

                                TextSticker textSticker = (TextSticker) current_sticker;

                                textSticker.textColor = Color.RED;
                                activity.binding.stickerView.replace(current_sticker);
                                activity.binding.stickerView.invalidate();

                            }

                            // Both seek bars are shown and set to the tapped sticker's current
                            // alpha.
                            activity.binding.opacitySeekBar.setVisibility(View.VISIBLE);
                            activity.binding.opacitySeekBar.setProgress(current_sticker.getAlpha());
                            activity.binding.alphaSeekBar.setVisibility(View.VISIBLE);
                            activity.binding.alphaSeekBar.setProgress(current_sticker.getAlpha());
                        }

                        // a second tap within the delay opens the text editor
                        if (clickTime - lastClickTime < minClickDelayTime) {
                            // On a second quick tap on a text sticker, the sticker is hidden and
                            // the activity's sticker view loses its selection, which moves into
                            // its lastHandlingSticker, before the editor opens.
                            if (onStickerOperationListener != null && getCurrentSticker() instanceof TextSticker) {
                                Sticker editedSticker = getCurrentSticker();
                                editedSticker.visible = false;
                                EditImageActivity activity = (EditImageActivity) onStickerOperationListener.target;
                                activity.binding.stickerView.setHandlingSticker(null);
                                TextStickerConfig config = ((TextSticker) editedSticker).config;
                                // The restorer receives the hidden sticker and each of its config
                                // values, and is handed to the dialog as its listener after show.
                                activity.colorListener = new StickerStateRestorer(onStickerOperationListener,
                                        editedSticker, config, config.text, config.fontIndex, config.textColorIndex,
                                        config.backgroundColorIndex, config.textureIndex, config.paddingHeight, config.shadow,
                                        config.cornerRadius, config.height, config.width, config.fullWidth,
                                        config.paddingWidth, config.shadowIndex, config.textSize, config.textColor,
                                        config.textAlpha, config.shader, config.textAlign, config.fontName,
                                        config.backgroundColor, config.hasBackground, config.backgroundAlpha);
                                // The dialog is shown only while the activity is not finishing;
                                // the restorer is stored on the activity either way.
                                if (!activity.isFinishing()) {
                                    TextEditorDialogFragment.sVisible = true;
                                    TextEditorDialogFragment dialog = new TextEditorDialogFragment();
                                    dialog.textStyle = config;
                                    dialog.show(activity.getSupportFragmentManager(), "k");
                                    dialog.listener = activity.colorListener;
                                }
                            }
                        }
                    }
                }
                // Every up ends the gesture state and becomes the reference time for the next
                // double tap, even after a drag.
                currentMoveState = STICKER_NONE;
                lastClickTime = clickTime;

                break;
            }
            // Move events apply the current state; in NONE they are ignored until the next down.
            case MotionEvent.ACTION_MOVE: {
                switch (currentMoveState) {

                    case STICKER_NONE:
                        break;
                    case STICKER_MOVE:

                        lastTouchX = ev.getX();
                        lastTouchY = ev.getY();

                        Sticker currentSticker = getCurrentSticker();
                        if (currentSticker != null) {
                            // Total displacement since the down is added to the snapshot, so each
                            // event places the sticker from where the gesture began instead of
                            // adding up small steps.
                            tempMatrix.set(matrix);
                            tempMatrix.postTranslate(ev.getX() - downX, ev.getY() - downY);
                            currentSticker.setMatrix(tempMatrix);

                            // keep the sticker's center inside the view
                            if (constrained) {
                                int width1 = getWidth();
                                int height1 = getHeight();
                                // The sticker's center is mapped to view coordinates and pushed
                                // back inside 0..width and 0..height; in a 1080-pixel-wide view a
                                // center at x 1200 gives dx = -120, and one at -50 gives dx = 50.
                                point1.set(currentSticker.getWidth() * 1.0F / 2, currentSticker.getHeight() * 1.0F / 2F);
                                pointHolder[0] = point1.x;
                                pointHolder[1] = point1.y;
                                currentSticker.matrix.mapPoints(mappedPoint, pointHolder);
                                point1.set(mappedPoint[0], mappedPoint[1]);
                                float dx = point1.x > width1 ? width1 - point1.x : (point1.x < 0 ? 0 - point1.x : 0);
                                float dy = point1.y > height1 ? height1 - point1.y : (point1.y < 0 ? 0 - point1.y : 0);
                                currentSticker.matrix.postTranslate(dx, dy);
                            }
                        }

                        break;
                    // While an icon is held, moves go to its onActionMove as long as a sticker is
                    // selected.
                    case STICKER_BUTTON_DOWN:
                        if (touchedIcon != null && getCurrentSticker() != null) {
                            touchedIcon.onActionMove(this, ev);
                        }
                        break;
                    // Scale is the ratio of current to initial finger spacing and rotation the
                    // change in finger angle, both applied around midPoint to the snapshot;
                    // fingers moving from 200 to 300 pixels apart scale by 1.5.
                    case STICKER_ROTATE:
                        if (getCurrentSticker() != null) {
                            // angle, distance
                            float spacing = pointerSpacing(ev);
                            float angleDiff = pointerAngle(ev);

                            tempMatrix.set(matrix);

                            float dx = (spacing / initialSpacing);
                            float dy = (spacing / initialSpacing);

                            tempMatrix.postScale(dx, dy, midPoint.x, midPoint.y);

                            tempMatrix.postRotate(angleDiff - initialAngle, midPoint.x, midPoint.y);

                            getCurrentSticker().setMatrix(tempMatrix);
                        }
                        break;
                }
                // Redraws after every move event, including in NONE.
                invalidate();
                break;
            }
            // Lifting any finger of a multi-touch gesture stops the drag or pinch, so the
            // remaining finger no longer moves the sticker until a new gesture starts.
            case MotionEvent.ACTION_POINTER_UP: {
                currentMoveState = STICKER_NONE;
                break;
            }
        }

        return true;
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
    }

    /**
     * Switching the guide also clears touchActive, so a circle from an earlier touch is not drawn.
     */
    public void setDrawCirclePoint(boolean drawCirclePoint) {
        this.drawCirclePoint = drawCirclePoint;
        this.touchActive = false;
    }

    /**
     * Keeps the previous selection in lastHandlingSticker, where replace can find it; passing null
     * deselects.
     */
    public void setHandlingSticker(Sticker sticker) {
        lastHandlingSticker = currentSticker;
        currentSticker = sticker;
        invalidate();
    }

    /**
     * Copies the given icons into this view's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

}
