package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.media3.common.Player;

import app.folder.VideoPlayerFragment;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import mediastore.MediaStoreSetup;

/** Videos play through media3: on the viewer's video page, and in PlayVideoActivity for a video another app opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class VideoPlaybackTest {
    /** Waits for the player's own thread until the player reaches this state. */
    static void awaitState(AppDriver driver, Player player, int state) throws InterruptedException {
        for (int i = 0; i < 100 && player.getPlaybackState() != state; i++) {
            Thread.sleep(50);
            driver.settle();
        }
        assertEquals(state, player.getPlaybackState());
    }

    @Test
    public void videoPagePlaysPausesAndSeeksWithItsControls() throws Exception {
        AppDriver driver = new AppDriver();
        ImagePagerActivity viewer = ViewerTest.openViewer(driver, 1);
        ViewerTest.swipeTo(driver, viewer, "VID_20240604_120000.mp4");
        VideoPlayerFragment page = (VideoPlayerFragment) viewer.adapter.registeredFragments.get(viewer.binding.viewPager.getCurrentItem());
        Player player = page.player;
        awaitState(driver, player, Player.STATE_READY);
        assertFalse(player.getPlayWhenReady());

        driver.tapNow(page.getView().findViewById(R.id.iv_play));
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, page.binding.playerView.getVisibility());
        assertEquals(View.GONE, page.binding.controlContainer.getVisibility());
        // A tap on the playing video shows its controls.
        driver.tapNow(page.binding.playerView);
        driver.tapNow(page.pauseButton);
        assertFalse(player.getPlayWhenReady());
        driver.tapNow(page.forwardButton);
        assertTrue(player.getCurrentPosition() > 0);
        driver.tapNow(page.rewindButton);
        assertEquals(0L, player.getCurrentPosition());

        // The one-second video plays to its end, where the page rewinds it and pauses.
        driver.tap(page.playButton);
        awaitState(driver, player, Player.STATE_READY);
        assertFalse(player.getPlayWhenReady());
        assertEquals(0L, player.getCurrentPosition());
        assertEquals(View.VISIBLE, page.playButton.getVisibility());
    }

    @Test
    public void aVideoOpenedByAnotherAppPlaysAtOnceAndNoVideoClosesTheScreen() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        Uri video = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_20240604_120000.mp4"));
        PlayVideoActivity screen = (PlayVideoActivity) driver.open(new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/mp4").setClass(driver.app, PlayVideoActivity.class));
        assertEquals(video, screen.player.getCurrentMediaItem().localConfiguration.uri);
        // It played without a tap through its one second, and the screen rewound and paused it.
        awaitState(driver, screen.player, Player.STATE_READY);
        assertFalse(screen.player.getPlayWhenReady());
        // Back at its start: the player's thread may have shown the first frame before the pause.
        assertTrue(screen.player.getCurrentPosition() < 100);

        int screens = driver.stack.size();
        driver.open(new Intent(driver.app, PlayVideoActivity.class));
        assertEquals(screens, driver.stack.size());
    }
}
