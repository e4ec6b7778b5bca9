/*
 * Runs when the player is ready. It fits the VideoView inside its container while keeping the
 * video's aspect ratio, reads the duration into the VideoTrimmer, picks initial start and end
 * times, moves the range seek bar thumbs to match, seeks to the start and refreshes the time
 * labels. It writes the trimmer's fields directly, so later readers of startTime, endTime,
 * duration and rangeDuration see the values set here.
 */
package trimmer;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.RangeSeekBarView;
import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

public final class TrimmerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoTrimmer trimmerRef;

    public TrimmerPreparedListener(VideoTrimmer videoTrimmer) {
        this.trimmerRef = videoTrimmer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoTrimmer videoTrimmer = this.trimmerRef;
        // videoWidth holds the video's width-to-height ratio, e.g. 1920x1080 gives about 1.78.
        float videoWidth = ((float) mediaPlayer.getVideoWidth()) / ((float) mediaPlayer.getVideoHeight());
        int width = ((RelativeLayout) videoTrimmer.findView(2131362360)).getWidth();
        int height = ((RelativeLayout) videoTrimmer.findView(2131362360)).getHeight();
        float f = (float) width;
        float f2 = (float) height;
        ViewGroup.LayoutParams layoutParams = ((VideoView) videoTrimmer.findView(2131362798)).getLayoutParams();
        // A video wider than the container fills its width, e.g. ratio 2.35 in 1080x600 gives
        // 1080x459; otherwise it fills the height, e.g. 1.78 in 1080x600 gives 1066x600.
        if (videoWidth > f / f2) {
            layoutParams.width = width;
            layoutParams.height = (int) (f / videoWidth);
        } else {
            layoutParams.width = (int) (f2 * videoWidth);
            layoutParams.height = height;
        }
        ((VideoView) videoTrimmer.findView(2131362798)).setLayoutParams(layoutParams);
        ((ImageView) videoTrimmer.findView(2131362235)).setVisibility(View.VISIBLE);
        // VideoView.getDuration is in milliseconds and returns -1 when the duration is not yet
        // known.
        videoTrimmer.duration = (float) ((VideoView) videoTrimmer.findView(2131362798)).getDuration();
        int i = (int) videoTrimmer.duration;
        boolean z = true;
        // Since duration is the float of the int i, it is never below i, so this outer branch runs
        // only when the duration is -1.
        if (videoTrimmer.duration < ((float) i) || i == -1) {
            // With currentIndex -1 or below the duration, the whole clip is selected and z stays
            // false, so the thumbs are not moved.
            if (videoTrimmer.duration > ((float) videoTrimmer.currentIndex) || videoTrimmer.currentIndex == -1) {
                videoTrimmer.startTime = 0.0f;
                videoTrimmer.endTime = videoTrimmer.duration;
                z = false;
            } else {
                int i2 = videoTrimmer.currentIndex / 2;
                videoTrimmer.startTime = (videoTrimmer.duration / 2.0f) - ((float) i2);
                videoTrimmer.endTime = (videoTrimmer.duration / 2.0f) + ((float) i2);
            }
        } else {
            // Centres a window of i milliseconds on the midpoint, which spans nearly the whole
            // clip: for 10001 ms, i3 is 5000, giving start 0.5 and end 10000.5.
            int i3 = i / 2;
            videoTrimmer.startTime = (videoTrimmer.duration / 2.0f) - ((float) i3);
            videoTrimmer.endTime = (videoTrimmer.duration / 2.0f) + ((float) i3);
        }
        // Thumb values are percentages of the duration, so the example above gives about 0 and
        // 100.
        if (z) {
            ((RangeSeekBarView) videoTrimmer.findView(2131362697)).setThumbValue(0, (videoTrimmer.startTime * 100.0f) / videoTrimmer.duration);
            ((RangeSeekBarView) videoTrimmer.findView(2131362697)).setThumbValue(1, (videoTrimmer.endTime * 100.0f) / videoTrimmer.duration);
        }
        ((VideoView) videoTrimmer.findView(2131362798)).seekTo((int) videoTrimmer.startTime);
        // rangeDuration starts as the whole duration, not as endTime minus startTime.
        videoTrimmer.rangeDuration = videoTrimmer.duration;
        RangeSeekBarView rangeSeekBarView = (RangeSeekBarView) videoTrimmer.findView(2131362697);
        // minThumbGap is set from the current distance between the two thumb positions, read after
        // setThumbValue may have moved them.
        rangeSeekBarView.minThumbGap = ((Thumb) rangeSeekBarView.getThumbs().get(1)).position - ((Thumb) rangeSeekBarView.getThumbs().get(0)).position;
        float startOffset = ((Thumb) rangeSeekBarView.getThumbs().get(0)).offset;
        // notifyRelease is called after each thumb's offset is read.
        rangeSeekBarView.notifyRelease();
        float endOffset = ((Thumb) rangeSeekBarView.getThumbs().get(1)).offset;
        rangeSeekBarView.notifyRelease();
        // Labels are refreshed last so they show the final startTime and endTime.
        videoTrimmer.updateTimeLabels();
    }
}
