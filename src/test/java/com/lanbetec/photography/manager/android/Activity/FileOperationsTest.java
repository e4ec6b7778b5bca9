/*
 * Exercises file actions end to end through the app's screens, then checks the disk, the media
 * store and the viewer's list. Package-visible static helpers resolve paths under external
 * storage, query the media store by its _data column, tap a list row by its visible text, and fill
 * and confirm the input dialog; newAlbumFromHome chains several of them. Each test makes its own
 * driver and starts from the seeded folders, such as DCIM/Camera with three files.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.MediaDatabase;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import mediastore.MediaStoreSetup;

/** Share, copy, move, new albums, rename and delete, from the screens where the user does them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class FileOperationsTest {
    /**
     * Builds absolute paths from ones relative to external storage, e.g. storage("DCIM/Camera").
     */
    static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Whether the media store lists a file at this path. */
    static boolean inMediaStore(AppDriver driver, File file) {
        // The selection matches the exact absolute path; moveToFirst is true when at least one row
        // matches, and try-with-resources closes the cursor.
        try (Cursor cursor = driver.app.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, "_data = ?", new String[]{file.getPath()}, null)) {
            return cursor.moveToFirst();
        }
    }

    /** Taps the row of the list on screen that shows this album name. */
    static Activity tapRow(AppDriver driver, int listId, String name) {
        RecyclerView list = driver.current().findViewById(listId);
        // Scans from the last child down and taps the first match, so if two visible rows show the
        // name the lower one wins; rows not laid out are not seen.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (ViewerTest.showsText(list.getChildAt(i), name)) {
                driver.tap(list.getChildAt(i));
                return driver.settle();
            }
        }
        // A name that is not found fails the test, with the name as the message.
        throw new IllegalArgumentException(name);
    }

    /** Types into the input dialog on screen and confirms it. */
    static Activity typeAndConfirm(AppDriver driver, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(text);
        return driver.tapInDialog(R.id.tv_input_confirm);
    }

    @Test
    public void shareSendsTheSelectedItemsOfAnAlbum() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        tapRow(driver, R.id.rv_album, "Camera");
        RecyclerView grid = driver.current().findViewById(R.id.recycler_view);
        // Each long press selects one grid item, giving two selected items.
        driver.longPress(grid.getChildAt(0));
        driver.longPress(grid.getChildAt(1));
        // The share action sits on the actionCopy button; the chooser it starts carries the real
        // send intent as EXTRA_INTENT.
        Intent chooser = ViewerTest.handOff(driver, driver.current().findViewById(R.id.actionCopy));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // Items are shared as content URIs of the app's provider, not as file paths.
        assertTrue(uris.get(0).toString().startsWith("content://com.lanbetec.photography.manager.android.provider/external/DCIM/Camera/"));
    }

    @Test
    public void moreThanAHundredItemsAreNotShared() throws Exception {
        AppDriver driver = new AppDriver();
        // 101 copies of the sample photo, one more than the share limit of 100.
        for (int i = 0; i < 101; i++) {
            File copy = storage("DCIM/Trip/IMG_" + i + ".jpg");
            copy.getParentFile().mkdirs();
            Files.copy(storage("Download/sample.jpg").toPath(), copy.toPath());
        }
        driver.launchToMain();
        tapRow(driver, R.id.rv_album, "Trip");
        // The long press starts selection, and select all then takes all 101.
        driver.longPress(((RecyclerView) driver.current().findViewById(R.id.recycler_view)).getChildAt(0));
        android.view.View all = driver.current().findViewById(R.id.chk_selectAll);
        driver.tap(all);
        assertNull(ViewerTest.handOff(driver, driver.current().findViewById(R.id.actionCopy)));
        // Nothing is handed off, and the toast quotes the limit as the string "100".
        assertTrue(ViewerTest.showsText(ShadowToast.getLatestToast().getView(), driver.app.getString(R.string.select_limit_warning, "100")));
    }

    @Test
    public void copyAndMoveFromTheViewerPutTheFileInThePickedAlbum() throws Exception {
        AppDriver driver = new AppDriver();
        ImagePagerActivity viewer = ViewerTest.openViewer(driver, 1);
        String name = viewer.getCurrentMedia().getName();
        // Copy leaves the source in Camera, and the new file under Download is registered in the
        // media store.
        driver.tap(ViewerTest.popupEntry(driver, viewer, R.id.copyItem));
        tapRow(driver, R.id.rvListAlbum, "Download");
        assertTrue(storage("DCIM/Camera/" + name).exists());
        assertTrue(inMediaStore(driver, storage("Download/" + name)));

        // Move from the same viewer removes the source file and its store row, and the viewer's
        // list is down to two.
        driver.tap(ViewerTest.popupEntry(driver, viewer, R.id.moveItem));
        tapRow(driver, R.id.rvListAlbum, "Screenshots");
        assertFalse(storage("DCIM/Camera/" + name).exists());
        assertFalse(inMediaStore(driver, storage("DCIM/Camera/" + name)));
        assertTrue(inMediaStore(driver, storage("Pictures/Screenshots/" + name)));
        assertEquals(2, viewer.mediaList.size());
    }

    @Test
    public void aCopyNeverOverwritesAndLeavingThePickerCopiesNothing() throws Exception {
        AppDriver driver = new AppDriver();
        ImagePagerActivity viewer = ViewerTest.openViewer(driver, 1);
        String base = viewer.getCurrentMedia().getName().replace(".jpg", "");
        // Copies the same item into Download twice; the second copy gets " (1)" instead of
        // replacing the first.
        for (int i = 0; i < 2; i++) {
            driver.tap(ViewerTest.popupEntry(driver, viewer, R.id.copyItem));
            tapRow(driver, R.id.rvListAlbum, "Download");
        }
        assertTrue(storage("Download/" + base + " (1).jpg").exists());

        driver.tap(ViewerTest.popupEntry(driver, viewer, R.id.copyItem));
        // Backing out of the album picker returns to the viewer, and Download still holds three
        // files, so this third attempt copied nothing.
        driver.tap(R.id.btnBack);
        assertEquals(viewer, driver.current());
        assertEquals(3, storage("Download").list().length);
    }

    /** From the home menu, makes an album of this name and fills it with the Camera album's first item. */
    static void newAlbumFromHome(AppDriver driver, String name) {
        // Path: home menu, the option row, the name dialog, the album picker on Camera, that
        // album's first item, and then the secondary action that files it into the new album.
        driver.launchToMain();
        driver.tap(R.id.more);
        driver.tapInPopup(R.id.txt_layout_option);
        typeAndConfirm(driver, name);
        tapRow(driver, R.id.rvListAlbum, "Camera");
        driver.tap(((RecyclerView) driver.current().findViewById(R.id.rv_list)).getChildAt(0));
        driver.tap(R.id.btn_secondary_action);
    }

    @Test
    public void newAlbumFromTheHomeMenuIsFilledWithTheChosenMedia() throws Exception {
        AppDriver driver = new AppDriver();
        newAlbumFromHome(driver, "Trips");
        // The item is moved, not copied: the new album holds one file and Camera is down to two.
        assertEquals(1, storage("Pictures/Trips").list().length);
        assertEquals(2, storage("DCIM/Camera").list().length);
        assertTrue(inMediaStore(driver, storage("Pictures/Trips").listFiles()[0]));
    }

    @Test
    public void aNewAlbumNamedWithSpacesGetsAFolderOfItsOwn() throws Exception {
        AppDriver driver = new AppDriver();
        newAlbumFromHome(driver, "  ");
        // A name of spaces only is kept as is, giving a folder named by two spaces under Pictures,
        // with no file placed loose in Pictures.
        assertEquals(1, storage("Pictures/  ").list().length);
        assertEquals(0, storage("Pictures").listFiles(File::isFile).length);
    }

    @Test
    public void aNewAlbumNeedsANameAndAnExistingOneIsFilled() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.launchToMain();
        driver.tap(R.id.more);
        driver.tapInPopup(R.id.txt_layout_option);
        // An empty name is refused, and the home screen stays in front.
        typeAndConfirm(driver, "");
        assertEquals(main, driver.current());

        // The pickers of copy and move make an album too.
        ImagePagerActivity viewer = ViewerTest.openFirstItem(driver, 1);
        String name = viewer.getCurrentMedia().getName();
        driver.tap(ViewerTest.popupEntry(driver, viewer, R.id.copyItem));
        Activity picker = driver.settle();
        driver.tap(R.id.btnDone);
        // In the copy picker a name of spaces is refused too, and the picker stays.
        typeAndConfirm(driver, "  ");
        assertEquals(picker, driver.current());

        driver.tap(R.id.btnDone);
        // Naming an existing album makes no new folder: the copy goes into Screenshots, which then
        // holds two files.
        typeAndConfirm(driver, "Screenshots");
        assertEquals(viewer, driver.current());
        assertTrue(storage("Pictures/Screenshots/" + name).exists());
        assertEquals(2, storage("Pictures/Screenshots").list().length);
    }

    @Test
    public void renameChangesAnItemsAndAnAlbumsName() throws Exception {
        AppDriver driver = new AppDriver();
        ImagePagerActivity viewer = ViewerTest.openViewer(driver, 1);
        String name = viewer.getCurrentMedia().getName();
        driver.tap(ViewerTest.popupEntry(driver, viewer, R.id.rename));
        typeAndConfirm(driver, "Holiday");
        // The extension is kept, so "Holiday" becomes Holiday.jpg.
        assertEquals("Holiday.jpg", viewer.binding.tvName.getText().toString());
        assertFalse(storage("DCIM/Camera/" + name).exists());
        assertTrue(inMediaStore(driver, storage("DCIM/Camera/Holiday.jpg")));

        // Two backs return to the home album list, where the second row is the Camera album.
        driver.back();
        driver.back();
        RecyclerView albums = driver.current().findViewById(R.id.rv_album);
        driver.longPress(albums.getChildAt(1));
        driver.tap(R.id.btn_options);
        driver.tapInPopup(R.id.btn_rename);
        typeAndConfirm(driver, "Summer");
        // The album rename renames the folder on disk, so DCIM/Camera is gone and the renamed
        // file's store row is under DCIM/Summer.
        assertTrue(inMediaStore(driver, storage("DCIM/Summer/Holiday.jpg")));
        assertFalse(storage("DCIM/Camera").exists());
        assertTrue(driver.shows("Summer"));
    }

    @Test
    public void renameRefusesAnEmptyOrUsedName() throws Exception {
        AppDriver driver = new AppDriver();
        ImagePagerActivity viewer = ViewerTest.openViewer(driver, 1);
        String first = viewer.getCurrentMedia().getName();
        String second = ((com.lanbetec.photography.manager.android.Model.Media) viewer.mediaList.get(1)).getName();
        long secondSize = storage("DCIM/Camera/" + second).length();
        driver.tap(ViewerTest.popupEntry(driver, viewer, R.id.rename));
        // A blank name is refused here, and the next attempt uses the second item's name.
        typeAndConfirm(driver, " ");
        driver.tap(ViewerTest.popupEntry(driver, viewer, R.id.rename));
        typeAndConfirm(driver, second.replace(".jpg", ""));
        // Both refusals leave the first file and its shown name as they were, and the second file
        // keeps its size, so it was not overwritten.
        assertEquals(first, viewer.binding.tvName.getText().toString());
        assertTrue(storage("DCIM/Camera/" + first).exists());
        assertEquals(secondSize, storage("DCIM/Camera/" + second).length());

        driver.back();
        driver.back();
        RecyclerView albums = driver.current().findViewById(R.id.rv_album);
        driver.longPress(albums.getChildAt(1));
        driver.tap(R.id.btn_options);
        driver.tapInPopup(R.id.btn_rename);
        typeAndConfirm(driver, "");
        driver.tap(R.id.btn_options);
        driver.tapInPopup(R.id.btn_rename);
        // Created just before confirming, so the name Taken is already in use; after both refusals
        // Camera still holds its three files.
        storage("DCIM/Taken").mkdirs();
        typeAndConfirm(driver, "Taken");
        assertEquals(3, storage("DCIM/Camera").list().length);
    }

    @Test
    public void deleteMovesTheItemToTheRecycleBin() throws Exception {
        AppDriver driver = new AppDriver();
        ImagePagerActivity viewer = ViewerTest.openViewer(driver, 1);
        String name = viewer.getCurrentMedia().getName();
        driver.tap(R.id.lockItem);
        // With the recycle bin on, the confirmation's title is the move-to-trash text.
        assertEquals(driver.app.getString(R.string.title_move_to_trash), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        driver.tapInDialog(R.id.btn_confirm);
        // The file now sits in the app's trash folder, and the first trash entry records its
        // original path.
        assertTrue(new File(driver.app.getExternalFilesDir("trash"), name).exists());
        assertFalse(storage("DCIM/Camera/" + name).exists());
        assertFalse(inMediaStore(driver, storage("DCIM/Camera/" + name)));
        assertEquals(storage("DCIM/Camera/" + name).getPath(), MediaDatabase.instance.getTrash().get(0).getPathOrg());
        assertEquals(2, viewer.mediaList.size());
    }

    @Test
    public void withTheRecycleBinOffAVideoIsDeletedForGood() throws Exception {
        AppDriver driver = new AppDriver();
        // Turns the bin off through preferences file MyPref and key KEY_PREF_TRASH; commit writes
        // before it returns, so the setting is in place before the viewer opens.
        driver.app.getSharedPreferences("MyPref", 0).edit().putBoolean("KEY_PREF_TRASH", false).commit();
        ImagePagerActivity viewer = ViewerTest.openViewer(driver, 1);
        ViewerTest.swipeTo(driver, viewer, "VID_20240604_120000.mp4");
        driver.tap(R.id.lockItem);
        // With the bin off, the dialog warns that the deletion cannot be undone.
        assertEquals(driver.app.getString(R.string.msg_delete_cannot_undo), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_subtitle)).getText().toString());
        driver.tapInDialog(R.id.btn_confirm);
        assertFalse(storage("DCIM/Camera/VID_20240604_120000.mp4").exists());
        assertFalse(inMediaStore(driver, storage("DCIM/Camera/VID_20240604_120000.mp4")));
        // No trash row is recorded and the trash folder stays empty.
        assertTrue(MediaDatabase.instance.getTrash().isEmpty());
        assertEquals(Arrays.asList(), Arrays.asList(driver.app.getExternalFilesDir("trash").list()));
    }
}
