/*
 * Robolectric tests that drive the app through its screens with AppDriver to hide photos, a video
 * and a whole album into the encrypted vault, and to move items and an album back out. They then
 * check the file system, the media store and what the vault decrypts. Helpers set up state from an
 * earlier run before launch, because the app reads it at start: lockSetEarlier stores a PIN lock
 * and hiddenEarlier places a file already encrypted into a vault album. openVault then gets past
 * the lock screen, and row, tapRow and selectFirst find and act on list items on the current
 * screen.
 */
package com.lanbetec.photography.manager.android.Activity;

import static com.lanbetec.photography.manager.android.Activity.VaultLockTest.enterPin;
import static com.lanbetec.photography.manager.android.Activity.VaultLockTest.lockSetEarlier;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import app.album.AlbumScanner;
import app.config.MediaDatabase;
import app.crypto.media.EncryptedFileManager;
import app.dialog.FileUtils;
import app.dialog.SelectionState;
import mediastore.MediaStoreSetup;

/**
 * Into the vault (each file encrypted under a new name beside its side files, the original gone
 * from the storage and the media store) and out of it (decrypted into a folder, the vault copy
 * gone).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class VaultHideTest {

    /**
     * Resolves a path under the emulated external storage root; tests read bytes from these paths
     * before acting, so the sample media must already be there.
     */
    static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static byte[] bytes(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    /** The photos and videos of a vault album (its side files left out). */
    static ArrayList<File> vaultMedia(String album) {
        ArrayList<File> media = new ArrayList<>();
        // listFiles gives null when the album folder is missing, and the ternary turns that into
        // an empty result, so callers get size 0 and get(0) fails with IndexOutOfBoundsException
        // instead of a NullPointerException.
        File[] files = new File(EncryptedFileManager.galleryDir, album).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Keeps only paths the album scanner classes as image or video, so the counts asserted
            // in tests (one hidden photo gives size 1) cover media items alone.
            if (AlbumScanner.isImageFile(file.getPath()) || AlbumScanner.isVideoFile(file.getPath())) {
                media.add(file);
            }
        }
        return media;
    }

    static boolean inMediaStore(AppDriver driver, File file) {
        // Queries the external Files collection by its _data column, with the absolute path bound
        // as the argument; any row left means the store still lists the file, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = driver.app.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                null, "_data = ?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount() > 0;
        }
    }

    /** What the phone's video decoder tells of the sample video: 2 s long, 64 x 48, one frame. */
    static void videoDecoderKnows(File video) {
        String path = video.getAbsolutePath();
        // Metadata is keyed by the exact absolute path, so this must be called with the path the
        // app later hands to MediaMetadataRetriever; the "2000" duration is what the duration side
        // file is expected to hold after hiding.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        // One frame at 1 000 000 microseconds (1 s, inside the 2000 ms duration) gives the
        // thumbnail step a 64 x 48 bitmap to write.
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    }

    /** A file hidden on an earlier run, as hiding leaves it: encrypted into the vault album, the original gone. */
    static File hiddenEarlier(String path, String album) {
        File source = storage(path);
        File folder = new File(EncryptedFileManager.galleryDir, album);
        folder.mkdirs();
        EncryptedFileManager vault = EncryptedFileManager.getInstance();
        // Adds the .nomedia marker that hiding leaves in each vault album folder, which Android
        // media scanning skips.
        vault.createNoMediaFile(folder.getPath());
        // A random UUID plus the source extension gives a fresh name that still carries a media
        // extension, which is what lets vaultMedia find it.
        File hidden = new File(folder, UUID.randomUUID() + FileUtils.getExtension(source.getName()));
        boolean video = path.endsWith(".mp4");
        // The source already has decoder metadata by the time encryptFile is called with the video
        // flag set.
        if (video) {
            videoDecoderKnows(source);
        }
        assertTrue(vault.encryptFile(source, hidden, video, null));
        // Deleting the source reproduces what hiding leaves, so a later move-out has to write the
        // original path back.
        assertTrue(source.delete());
        return hidden;
    }

    /** Starts on the vault's screen, past a PIN lock set on an earlier run. */
    static Activity openVault(AppDriver driver) {
        // The lock is stored before launch so that the Lock tab asks for the PIN instead of
        // starting lock setup.
        lockSetEarlier(driver, "PIN", "1234");
        driver.launchToMain();
        driver.tap(R.id.btn_lock);
        Activity screen = enterPin(driver, "1234");
        assertEquals(HideActivity.class, screen.getClass());
        return screen;
    }

    /** The (last) row of a list on screen that shows this text. */
    static View row(AppDriver driver, int listId, String text) {
        RecyclerView list = driver.current().findViewById(listId);
        // Scans from last child to first, so the last matching row wins; only rows currently laid
        // out as children are searched, so a row scrolled off screen is not found.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (ViewerSteps.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + text);
    }

    static Activity tapRow(AppDriver driver, int listId, String text) {
        driver.tap(row(driver, listId, text));
        return driver.settle();
    }

    /** Long-presses the first item of a list to select it, and gives back the selected media. */
    static Media selectFirst(AppDriver driver, int listId) {
        RecyclerView list = driver.current().findViewById(listId);
        driver.longPress(list.getChildAt(0));
        // The selection is read from the static SelectionState map, not from the list; the test
        // takes the first value its iterator gives as the item just long-pressed.
        return (Media) SelectionState.entries.values().iterator().next();
    }

    @Test
    public void photosHiddenFromAnAlbumAreEncryptedIntoTheVault() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        driver.launchToMain();
        tapRow(driver, R.id.rv_album, "Camera");
        Media photo = selectFirst(driver, R.id.recycler_view);
        File original = new File(photo.getPath());
        byte[] content = bytes(original);
        driver.tap(R.id.btn_options_menu);
        driver.tapInPopup(R.id.selection_hide);
        enterPin(driver, "1234");
        // After the PIN, done lands on FolderDetailsActivity, and the file is hidden only once the
        // confirm dialog there is accepted.
        Activity screen = driver.tap(R.id.iv_done);
        assertEquals(FolderDetailsActivity.class, screen.getClass());
        driver.tapInDialog(R.id.btn_confirm);

        assertFalse(original.exists());
        assertFalse(inMediaStore(driver, original));
        File hidden = vaultMedia("My Secure").get(0);
        assertEquals(1, vaultMedia("My Secure").size());
        assertTrue(new File(hidden.getParentFile(), ".nomedia").exists());
        // The vault copy must differ from the original bytes, yet decrypt back to them exactly,
        // and its names side file holds the original file name in encrypted form.
        assertFalse(Arrays.equals(content, bytes(hidden)));
        assertArrayEquals(content, EncryptedFileManager.getInstance().decryptFileBytes(hidden.getPath()));
        assertEquals(original.getName(), EncryptedFileManager.readEncryptedText(FileUtils.getNamesFile(hidden.getPath())));
    }

    @Test
    public void aVideoHiddenFromTheViewerKeepsItsDurationAndThumbnail() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        File video = storage("DCIM/Camera/VID_20240604_120000.mp4");
        videoDecoderKnows(video);
        driver.launchToMain();
        Activity screen = driver.tap(R.id.btn_videos);
        // The video is opened from the videos tab into ImagePagerActivity and hidden through that
        // screen's own menu rather than through a selection.
        driver.tap(((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0));
        screen = driver.settle();
        assertEquals(ImagePagerActivity.class, screen.getClass());
        driver.tap(R.id.more);
        driver.tapInPopup(R.id.more_hide);
        enterPin(driver, "1234");
        driver.tap(R.id.iv_done);
        driver.tapInDialog(R.id.btn_confirm);

        assertFalse(video.exists());
        File hidden = vaultMedia("My Secure").get(0);
        assertTrue(hidden.getName().endsWith(".mp4"));
        // The duration side file holds the decoder's "2000" as plain bytes, and the thumbnail is
        // non-empty because a frame was registered for the path.
        assertEquals("2000", new String(bytes(FileUtils.getDurationFile(hidden.getPath()))));
        assertTrue(FileUtils.getThumbnailFile(hidden.getPath()).length() > 0);
    }

    @Test
    public void aWholeAlbumHiddenFromTheHomeListGoesIntoTheVault() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        File original = storage("Download/sample.jpg");
        byte[] content = bytes(original);
        driver.launchToMain();
        // Long-pressing the Download row selects the whole album, and the Lock option hides its
        // files after the PIN.
        driver.longPress(row(driver, R.id.rv_album, "Download"));
        driver.tap(R.id.btn_options);
        driver.tapText("Lock");
        enterPin(driver, "1234");
        driver.tapInDialog(R.id.btn_confirm);

        assertFalse(original.exists());
        assertFalse(inMediaStore(driver, original));
        // With no album chosen, hiding takes the vault's default album.
        assertArrayEquals(content, EncryptedFileManager.getInstance().decryptFileBytes(vaultMedia("Pictures").get(0).getPath()));
    }

    @Test
    public void theVideoPickerKeepsThePinOfAnAlbumWithoutVideos() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        driver.launchToMain();
        // The Screenshots album is pinned first, then the vault's video tab and its add button are
        // opened; pinnedTb must still hold exactly one row afterwards.
        driver.longPress(row(driver, R.id.rv_album, "Screenshots"));
        driver.tap(R.id.btn_pin);
        driver.tap(R.id.btn_lock);
        enterPin(driver, "1234");
        driver.tap(R.id.ll_video);
        assertEquals(AlbumPickerActivity.class, driver.tap(R.id.btn_add).getClass());
        assertEquals(1, DatabaseUtils.queryNumEntries(MediaDatabase.instance.database, "pinnedTb"));
    }

    @Test
    public void movingOutDecryptsIntoTheChosenAlbumAndRemovesTheVaultCopy() throws Exception {
        AppDriver driver = new AppDriver();
        File original = storage("DCIM/Camera/IMG_20240601_101500.jpg");
        byte[] content = bytes(original);
        // The file is hidden before openVault launches the app, so it is the first and only item
        // in the vault list.
        File hidden = hiddenEarlier("DCIM/Camera/IMG_20240601_101500.jpg", "My Secure");
        openVault(driver);
        selectFirst(driver, R.id.rv_media);
        driver.tap(R.id.iv_menu);
        Activity screen = driver.tapInPopup(R.id.hide_media_move_out);
        assertEquals(AlbumPickerActivity.class, screen.getClass());
        tapRow(driver, R.id.rvListAlbum, "Camera");
        driver.tapInDialog(R.id.btn_confirm);

        // Moving out writes the decrypted bytes back at the original Camera path, lists it in the
        // media store again and deletes the vault copy; with nothing left, the vault list is no
        // longer shown.
        assertArrayEquals(content, bytes(original));
        assertTrue(inMediaStore(driver, original));
        assertFalse(hidden.exists());
        assertFalse(driver.current().findViewById(R.id.rv_media).isShown());
    }

    @Test
    public void aVaultAlbumMovedOutGoesToPicturesAndItsFolderIsRemoved() throws Exception {
        AppDriver driver = new AppDriver();
        byte[] content = bytes(storage("Download/sample.jpg"));
        // Hidden into a vault album named Trip, which is then the only row on the albums tab, so
        // child 0 is that album.
        hiddenEarlier("Download/sample.jpg", "Trip");
        openVault(driver);
        driver.tap(R.id.ll_albums);
        RecyclerView albums = driver.current().findViewById(R.id.rv_album);
        driver.longPress(albums.getChildAt(0));
        driver.tap(R.id.iv_menu);
        // The popup entry with id tv_edit_pw is the one that moves the selected vault album out.
        driver.tapInPopup(R.id.tv_edit_pw);
        driver.tapInDialog(R.id.btn_confirm);

        // An album moved out is restored into Pictures under the original file name, and the Trip
        // folder itself is removed.
        assertArrayEquals(content, bytes(storage("Pictures/sample.jpg")));
        assertTrue(inMediaStore(driver, storage("Pictures/sample.jpg")));
        assertFalse(new File(EncryptedFileManager.galleryDir, "Trip").exists());
    }
}
