/*
 * A single gesture listener that serves several unrelated views. The kind field chooses how target
 * is cast and what a gesture does. Kind 1 forwards a confirmed tap as a click on a
 * SubsamplingScaleImageView. Kind 2 toggles playback in a VideoTrimmer, and kind 3 flips the
 * global SelectionState flag for a HideImageFragment. Kind 0 forwards long presses to a
 * PhotoAttacher's long-click listener and declines flings. Every other kind and gesture falls back
 * to the default listener.
 */
package app.gesture;

import android.app.Activity;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import app.dialog.SelectionState;
import app.folder.HideImageFragment;

import com.lanbetec.photography.manager.android.Activity.MediaViewerActivity;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.SubScaleView.SubsamplingScaleImageView;
import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

public final class TapListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    /**
     * Its runtime type must match kind. Each branch casts it without checking, so a mismatch
     * throws ClassCastException when the gesture arrives.
     */
    public final Object target;


    public TapListener(final Object target, final int i) { super(); kind = i; this.target = target; }

    @Override public boolean onSingleTapConfirmed(final MotionEvent e) {
        switch (kind) {
            case 1: {
                ((SubsamplingScaleImageView) target).performClick();
                return true;
            }
            case 2: {
                VideoTrimmer currentTrimStage = (VideoTrimmer) target;
                boolean playing = ((VideoView) currentTrimStage.findView(R.id.video_loader)).isPlaying();

                // Message code 2 on the trimmer's progress handler. Pausing removes any pending
                // code-2 message, and resuming sends one. This keeps the progress updates tied to
                // playback.
                final int UpdateTimerStartVideoCommand = 2;
                final Handler mProgressHandler = currentTrimStage.progressHandler;

                if (playing) {
                    ((ImageView) currentTrimStage.findView(R.id.stateImage)).setVisibility(View.VISIBLE);
                    mProgressHandler.removeMessages(UpdateTimerStartVideoCommand);
                    ((VideoView) currentTrimStage.findView(R.id.video_loader)).pause();
                } else {
                    ((ImageView) currentTrimStage.findView(R.id.stateImage)).setVisibility(View.GONE);
                    // After a pause marked by the trimmer, playback restarts from its startTime
                    // instead of the current position. The flag is cleared first, so this seek
                    // happens only once per pause.
                    if (currentTrimStage.paused) {
                        currentTrimStage.paused = false;
                        ((VideoView) currentTrimStage.findView(R.id.video_loader)).seekTo((int) currentTrimStage.startTime);
                    }
                    mProgressHandler.sendEmptyMessage(UpdateTimerStartVideoCommand);
                    ((VideoView) currentTrimStage.findView(R.id.video_loader)).start();
                }

                return true;
            }
            case 3: {

                // The flag is read before the flip at the end of this case, so the branch taken
                // depends on the state before the tap.
                final var MirrorModeStarted = SelectionState.isEnabled;
                final var currentActivity = (HideImageFragment) target;
                if (MirrorModeStarted) {
                    if (currentActivity.isAdded() && currentActivity.getActivity() != null) {
                        final Activity owner = (MediaViewerActivity) currentActivity.requireActivity();
                        // This runs only while the fragment is still attached to an activity. The
                        // work is posted onto that activity's UI thread.
                        owner.runOnUiThread(new com.bumptech.glide.manager.p_2(1, owner, false));
                    }
                }
                else {
                    currentActivity.refreshHostActivity();
                }
                // The flag flips even when the fragment was detached and nothing was posted. Each
                // confirmed tap therefore toggles the mode exactly once.
                SelectionState.isEnabled = !SelectionState.isEnabled;
                return true;
            }
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override public boolean onFling( MotionEvent mDown,final MotionEvent moveEvent,final float olderVelocityPX,final float curVelocityPX) {
        // Kind 0 declines every fling and returns false. Flings on the photo view are handled by
        // TouchHandler's own velocity tracking instead.
        if (0!= kind) return super.onFling(mDown,moveEvent,olderVelocityPX,curVelocityPX);
        return false;
    }

    @Override final public void onLongPress(final MotionEvent ev) {
        switch (kind) {
            case 0: {
                final var target = (PhotoAttacher) this.target;
                // A missing long-click listener makes the long press a no-op.
                if (null != target.longClickListener) target.longClickListener.onLongClick(target.imageView);
                break;
            }
            default:
                super.onLongPress(ev);
        }
    }
}
