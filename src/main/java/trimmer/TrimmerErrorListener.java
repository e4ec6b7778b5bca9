/*
 * Playback error handler for the trimmer: it marks the trimmer's fragment listener to discard on
 * exit and dismisses the shared dialog, doing nothing when no listener is attached.
 */
package trimmer;

import android.media.MediaPlayer;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

import app.dialog.DialogHelper;
import app.folder.VideoTrimFragment;

public final class TrimmerErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoTrimmer trimmerRef;

    public TrimmerErrorListener(VideoTrimmer videoTrimmer) {
        this.trimmerRef = videoTrimmer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        VideoTrimFragment trimVideoListener = this.trimmerRef.trimListener;
        if (trimVideoListener != null) {
            trimVideoListener.discardOnExit = true;
            DialogHelper.getInstance().dismiss2();
        }
        // Returning false reports the error as unhandled, so the player's own error handling still
        // follows.
        return false;
    }
}
