/*
 * Drives the video trimmer under Robolectric, giving its media shadows a 3000 ms duration, one
 * blank 64x36 frame and one video track whose samples are SAMPLES, and firing the player's
 * prepared callback by hand. Setup opens the clip from the viewer, reaches the trimmer view
 * through the activity's fragment, and settles. Tests move the end handle by a fraction of the
 * range bar's width, save, wait for the activity to finish, and then read the written file and the
 * trimmer's times.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.VideoTrimmer.View.RangeSeekBarView;
import com.lanbetec.photography.manager.android.VideoTrimmer.View.TimeLineView;
import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import mediastore.MediaStoreSetup;

/**
 * The video trimmer, opened from the viewer's edit button on DCIM/Camera/VID_20240604_120000.mp4.
 * The machine has no media framework: the phone's (the clip's 3 s length, its first frame, its
 * one video track) is given to Robolectric's media shadows, and its player reports ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditVideoTest {
    /**
     * The track's whole content; the written file is expected to hold exactly these bytes.
     */
    private static final byte[] SAMPLES = {1, 2, 3, 4, 5, 6, 7, 8};

    private AppDriver driver;
    private File video;
    private EditVideoActivity screen;
    private VideoTrimmer trimmer;

    @Before
    public void openTrimmer() throws Exception {
        driver = new AppDriver();
        // This must be the path the app opens, so that the data registered below answers its
        // queries.
        video = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_20240604_120000.mp4");
        Context context = RuntimeEnvironment.getApplication();
        // Registered before the viewer opens, so the duration and frame are there when the trimmer
        // first reads them.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.fromFile(video)), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(context, Uri.fromFile(video), 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), MediaFormat.createVideoFormat("video/avc", 64, 36), SAMPLES);

        // Picks the viewer item by the .mp4 suffix.
        ViewerSteps.openInViewer(driver, ".mp4");
        screen = (EditVideoActivity) driver.tap(R.id.edit_item);
        trimmer = (VideoTrimmer) screen.trimmerFragment.viewHolder.trimmer;
        VideoView player = trimmer.findViewById(R.id.main_video_view);
        // The video view reports 3000 ms, and calling the prepared listener the trimmer registered
        // tells it that the player is ready.
        shadowOf(player).setDuration(3000);
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
        driver.settle();
    }

    /** Drags the end handle to where the range bar's width is shared fraction : 1 - fraction. */
    private void dragEndTo(float fraction) {
        RangeSeekBarView range = trimmer.findViewById(R.id.timeLineBar);
        // Thumb 1 is the end handle; its position is in pixels along the bar, so a fraction of
        // rangeWidth puts it that far along.
        range.setThumbPosition(1, range.rangeWidth * fraction);
    }

    private void save() throws InterruptedException {
        driver.tap(screen.findViewById(R.id.action_save));
        // Saving ends with the activity finishing, so the test polls for that before it checks
        // anything.
        ViewerSteps.runUntil(screen::isFinishing);
        driver.settle();
    }

    @Test
    public void trimWritesAnMp4BesideTheVideoThatTheViewerShows() throws Exception {
        // The timeline has thumbnails made from the registered frame.
        assertTrue(((TimeLineView) trimmer.findViewById(R.id.timeLineView)).frameBitmaps.size() > 0);
        dragEndTo(0.5f);
        save();

        // Named like other copies: the base name plus " (1)".
        File trimmed = new File(video.getParent(), "VID_20240604_120000 (1).mp4");
        assertArrayEquals(SAMPLES, Files.readAllBytes(trimmed.toPath()));
        ImagePagerActivity viewer = (ImagePagerActivity) driver.current();
        assertEquals(trimmed.getPath(), viewer.getCurrentMedia().getPath());
        assertEquals(4, viewer.mediaList.size());
    }

    @Test
    public void aRangeUnderOneSecondIsStretchedToOne() throws Exception {
        dragEndTo(0.05f);
        assertTrue(trimmer.rangeDuration < 1000);
        save();
        // After saving, the range spans 1000 ms within half a millisecond, so the short selection
        // was widened to one second.
        assertEquals(1000f, trimmer.endTime - trimmer.startTime, 0.5f);
    }
}
