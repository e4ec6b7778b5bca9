/*
 * Uses VaultHideTest's helpers to put encrypted copies of camera media into named vault albums
 * before launch, then opens the vault and checks its photo, video and album tabs, an album's
 * content, and the viewer that shows decrypted photos and plays decrypted videos through
 * ExoPlayer. It also checks the actions on albums (rename, delete) and on media (copy, move,
 * share, delete). rows counts only lists on screen, albumMenu and rename drive the albums popup,
 * and playFirstVaultVideo waits on the player. Results are read from the vault folders under
 * EncryptedFileManager.galleryDir through vaultMedia.
 */
package com.lanbetec.photography.manager.android.Activity;

import static com.lanbetec.photography.manager.android.Activity.VaultHideTest.bytes;
import static com.lanbetec.photography.manager.android.Activity.VaultHideTest.hiddenEarlier;
import static com.lanbetec.photography.manager.android.Activity.VaultHideTest.openVault;
import static com.lanbetec.photography.manager.android.Activity.VaultHideTest.row;
import static com.lanbetec.photography.manager.android.Activity.VaultHideTest.selectFirst;
import static com.lanbetec.photography.manager.android.Activity.VaultHideTest.storage;
import static com.lanbetec.photography.manager.android.Activity.VaultHideTest.tapRow;
import static com.lanbetec.photography.manager.android.Activity.VaultHideTest.vaultMedia;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.crypto.media.EncryptedFileManager;
import app.folder.VideoPlayerFragment;
import mediastore.MediaStoreSetup;

/**
 * The vault's screens: its photos, videos and albums, an album's content, the viewer that shows
 * and plays the decrypted files, and what is done there to albums and to media.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class VaultBrowserTest {

    static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // A list that is not shown counts as 0 rows, so an empty state that hides the list reads
        // as empty.
        return list.isShown() ? list.getAdapter().getItemCount() : 0;
    }

    /** Long-presses the album row that shows this name, then opens the albums menu on it. */
    static void albumMenu(AppDriver driver, String album) {
        // Switches to the albums tab first, so the named row is present.
        driver.tap(R.id.ll_albums);
        driver.longPress(row(driver, R.id.rv_album, album));
        driver.tap(R.id.iv_menu);
    }

    static void rename(AppDriver driver, String album, String name) {
        albumMenu(driver, album);
        // In this menu R.id.tv_remove_pw opens the name dialog.
        driver.tapInPopup(R.id.tv_remove_pw);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(name);
        driver.tapInDialog(R.id.tv_input_confirm);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVaultListsItsPhotosVideosAndAlbumsAndShowsAPhotoDecrypted() throws Exception {
        AppDriver driver = new AppDriver();
        hiddenEarlier("DCIM/Camera/IMG_20240601_101500.jpg", "My Secure");
        hiddenEarlier("DCIM/Camera/VID_20240604_120000.mp4", "Trip");
        Activity screen = openVault(driver);
        // driver.tap returns the current screen, so each tab's list is counted right after
        // switching: 1 photo, 1 video, 2 albums.
        assertEquals(1, rows(screen, R.id.rv_media));
        assertEquals(1, rows(driver.tap(R.id.ll_video), R.id.rv_media));
        assertEquals(2, rows(driver.tap(R.id.ll_albums), R.id.rv_album));

        screen = tapRow(driver, R.id.rv_album, "My Secure");
        assertEquals(HideFolderDetailsActivity.class, screen.getClass());
        assertEquals(1, rows(screen, R.id.rv_media));
        driver.tap(((RecyclerView) screen.findViewById(R.id.rv_media)).getChildAt(0));
        screen = driver.settle();

        assertEquals(ImagePagerHideActivity.class, screen.getClass());
        // Drawn, the image shows itself once its tiles are decoded from the decrypted bytes.
        View window = screen.getWindow().getDecorView();
        // Drawing the window into a bitmap-backed canvas starts the image's tile decoding; settle
        // lets it finish before the alpha is read.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        driver.settle();
        assertEquals(1f, screen.findViewById(R.id.iv_image).getAlpha(), 0f);

        // A touch on the photo brings the bars; from the more menu the photo leaves the vault.
        View photo = screen.findViewById(R.id.iv_image);
        // A touch at half the photo's width brings up the bars that hold the more button.
        driver.touch(photo, photo.getWidth() / 2f);
        driver.tap(R.id.more);
        // Unhide opens an album picker; picking Camera and confirming puts the plain file back
        // there and empties the album.
        assertEquals(AlbumPickerActivity.class, driver.tapText("Unhide").getClass());
        tapRow(driver, R.id.rvListAlbum, "Camera");
        driver.tapInDialog(R.id.btn_confirm);
        assertTrue(storage("DCIM/Camera/IMG_20240601_101500.jpg").exists());
        assertTrue(vaultMedia("My Secure").isEmpty());
    }

    @Test
    public void aHiddenVideoPlaysFromItsDecryptedBytes() throws Exception {
        AppDriver driver = new AppDriver();
        hiddenEarlier("DCIM/Camera/VID_20240604_120000.mp4", "Trip");
        ExoPlayer player = playFirstVaultVideo(driver);
        // The MP4 container was read: its video track and its length are known.
        assertEquals(null, player.getPlayerError());
        assertTrue(player.getCurrentTracks().containsType(C.TRACK_TYPE_VIDEO));
        assertTrue(player.getDuration() > 0);
    }

    @Test
    public void aHiddenVideoWithSubtitlesPlaysWithThemFromTheDecryptedBytes() throws Exception {
        AppDriver driver = new AppDriver();
        // The subtitle file shares the video's base name and is written before hiding, and a text
        // track is expected on playback.
        java.nio.file.Files.write(storage("DCIM/Camera/VID_20240604_120000.srt").toPath(), "1\n00:00:00,000 --> 00:00:01,000\nHello\n".getBytes());
        hiddenEarlier("DCIM/Camera/VID_20240604_120000.mp4", "Trip");
        ExoPlayer player = playFirstVaultVideo(driver);
        assertEquals(null, player.getPlayerError());
        assertTrue(player.getCurrentTracks().containsType(C.TRACK_TYPE_VIDEO));
        assertTrue(player.getCurrentTracks().containsType(C.TRACK_TYPE_TEXT));
    }

    /** Opens the vault's videos, taps the first and waits until its player is ready or failed. */
    private static ExoPlayer playFirstVaultVideo(AppDriver driver) {
        openVault(driver);
        Activity screen = driver.tap(R.id.ll_video);
        driver.tap(((RecyclerView) screen.findViewById(R.id.rv_media)).getChildAt(0));
        screen = driver.settle();

        assertEquals(ImagePagerHideActivity.class, screen.getClass());
        ExoPlayer player = null;
        // The player is taken from the VideoPlayerFragment among the pager's fragments; if there
        // are several, the last one found wins.
        for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page instanceof VideoPlayerFragment) {
                player = ((VideoPlayerFragment) page).player;
            }
        }
        // Settles at most 20 times, stopping at READY or at an error; it returns either way, so
        // callers check both.
        for (int wait = 0; wait < 20 && player.getPlaybackState() != Player.STATE_READY && player.getPlayerError() == null; wait++) {
            driver.settle();
        }
        return player;
    }

    @Test
    public void aVaultAlbumIsRenamedButNotToAnEmptyOrATakenName() throws Exception {
        AppDriver driver = new AppDriver();
        hiddenEarlier("DCIM/Camera/IMG_20240601_101500.jpg", "My Secure");
        File video = hiddenEarlier("DCIM/Camera/VID_20240604_120000.mp4", "Trip");
        openVault(driver);
        // A blank name and a name already taken are both refused: the video stays where it was and
        // My Secure still holds one file.
        rename(driver, "Trip", " ");
        rename(driver, "Trip", "My Secure");
        assertTrue(video.exists());
        assertEquals(1, vaultMedia("My Secure").size());

        // An accepted rename moves the folder: the old one is gone and the file keeps its name in
        // the new one.
        rename(driver, "Trip", "Holiday");
        assertFalse(new File(EncryptedFileManager.galleryDir, "Trip").exists());
        assertEquals(video.getName(), vaultMedia("Holiday").get(0).getName());
        assertTrue(ViewerSteps.shows(driver.current().findViewById(R.id.rv_album), "Holiday"));
    }

    @Test
    public void deletingAVaultAlbumRemovesItsFolder() throws Exception {
        AppDriver driver = new AppDriver();
        hiddenEarlier("DCIM/Camera/IMG_20240601_101500.jpg", "My Secure");
        hiddenEarlier("DCIM/Camera/VID_20240604_120000.mp4", "Trip");
        openVault(driver);
        albumMenu(driver, "Trip");
        // In this menu R.id.tv_menu_pw is delete album.
        driver.tapInPopup(R.id.tv_menu_pw);
        driver.tapInDialog(R.id.btn_confirm);

        assertFalse(new File(EncryptedFileManager.galleryDir, "Trip").exists());
        assertEquals(1, vaultMedia("My Secure").size());
        // Only the other album's row is left.
        assertEquals(1, rows(driver.current(), R.id.rv_album));
    }

    @Test
    public void aVaultAlbumsMenuDeletesItsSelectedMedia() throws Exception {
        AppDriver driver = new AppDriver();
        hiddenEarlier("DCIM/Camera/IMG_20240601_101500.jpg", "Trip");
        hiddenEarlier("DCIM/Camera/VID_20240604_120000.mp4", "Trip");
        openVault(driver);
        driver.tap(R.id.ll_albums);
        tapRow(driver, R.id.rv_album, "Trip");
        selectFirst(driver, R.id.rv_media);
        driver.tap(R.id.btn_options);
        // In the album's options popup R.id.tv_popup_second deletes the selection; one of Trip's
        // two files remains.
        driver.tapInPopup(R.id.tv_popup_second);
        driver.tapInDialog(R.id.btn_confirm);
        assertEquals(1, vaultMedia("Trip").size());
        assertEquals(1, rows(driver.current(), R.id.rv_media));
    }

    @Test
    public void hiddenMediaAreCopiedThenMovedToAnotherVaultAlbum() throws Exception {
        AppDriver driver = new AppDriver();
        File photo = hiddenEarlier("DCIM/Camera/IMG_20240601_101500.jpg", "My Secure");
        hiddenEarlier("DCIM/Camera/VID_20240604_120000.mp4", "Trip");
        // The encrypted bytes are taken before copying, to check later that copies keep them
        // unchanged.
        byte[] encrypted = bytes(photo);
        openVault(driver);
        selectFirst(driver, R.id.rv_media);
        driver.tap(R.id.iv_menu);
        driver.tapInPopup(R.id.hide_media_copy_to);
        tapRow(driver, R.id.rv_album, "Trip");
        // Copying keeps the source, so Trip holds its video plus the copy.
        driver.tap(R.id.iv_done);
        assertTrue(photo.exists());
        assertEquals(2, vaultMedia("Trip").size());

        selectFirst(driver, R.id.rv_media);
        driver.tap(R.id.iv_menu);
        driver.tapInPopup(R.id.hide_media_move_to);
        tapRow(driver, R.id.rv_album, "Trip");
        driver.tap(R.id.iv_done);
        // Moving removes the source; Trip now holds the video, the copy and the moved photo.
        assertFalse(photo.exists());
        assertEquals(3, vaultMedia("Trip").size());
        for (File file : vaultMedia("Trip")) {
            if (file.getName().endsWith(".jpg")) {
                // Each photo in Trip holds the same encrypted bytes as the source.
                assertArrayEquals(encrypted, bytes(file));
            }
        }
    }

    @Test
    public void sharingHiddenMediaHandsOnDecryptedCopies() throws Exception {
        AppDriver driver = new AppDriver();
        // The plain bytes are read before hiding, while the file is still at its camera path.
        byte[] content = bytes(storage("DCIM/Camera/IMG_20240601_101500.jpg"));
        hiddenEarlier("DCIM/Camera/IMG_20240601_101500.jpg", "My Secure");
        openVault(driver);
        selectFirst(driver, R.id.rv_media);
        driver.tap(R.id.iv_menu);
        driver.tapInPopup(R.id.hide_media_share);

        // The last handed-off intent is the chooser, and the share intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = driver.handedOff.get(driver.handedOff.size() - 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is read as a list when present, otherwise as a single Uri.
        Uri shared = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM) != null
                ? (Uri) share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0) : share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = driver.app.getContentResolver().openInputStream(shared)) {
            // Reading the shared Uri must give back the original plain bytes.
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    @Test
    public void deletingHiddenMediaRemovesThemAndTheirSideFiles() throws Exception {
        AppDriver driver = new AppDriver();
        File video = hiddenEarlier("DCIM/Camera/VID_20240604_120000.mp4", "Trip");
        openVault(driver);
        driver.tap(R.id.ll_video);
        selectFirst(driver, R.id.rv_media);
        driver.tap(R.id.iv_menu);
        driver.tapInPopup(R.id.hide_media_delete);
        driver.tapInDialog(R.id.btn_confirm);

        assertFalse(video.exists());
        // One entry is left in Trip after the video and its side files are deleted.
        assertEquals(1, new File(EncryptedFileManager.galleryDir, "Trip").list().length);
        // With its only video gone, the list counts 0, whether it is hidden or empty.
        assertEquals(0, rows(driver.current(), R.id.rv_media));
    }
}
