/*
 * Drives the main screen's home album list through a scripted driver with the scanner shadow,
 * checking each result in the list, the preferences and the app database. In every test the camera
 * tile is the first entry, an album with an empty name that names renders as "", followed by the
 * albums as "name count". Helpers find a tile by that label and long-press it to start selection,
 * drain the intents the screen started for a result, and build two-finger pinches that go through
 * the recycler view's own touch handling.
 */
package app.folder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.config.MediaDatabase;
import app.ui2.AlbumGridHolder;
import mediastore.MediaStoreSetup;
import prefs.PrefsHelper;

/**
 * The home tab: the albums of the shared storage after the camera tile, the camera, the layout,
 * column and sort menus, and the selected albums' pin, hide, share, rename and delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class HomeAlbumsTest {

    @Test
    public void homeListsTheAlbumsWithCountsAfterTheCameraTileAndAPinchChangesTheColumns() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        FolderFragment home = main.folderFragment;
        assertEquals(Arrays.asList("", "Camera 3", "Download 1", "Screenshots 1"), names(home));
        assertTrue(driver.shows("Take a photo"));
        assertTrue(driver.shows("3 items"));
        // The header counts the three albums, not the camera tile before them.
        assertTrue(home.layoutBinding.header.txtAlbumInfo.getText().toString().startsWith("3 items | "));
        RecyclerView list = (RecyclerView) home.binding.listAlbum;
        // The camera album's tile shows its newest photo.
        ImageView thumbnail = ((AlbumGridHolder) list.findViewHolderForAdapterPosition(1)).binding.thumbnail;
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // From 3 columns, bringing the fingers 100 px closer gives 4, then spreading them 200 px
        // further apart gives 2, and the last count is stored as the folder thumbnail column
        // preference.
        pinch(list, 300, 200);
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        pinch(list, 100, 300);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, PrefsHelper.getInt(main, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN"));
    }

    @Test
    public void theCameraTileAsksForTheCameraPermissionThenOpensTheCameraApp() throws Exception {
        // A handler for ACTION_IMAGE_CAPTURE is registered with the package manager before launch,
        // so the tile finds a camera app.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Shoot";
        AppDriver driver = new AppDriver();
        shadowOf(driver.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MainActivity main = (MainActivity) driver.launchToMain();
        driver.tap(item(main.folderFragment, 0));
        // Tapping the tile first asks for the camera permission; the driver's grantPermissions
        // flag decides the answer.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        Intent shot = startedForResult(main);
        // The camera app is then started by its component with ACTION_MAIN rather than through the
        // capture action.
        assertEquals("com.example.camera.Shoot", shot.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, shot.getAction());
        // Back from the camera, the albums are read again.
        PrefsHelper.getEditor(main).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", false).commit();
        // The flag was cleared just above so that only the returned result can set it again; even
        // a cancelled shot marks the albums for re-reading.
        shadowOf(main).receiveResult(shot, Activity.RESULT_CANCELED, null);
        assertTrue(PrefsHelper.getBoolean(main, "KEY_PREF_REFRESH_FOLDER_DATA"));
    }

    @Test
    public void withoutACameraAppTheStillImageCameraIsAskedForAndADeniedPermissionOpensNothing() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        driver.grantPermissions = false;
        // Drains the intents started during launch so the null check below sees only what the tap
        // starts.
        startedForResult(main);
        driver.tap(item(main.folderFragment, 0));
        // With the permission denied nothing is started and a dialog is left showing, which is
        // cancelled before the second try.
        assertNull(startedForResult(main));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        driver.tapInDialog(R.id.btn_cancel);
        driver.grantPermissions = true;
        driver.tap(item(main.folderFragment, 0));
        // With no app registered for the capture action, the granted tap falls back to the
        // still-image camera action.
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, startedForResult(main).getAction());
    }

    @Test
    public void listLayoutAndColumnCountAreChosenFromTheMenuAndKeptAcrossARestart() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        driver.tap(R.id.more);
        driver.tapInPopup(R.id.layout_view_type);
        driver.tapInPopup(R.id.option_two);
        // The second layout option stores 1 as the layout type and swaps the grid for a non-grid
        // layout manager; option_one then returns to the grid before the columns are changed.
        assertEquals(1, PrefsHelper.getInt(main, "KEY_PREF_FOLDER_LAYOUT_TYPE"));
        assertFalse(list(main).getLayoutManager() instanceof GridLayoutManager);
        driver.tap(R.id.more);
        driver.tapInPopup(R.id.layout_view_type);
        driver.tapInPopup(R.id.option_one);
        driver.tap(R.id.more);
        driver.tapInPopup(R.id.layout_columns);
        driver.tapText("4 columns");
        assertEquals(4, ((GridLayoutManager) list(main).getLayoutManager()).getSpanCount());
        main.finish();
        // Finishing and launching again builds a new MainActivity, so the 4 columns must come from
        // stored state.
        MainActivity again = (MainActivity) driver.launch();
        assertNotSame(main, again);
        assertEquals(4, ((GridLayoutManager) list(again).getLayoutManager()).getSpanCount());
    }

    @Test
    public void theSortDialogOrdersTheAlbumsByTheirNumberOfItemsAndRemembersItsChoice() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        driver.tap(R.id.more);
        driver.tapInPopup(R.id.layout_action);
        android.app.Dialog sort = ShadowDialog.getLatestDialog();
        // The sort dialog opens with date and descending checked.
        assertTrue(((RadioButton) sort.findViewById(R.id.rb_sort_date)).isChecked());
        assertTrue(((RadioButton) sort.findViewById(R.id.rb_descending)).isChecked());
        driver.tap(sort.findViewById(R.id.rb_sort_count));
        driver.tap(sort.findViewById(R.id.rb_ascending));
        driver.tapInDialog(R.id.btn_apply_sort);
        // Count ascending is stored as NO_OF_PHOTOS; the camera tile stays at index 0 while
        // Camera, with the most items, moves to the last index, 3.
        assertEquals("NO_OF_PHOTOS", PrefsHelper.getString(main, "KEY_PREF_SORT_TYPE"));
        assertEquals("", names(main.folderFragment).get(0));
        assertEquals("Camera 3", names(main.folderFragment).get(3));
        main.finish();
        MainActivity again = (MainActivity) driver.launch();
        assertEquals("Camera 3", names(again.folderFragment).get(3));
    }

    @Test
    public void turningThePhoneWithTheSortDialogOpenClosesItAndKeepsTheAlbums() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        driver.tap(R.id.more);
        driver.tapInPopup(R.id.layout_action);
        // Recreates the top of the driver's stack, the main screen with the sort dialog open, as a
        // rotation would.
        driver.stack.get(driver.stack.size() - 1).recreate();
        assertEquals(MainActivity.class, driver.settle().getClass());
        // After recreation no dialog is left showing, and the album count is still on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(driver.shows("3 items"));
    }

    @Test
    public void aPinnedAlbumComesFirstAfterTheCameraTileUntilItIsUnpinned() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        longPress(driver, main.folderFragment, "Screenshots 1");
        // The pin button shows while the album is selected.
        assertTrue(main.findViewById(R.id.btn_pin).isShown());
        driver.tap(R.id.btn_pin);
        // The pinned album moves to just after the camera tile, the others keep their order, and
        // one row is written to the pinnedTb table.
        assertEquals(Arrays.asList("", "Screenshots 1", "Camera 3", "Download 1"), names(main.folderFragment));
        assertEquals(1, DatabaseUtils.queryNumEntries(MediaDatabase.instance.database, "pinnedTb"));
        assertTrue(driver.shows("Take a photo"));
        longPress(driver, main.folderFragment, "Screenshots 1");
        driver.tap(R.id.btn_unpin);
        // Unpinning removes the row and ends the selection, so the pin button is hidden again.
        assertEquals(0, DatabaseUtils.queryNumEntries(MediaDatabase.instance.database, "pinnedTb"));
        assertFalse(main.findViewById(R.id.btn_pin).isShown());
    }

    @Test
    public void aHiddenAlbumLeavesTheListAndShowsAgainWhenSettingsShowHiddenAlbums() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        longPress(driver, main.folderFragment, "Download 1");
        driver.tap(R.id.btn_options);
        driver.tapText("Hide");
        driver.tapInDialog(R.id.btn_confirm);
        // Confirming the warning stores that it was seen; the album then leaves the list and is
        // recorded as hidden.
        assertTrue(PrefsHelper.getBoolean(main, "KEY_PREF_HIDE_WARNING_DIALOG"));
        assertEquals(Arrays.asList("", "Camera 3", "Screenshots 1"), names(main.folderFragment));
        assertEquals(1, MediaDatabase.instance.getHiddenAlbums().size());
        // Settings: show hidden albums.
        driver.tap(R.id.btn_menu);
        driver.tap(R.id.menu_settings);
        // The hidden-album row in settings turns on the show-hidden preference; back returns the
        // same MainActivity, whose list includes Download again.
        driver.tap(R.id.Setting_HiddenAlbum_rl);
        assertTrue(PrefsHelper.getBoolean(main, "KEY_PREF_IS_SHOW_HIDDEN_ALBUM"));
        assertSame(main, driver.back());
        assertEquals(Arrays.asList("", "Camera 3", "Download 1", "Screenshots 1"), names(main.folderFragment));
        // The hidden album offers "unhide".
        longPress(driver, main.folderFragment, "Download 1");
        driver.tap(R.id.btn_options);
        driver.tapText("Unhide");
        // Unhide takes effect without a confirmation and clears the hidden record.
        assertEquals(0, MediaDatabase.instance.getHiddenAlbums().size());
        // The warning was understood once: the next album is hidden without it.
        longPress(driver, main.folderFragment, "Screenshots 1");
        driver.tap(R.id.btn_options);
        driver.tapText("Hide");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, MediaDatabase.instance.getHiddenAlbums().size());
    }

    @Test
    public void aSelectedAlbumIsSharedWholeAndDeletedToTheRecycleBinFromItsMenu() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        longPress(driver, main.folderFragment, "Camera 3");
        driver.tap(R.id.btn_options);
        driver.tapInPopup(R.id.more_share);
        // The newest handed-off intent is a chooser; its wrapped share carries one stream per item
        // of the album, 3 for Camera.
        Intent share = driver.handedOff.get(driver.handedOff.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Delete: the album's files go to the recycle bin.
        driver.tap(R.id.select);
        longPress(driver, main.folderFragment, "Download 1");
        driver.tap(R.id.btn_options);
        // The lockItem entry, once confirmed, deletes the album: its one file leaves shared
        // storage, one trash entry is recorded and the album leaves the list.
        driver.tapInPopup(R.id.lockItem);
        driver.tapInDialog(R.id.btn_confirm);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/sample.jpg").exists());
        assertEquals(1, MediaDatabase.instance.getTrash().size());
        assertEquals(Arrays.asList("", "Camera 3", "Screenshots 1"), names(main.folderFragment));
    }

    /** The newest intent the screen started for a result, permission requests aside; the rest are dropped. */
    static Intent startedForResult(Activity screen) {
        Intent last = null;
        // Every pending entry is taken off the shadow's queue and the first one whose action is
        // not a permission request is kept, so a later call sees only intents started after this
        // one.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (last == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                last = next.intent;
            }
        }
        return last;
    }

    static RecyclerView list(MainActivity main) {
        return (RecyclerView) main.folderFragment.binding.listAlbum;
    }

    /** "name count" of each album on the home list, "" for the camera tile. */
    static ArrayList<String> names(FolderFragment home) {
        ArrayList<String> names = new ArrayList<>();
        for (Album album : home.albums) {
            names.add(album.getName().isEmpty() ? "" : album.getName() + " " + album.getNumber());
        }
        return names;
    }

    static View item(FolderFragment home, int position) {
        return AlbumDetailTest.item((RecyclerView) home.binding.listAlbum, position);
    }

    static void longPress(AppDriver driver, FolderFragment home, String name) {
        // A name missing from the list gives index -1 and the item lookup fails.
        driver.longPress(item(home, names(home).indexOf(name)));
    }

    /**
     * Two fingers, one above the other, moving from `from` px apart to `to` px apart in 20 px
     * steps of 250 ms: the list takes the vertical move from its items, as on a device.
     */
    static void pinch(View view, int from, int to) {
        // All events share one down time, and each step advances the event time by 250 ms.
        long down = SystemClock.uptimeMillis(), time = down;
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer 0 keeps the default id 0; pointer 1 gets id 1.
        props[1].id = 1;
        // last is the index of the lifting event: for 300 to 200 it is 100 / 20 + 2 = 7.
        int last = Math.abs(to - from) / 20 + 2;
        for (int i = 0; i <= last; i++) {
            // Events 0 and 1 place the fingers at from, each later event moves 20 px toward to,
            // and the lift repeats the previous span, so 300 to 200 gives 300, 300, 280, 260, 240,
            // 220, 200, 200. A distance that is not a multiple of 20 stops short of to, since the
            // division truncates.
            int span = i == 0 ? from : from + Integer.signum(to - from) * 20 * Math.min(i - 1, last - 2);
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            // Both fingers share the centre x and sit span / 2 above and below the centre, so only
            // the vertical distance changes.
            a.x = b.x = cx;
            a.y = cy - span / 2f;
            b.y = cy + span / 2f;
            // Event 0 is the first finger down, event 1 the second finger down at pointer index 1,
            // the last event the second finger up, and every other event a move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : i == last ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // Event 0 reports one pointer, so only the first entry of each array is read; the
            // remaining arguments are meta and button state, precisions of 1, device, edge flags,
            // source and flags. Each event goes back to the pool with recycle after dispatch.
            MotionEvent event = MotionEvent.obtain(down, time += 250, action, i == 0 ? 1 : 2, props, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
