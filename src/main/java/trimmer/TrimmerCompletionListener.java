/*
 * When playback reaches the end, rewinds the trimmer's VideoView to startTime, so replay begins at
 * the trim start instead of the clip's end. startTime is a float of milliseconds, truncated to int
 * for seekTo.
 */
package trimmer;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

public final class TrimmerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoTrimmer trimmerRef;

    public TrimmerCompletionListener(VideoTrimmer videoTrimmer) {
        this.trimmerRef = videoTrimmer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoTrimmer videoTrimmer = this.trimmerRef;
        ((VideoView) videoTrimmer.findView(2131362798)).seekTo((int) videoTrimmer.startTime);
    }
}
