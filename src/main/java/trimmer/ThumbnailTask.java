/*
 * Background job that samples evenly spaced frames from the timeline view's video, scales them to
 * thumbnail size and hands them on through UiExecutor.handler. run uses the started flag so
 * extraction happens at most once per instance, clears ThumbnailExtractor.current first, and calls
 * onFinish afterwards even if extraction throws. The MediaMetadataRetriever is created and
 * released within one extraction, and a failure before the post leaves the timeline without any
 * posted thumbnails.
 */
package trimmer;

import a3.t_2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.util.LongSparseArray;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.TimeLineView;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import utils.ThumbnailExtractor;
import utils.UiExecutor;

public final class ThumbnailTask implements Runnable {
    public boolean done;
    public Future future;
    public final AtomicBoolean started;
    public long timestamp;
    public final TimeLineView timeLine;
    public final int width;

    public ThumbnailTask(TimeLineView timeLineView, int i) {
        this.timeLine = timeLineView;
        this.width = i;
        this.started = new AtomicBoolean();
    }

    public final void onFinish() {
    }

    @Override
    public final void run() {
        // getAndSet flips the flag atomically, so a second or concurrent call to run skips the
        // work entirely.
        if (!this.started.getAndSet(true)) {
            try {
                ThumbnailExtractor.current.set(null);
                extractThumbnails();
            } finally {
                onFinish();
            }
        }
    }

    public final void extractThumbnails() {
        int viewWidth = this.width;
        TimeLineView timeLineView = this.timeLine;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            LongSparseArray thumbnails = new LongSparseArray();
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(timeLineView.getContext(), timeLineView.videoUri);
            // duration in microseconds
            long durationUs = Long.parseLong(mediaMetadataRetriever.extractMetadata(9)) * 1000L;
            int frameHeight = timeLineView.frameHeight;
            // This first frame is used only for its aspect ratio when working out how many
            // thumbnails fit across the view.
            Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(0L, 2);
            // Example: view width 1080, frame 1920x1080 and frameHeight 100 give a thumbnail width
            // of 177, so 1080/177 is about 6.1, ceil gives 7, and the floor below raises it to 8.
            int count = (int) (float) Math.ceil((float) viewWidth
                    / (int) ((float) frameAtTime.getWidth() / frameAtTime.getHeight() * frameHeight));
            if (count < 8) {
                count = 8;
            }
            // Thumbnail width is always one eighth of the view, e.g. 1080/8 = 135, whatever count
            // came out above.
            int thumbWidth = viewWidth / 8;
            // Example: a 10 s clip is 10,000,000 microseconds, so with 8 thumbnails the frames are
            // taken every 1,250,000 microseconds.
            long interval = durationUs / count;
            for (int i = 0; i < count; i++) {
                long index = i;
                Bitmap frame = mediaMetadataRetriever.getFrameAtTime(index * interval, 2);
                // Frames the retriever cannot produce are skipped, leaving gaps in the index keys
                // rather than null entries.
                if (frame != null) {
                    thumbnails.put(index, ThumbnailUtils.extractThumbnail(frame, thumbWidth, frameHeight, 2));
                }
            }
            t_2 task = new t_2(timeLineView, thumbnails, 7, false);
            // The map is handed to t_2 and queued on UiExecutor.handler with no delay.
            UiExecutor.handler.postDelayed(task, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            // errors are silently ignored
        } finally {
            // Release runs in finally so the retriever is freed on success and on failure alike.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
