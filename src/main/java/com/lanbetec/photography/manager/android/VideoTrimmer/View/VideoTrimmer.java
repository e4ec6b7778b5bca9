/*
 * A composite trimming view that inflates its layout into itself and wires the VideoView, seek bar
 * and RangeSeekBarView to listener objects built with this trimmer. Thumb drags on the
 * RangeSeekBarView set startTime and endTime through the registered TrimmerHolder.
 * notifyProgressListeners reads the playback position and passes it through the TrimmerRef list to
 * onVideoProgress, which moves the seek bar and pauses at endTime. trimVideo stretches a short
 * selection and starts a TrimTask on a new thread that reports to trimListener. Child views are
 * reached through findView, which caches them by id.
 */
package com.lanbetec.photography.manager.android.VideoTrimmer.View;

import app.gesture.TapListener;

import app.dialog.TouchListener;

import background.TrimTask;

import trimmer.Thumb;
import trimmer.TrimmerCompletionListener;
import trimmer.TrimmerErrorListener;
import trimmer.TrimmerHandler;
import trimmer.TrimmerHolder;
import trimmer.TrimmerPreparedListener;
import trimmer.TrimmerRef;
import trimmer.TrimmerSeekListener;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.folder.VideoTrimFragment;

public final class VideoTrimmer extends FrameLayout {
    /**
     * Cache from view id to view used by findView; only views that were found are stored.
     */
    public final LinkedHashMap viewCache;
    /**
     * Starts with one TrimmerRef to this trimmer; notifyProgressListeners(false) uses only the
     * first entry.
     */
    public ArrayList progressListeners;
    public boolean paused = true;
    public int currentIndex = -1;
    /**
     * Total length, in the unit of startTime and endTime, which are handed to VideoView.seekTo as
     * milliseconds. A value of 0 disables progress updates and seek bar moves.
     */
    public float duration;
    public float startTime;
    public float endTime;
    /**
     * endTime minus startTime, kept current by RangeSeekBarView.setThumbPosition.
     */
    public float rangeDuration;

    public VideoTrimFragment trimListener;
    public String outputPath;
    public static final int DEFAULT_PROGRESS = 0;
    public final TrimmerHandler progressHandler;
    public Uri videoUri;

    public VideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        viewCache = new LinkedHashMap();
        progressHandler = new TrimmerHandler(this);
        // Inflated with attachToRoot true, so the child views exist and findView can find them
        // from here on.
        LayoutInflater.from(context).inflate(2131558627, this, true);

        progressListeners = new ArrayList();
        progressListeners.add(new TrimmerRef(this));

        GestureDetector detector = new GestureDetector(getContext(), new TapListener(this, 2));

        ((VideoView) findView(2131362798)).setOnErrorListener(new TrimmerErrorListener(this));

        ((VideoView) findView(2131362798)).setOnTouchListener(new TouchListener(detector, 1));

        ((SeekBar) findView(2131362219)).setOnSeekBarChangeListener(new TrimmerSeekListener(this, 0));

        // Registers with the range seek bar, creating its listener list on first use, so thumb
        // drags update this trimmer's times.
        TrimmerHolder holder = new TrimmerHolder(this);
        RangeSeekBarView seekBarView = (RangeSeekBarView) findView(2131362697);
        if (seekBarView.listeners == null) {
            seekBarView.listeners = new ArrayList();
        }
        seekBarView.listeners.add(holder);

        ((VideoView) findView(2131362798)).setOnPreparedListener(new TrimmerPreparedListener(this));
        ((VideoView) findView(2131362798)).setOnCompletionListener(new TrimmerCompletionListener(this));

        // The timeline is inset on both sides by the left thumb bitmap's width.
        int offset = ((Thumb) ((RangeSeekBarView) findView(2131362697)).getThumbs().get(0)).index;
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) ((TimeLineView) findView(2131362699)).getLayoutParams();
        layoutParams.setMargins(offset, 0, offset, 0);
        ((TimeLineView) findView(2131362699)).setLayoutParams(layoutParams);
    }
    /**
     * Defaults lazily to the external storage root with a trailing separator, unless setOutputPath
     * was called.
     */
    private String getOutputPath() {
        if (outputPath == null) {
            outputPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
        }
        return outputPath;
    }
    public void setOutputPath(String path) {
        outputPath = path;
    }
    /**
     * The seek bar runs on a 0 to 1000 scale: with duration 20000, a time of 5000 sets progress
     * 250. Nothing moves while duration is 0 or less.
     */
    private void setProgressBarPosition(float timeMs) {
        if (duration > 0) {
            int seekPosition = (int) (((timeMs * 1000))  / duration);
            ((SeekBar) findView(2131362219)).setProgress(seekPosition);
        }
    }
    public final View findView(int id) {
        Integer key = id;
        if (this.viewCache.containsKey(key)) {
            return (View) this.viewCache.get(key);
        } else {
            View view = this.findViewById(id);
            if (view == null) {
                return null;
            } else {
                this.viewCache.put(id, view);
                return view;
            }
        }
    }
    /**
     * Skipped until duration is nonzero. Passes the VideoView's current position to each listener,
     * or only to the first when allListeners is false.
     */
    public final void notifyProgressListeners(boolean allListeners) {
        if (this.duration != 0.0F) {
            int currentPosition = ((VideoView) this.findView(2131362798)).getCurrentPosition();
            if (allListeners) {
                for (TrimmerRef ref : (ArrayList<TrimmerRef>) this.progressListeners) {
                    ref.trimmer.onVideoProgress(currentPosition);
                }
            } else {
                ((TrimmerRef) this.progressListeners.get(0)).trimmer.onVideoProgress(currentPosition);
            }
        }
    }
    /**
     * Maps seek bar progress back to a time: progress 250 of duration 20000 gives 5000. For user
     * moves, it snaps the bar to startTime or endTime when the time falls outside the range. Only
     * the bar moves; the video is not seeked.
     */
    public final void clampProgress(int seekTo, boolean fromUser) {
        float seekPos = (seekTo * (float)duration) / 1000.0F;
        if (fromUser) {
            float time = startTime;
            if (seekPos < time) {
                setProgressBarPosition(time);
            } else {
                time = endTime;
                if (seekPos > time) {
                    setProgressBarPosition(time);
                }
            }
        }
    }
    public final void trimVideo() {
        try {
            ImageView imageView = (ImageView) this.findView(2131362235);
            Objects.requireNonNull(imageView);
            imageView.setVisibility(0);
            View videoView = this.findView(2131362798);
            Objects.requireNonNull(videoView);
            ((VideoView) videoView).pause();

            // Video length in milliseconds from the metadata. The retriever is released even when
            // reading fails, and a missing value makes parseLong throw into the outer catch.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            long videoDuration;
            try {
                mediaMetadataRetriever.setDataSource(this.getContext(), this.videoUri);
                videoDuration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                mediaMetadataRetriever.release();
            }

            Uri uri = videoUri;
            String path = uri.getPath();
            // A URI without a path becomes an empty path.
            if (path == null) {
                path = "";
            }
            File file = new File(path);

            // Stretch a selection shorter than one second to one second
            if (rangeDuration < 1000.0F) {
                // Example: a start of 2000 and an end of 2600 give remain 400. The end becomes
                // 3000 if more than 400 remains after it; otherwise the start becomes 1600 if it
                // exceeds 400; otherwise the times stay as they are.
                float remain = 1000F - rangeDuration;
                float diff = videoDuration - endTime;
                if (diff > remain) {
                    endTime = endTime + remain;
                } else {
                    diff = startTime;
                    if (diff > remain) {
                        startTime = startTime - remain;
                    }
                }
            }

            File outputPathFile = new File(getOutputPath());
            getContext();

            // Trimming runs on its own thread with the times truncated to long. Any exception
            // before this point is only printed, and no TrimTask starts.
            new Thread(new TrimTask(
                    file.getPath(),
                    outputPathFile.getAbsolutePath(),
                    (long) startTime,
                    (long) endTime,
                    trimListener
            )).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final void updateTimeLabels() {
        ((TextView) findView(2131362679)).setText(util.AlbumFiles.formatTime((float) startTime));
        ((TextView) findView(2131362680)).setText(util.AlbumFiles.formatTime(endTime));
    }


    public final void onVideoProgress(float timeMs) {
        if (((VideoView) findView(2131362798)) == null) return;

        View handleView = findView(2131362219);
        // The seek bar handle is hidden while the time is at or before both startTime and endTime,
        // and shown otherwise.
        if (!(timeMs > startTime) && !(timeMs > endTime)) {
            handleView.setVisibility(GONE);
        } else {
            handleView.setVisibility(View.VISIBLE);
        }

        // At or past endTime, playback stops: pending messages with code 2 are dropped, the video
        // pauses, the image view shows and paused is set. The bar is not moved in this case.
        if (timeMs >= endTime) {
            progressHandler.removeMessages(2);
            View videoView = findView(2131362798);
            ((VideoView) videoView).pause();
            ((ImageView) findView(2131362235)).setVisibility(VISIBLE);
            paused = true;
            return;
        }
        setProgressBarPosition(timeMs);
    }

}
