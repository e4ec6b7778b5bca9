/*
 * run picks the output file and has trim write the cut into a ".part" file beside it. It then
 * renames that file onto the output and posts the Uri, or a failure, to the main thread. trim
 * selects the audio and video tracks and copies the rotation hint. It then seeks and copies
 * samples until one passes the end time, shifting timestamps so the first copied sample is at
 * zero.
 */
package background;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.dialog.DialogHelper;
import app.folder.VideoTrimFragment;

/**
 * Copies the part of a video between startMs and endMs into an MP4, without re-encoding: the cut
 * starts at the key frame at or before startMs. The output is outputPath, or a new MP4_<time>.mp4
 * file when outputPath is a folder; it may be the source itself, which is then replaced once the
 * copy is complete. The result goes to the fragment on the main thread; on failure the loading
 * dialog is closed.
 */
public final class TrimTask implements Runnable {
    public final String sourcePath;
    public final String outputPath;
    public final long startMs;
    public final long endMs;
    public final VideoTrimFragment listener;

    public TrimTask(String sourcePath, String outputPath, long startMs, long endMs, VideoTrimFragment listener) {
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Stays null on any exception, and that null is how the posted step chooses between
        // saveResult and closing the dialog.
        Uri result = null;
        try {
            File output = new File(outputPath);
            if (output.isDirectory()) {
                output = new File(output, "MP4_" + System.currentTimeMillis() + ".mp4");
            }
            // Writing elsewhere first keeps the source readable for the whole copy when it is also
            // the output, and a failed trim leaves only the ".part" file.
            File partial = new File(output.getPath() + ".part");
            // Milliseconds become the microseconds MediaExtractor uses: 1500 ms gives 1500000.
            trim(sourcePath, partial.getPath(), startMs * 1000, endMs * 1000);
            // renameTo reports failure by returning false, so it is turned into an exception to
            // reach the catch and leave result null.
            if (!partial.renameTo(output)) {
                throw new IOException("Cannot write " + output);
            }
            result = Uri.fromFile(output);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Uri uri = result;
        // The fragment and the dialog are touched only from the main looper, whatever thread run
        // was called on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uri != null && listener != null) {
                    listener.saveResult(uri);
                } else {
                    DialogHelper.getInstance().dismiss2();
                }
            }
        });
    }

    /**
     * Muxes the audio and video samples from startUs to endUs, shifted to start at 0.
     */
    public static void trim(String source, String destination, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(destination, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE of any selected track,
            // so one buffer holds any sample.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // -1 marks a track that is neither audio nor video; its samples are skipped when
                // writing.
                muxerTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    muxerTracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            // The orientation hint, like addTrack, has to be set before muxer.start.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) {
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } finally {
                retriever.release();
            }
            muxer.start();
            // The copy can begin before startUs. With key frames at 4000000 and 6000000, a start
            // of 5000000 begins at 4000000.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                long sampleUs = extractor.getSampleTime();
                // A negative size means the end of the stream. The first sample of any track past
                // endUs ends the copy, and a sample exactly at endUs is kept.
                if (info.size < 0 || sampleUs > endUs) {
                    break;
                }
                if (firstUs < 0) {
                    firstUs = sampleUs;
                }
                // With the first sample at 4000000, one at 4500000 is written at 500000. The max
                // keeps an interleaved earlier sample from getting a negative time.
                info.presentationTimeUs = Math.max(0, sampleUs - firstUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                int track = muxerTracks[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // Reached only when the copy completes; the finally releases the muxer and the
            // extractor either way.
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}
