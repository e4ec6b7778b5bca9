/*
 * Seek bar listener shared by two screens and chosen by kind. For kind 0 it scrubs a
 * VideoTrimmer's video, pausing playback while the user drags and seeking on release; for any
 * other kind it turns the progress into an equal margin around an ImageEditorFragment's source
 * image. The target is cast on every callback, so it must match the kind given at construction.
 */
package trimmer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

import app.editor.ImageEditorFragment;

public final class TrimmerSeekListener implements SeekBar.OnSeekBarChangeListener {
    // 0: target is a VideoTrimmer, otherwise an ImageEditorFragment
    public final int kind;
    public final Object target;

    public TrimmerSeekListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void startTracking(SeekBar seekBar) {
    }

    private final void stopTracking(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int kind = this.kind;
        Object obj = this.target;
        if (kind != 0) {
            ImageEditorFragment imageEditorFragment = (ImageEditorFragment) obj;
            // The margin comes from passing the fragment's context and the progress to
            // com.bumptech.glide.d_2.k.
            int margin = com.bumptech.glide.d_2.k(imageEditorFragment.requireContext(), progress);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageEditorFragment.sourceImage.getLayoutParams();
            layoutParams.setMargins(margin, margin, margin, margin);
            imageEditorFragment.sourceImage.setLayoutParams(layoutParams);
            // requestLayout and invalidate make the new margins take effect on the next layout and
            // draw.
            imageEditorFragment.sourceImage.requestLayout();
            imageEditorFragment.sourceImage.invalidate();
            return;
        }
        VideoTrimmer videoTrimmer = (VideoTrimmer) obj;
        // Every change, whether from the user or from code, goes to clampProgress together with
        // its fromUser flag.
        videoTrimmer.clampProgress(progress, fromUser);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        Object obj = this.target;
        // Editor seek bars need nothing at the start or end of a drag.
        if (kind != 0) {
            return;
        }
        VideoTrimmer videoTrimmer = (VideoTrimmer) obj;
        // Pending what-2 messages are removed from the trimmer's progressHandler so none fire
        // during the drag.
        videoTrimmer.progressHandler.removeMessages(2);
        ((VideoView) videoTrimmer.findView(2131362798)).pause();
        ((ImageView) videoTrimmer.findView(2131362235)).setVisibility(View.VISIBLE);
        // Listeners are told with false, the same flag used on release.
        videoTrimmer.notifyProgressListeners(false);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        Object obj = this.target;
        if (kind != 0) {
            return;
        }
        VideoTrimmer videoTrimmer = (VideoTrimmer) obj;
        // On release, playback stays paused and the video seeks to progress taken as thousandths
        // of the duration: progress 250 on a 60000 ms clip seeks to 15000 ms.
        videoTrimmer.progressHandler.removeMessages(2);
        ((VideoView) videoTrimmer.findView(2131362798)).pause();
        ((ImageView) videoTrimmer.findView(2131362235)).setVisibility(View.VISIBLE);
        ((VideoView) videoTrimmer.findView(2131362798)).seekTo((int) ((((float) seekBar.getProgress()) * videoTrimmer.duration) / 1000.0f));
        videoTrimmer.notifyProgressListeners(false);
    }
}
