/*
 * Routes touch events from a view to a gesture helper on the host object, with mode choosing the
 * host and whether the event is consumed. Most modes pass the event to a scale or zoom detector
 * and return false, so the view still handles it. The others compute a rating, pause and resume a
 * story, schedule a popup resize or drive a photo view.
 */
package app.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanbetec.photography.manager.android.Activity.PlaceActivity;
import com.lanbetec.photography.manager.android.Activity.StoryFullImageActivity;
import com.lanbetec.photography.manager.android.Activity.TrashActivity;
import com.lanbetec.photography.manager.android.PhotoView.PhotoView;
import com.lanbetec.photography.manager.android.StoriesProgressView.StoriesProgressView;
import com.lanbetec.photography.manager.android.Utils.RatingBar;
import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

import app.folder.AlbumDetailFragment;
import app.folder.AlbumFragment;
import app.folder.FolderFragment;
import app.folder.HideFolderFragment;
import app.folder.HideImageFragment;
import app.folder.HideMediaListFragment;
import app.folder.PhotoFragment;
import app.popup.PopupHolder;
import stories.StoryItemView;
import stories.StoryProgress;

public final class TouchListener implements View.OnTouchListener {
    public final int mode;

    public final Object target;
    public TouchListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = true;
        boolean z2 = false;
        Object obj = target;
        switch (mode) {
            case 0:
                RatingBar ratingBar = (RatingBar) obj;
                // An indicator bar ignores touches, but the event is still consumed.
                if (!ratingBar.isIndicator) {
                    // x is truncated to whole pixels. With starSize 40 and starPadding 5, one star
                    // cell is 50 px wide. A touch at 130 gives 130 / 50 = 2.6 stars; a step of 0.5
                    // floors that to 2.5, and roundUp lifts any remainder to the next step, 3.0.
                    float f = (int) motionEvent.getX();
                    float f2 = 0.0f;
                    if (f >= 0.0f && f <= (float) ratingBar.getWidth()) {
                        float f3 = ratingBar.starSize + (((float) ratingBar.starPadding) * 2.0f);
                        // Touches within the first quarter of one star cell (under 12.5 px in that
                        // example) set the rating to 0.
                        if (f < f3 * 0.25f) {
                            f2 = 0.0f;
                        } else {
                            // A zero step would make the remainder NaN, so any step of zero or
                            // less is replaced by 0.1, and the bar keeps that value.
                            if (ratingBar.stepSize <= 0.0f) {
                                ratingBar.stepSize = 0.1f;
                            }
                            float f4 = ratingBar.stepSize;
                            float f5 = ((f - f3) / f3) + 1.0f;
                            f2 = f5 - (f5 % f4);
                            if (ratingBar.roundUp) {
                                f2 += Math.signum(f5 % f4) * f4;
                            }
                        }
                    }
                    // Touches outside the bar clamp to 0 on the left and to numStars on the right.
                    if (f < 0.0f) {
                        f2 = 0.0f;
                    } else if (f > ((float) ratingBar.getWidth())) {
                        f2 = (float) ratingBar.numStars;
                    }
                    ratingBar.updateRating(f2);
                }
                return true;
            case 1:
                int i = VideoTrimmer.DEFAULT_PROGRESS;
                ((GestureDetector) obj).onTouchEvent(motionEvent);
                return true;
            case 2:
                ((PlaceActivity) obj).scaleDetector.onTouchEvent(motionEvent);
                break;
            case 3:
                int action = motionEvent.getAction();
                StoryFullImageActivity storyFullImageActivity = (StoryFullImageActivity) obj;
                // ACTION_DOWN (0) records the press time and pauses the progress. ACTION_UP (1)
                // resumes the current bar's animation, if there is one, and consumes the event
                // only when the press outlasted animationDuration, so a short tap returns false
                // and passes through.
                if (action != 0) {
                    if (action == 1) {
                        long currentTimeMillis = System.currentTimeMillis();
                        StoriesProgressView storiesProgressView = storyFullImageActivity.progressView;
                        int i2 = storiesProgressView.current;
                        if (i2 >= 0) {
                            StoryProgress storyProgress = ((StoryItemView) storiesProgressView.progressBars.get(i2)).animation;
                            if (storyProgress != null) {
                                storyProgress.paused = false;
                            }
                        }
                        if (storyFullImageActivity.animationDuration >= currentTimeMillis - storyFullImageActivity.startTime) {
                            z = false;
                        }
                        z2 = z;
                    }
                } else {
                    storyFullImageActivity.startTime = System.currentTimeMillis();
                    storyFullImageActivity.progressView.pause();
                }
                return z2;
            case 4:
                ((TrashActivity) obj).scaleDetector.onTouchEvent(motionEvent);
                break;
            case 5:
                int action2 = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                PopupHolder popupHolder = (PopupHolder) obj;
                // A press inside the showing popup's bounds schedules resizeRunnable after 250 ms,
                // and lifting the finger cancels it, so only a held press runs it. The event is
                // never consumed.
                if (action2 == 0 && popupHolder.popup != null && popupHolder.popup.isShowing() && x >= 0 && x < popupHolder.popup.getWidth() && y >= 0 && y < popupHolder.popup.getHeight()) {
                    popupHolder.handler.postDelayed(popupHolder.resizeRunnable, 250);
                }
                if (action2 == 1) {
                    popupHolder.handler.removeCallbacks(popupHolder.resizeRunnable);
                }
                return false;
            case 6:
                ((AlbumDetailFragment) obj).scaleDetector.onTouchEvent(motionEvent);
                break;
            case 7:
                ((FolderFragment) obj).zoomDetector.onTouchEvent(motionEvent);
                break;
            case 8:
                // With two or more pointers, the parent may not intercept at the edges, which
                // keeps pinch zoom inside the photo; single-finger gestures let the parent take
                // over at an edge.
                if (motionEvent.getPointerCount() >= 2) {
                    ((PhotoView) ((PhotoFragment) obj).binding.photoView).setAllowParentInterceptOnEdge(false);
                } else {
                    ((PhotoView) ((PhotoFragment) obj).binding.photoView).setAllowParentInterceptOnEdge(true);
                }
                ((PhotoView) ((PhotoFragment) obj).binding.photoView).getAttacher().onTouch(view, motionEvent);
                return true;
            case 9:
                ((HideFolderFragment) obj).scaleDetector.onTouchEvent(motionEvent);
                break;
            case 10:
                ((HideMediaListFragment) obj).scaleDetector.onTouchEvent(motionEvent);
                break;
            case 11:
                // This detector's own result alone decides whether the event is consumed.
                return ((HideImageFragment) obj).gestureDetector.onTouchEvent(motionEvent);
            default:
                ((AlbumFragment) obj).scaleDetector.onTouchEvent(motionEvent);
                break;
        }
        // Detector-only modes end here and leave the event unconsumed.
        return false;
    }
}
