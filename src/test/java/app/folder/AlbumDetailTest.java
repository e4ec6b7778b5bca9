/*
 * Walks through an album screen opened from the home list and the favourites screen that reuses
 * it, reading the shown order from the fragment's adapter. dateCameraFiles gives the three camera
 * files fixed ages relative to now, so the expected orders hold on every run. openAlbum, names and
 * item are also called statically by the other screen tests.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.FavoriteActivity;
import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.ImagePagerActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.config.MediaDatabase;
import mediastore.MediaStoreSetup;
import prefs.PrefsHelper;

/** An album's own screen (opened from home) and the favourites screen that reuses it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class AlbumDetailTest {
    static final String OLD = "IMG_20240601_101500.jpg", NEW = "IMG_20240602_183000.jpg", VIDEO = "VID_20240604_120000.mp4";

    @Test
    public void anAlbumFromHomeListsItsPhotosNewestFirstThenItsVideosAndTheSortMenuKeepsItsChoice() throws Exception {
        AppDriver driver = new AppDriver();
        // Dates are set before launch so that the first listing already reflects them.
        dateCameraFiles();
        MainActivity main = (MainActivity) driver.launchToMain();
        FolderDetailsActivity album = openAlbum(driver, main, "Camera");
        // Default order: photos newest first, NEW (2 days old) before OLD (3 days old), then the
        // video even though it is the newest file.
        assertEquals(Arrays.asList(NEW, OLD, VIDEO), names(album.folderFragment));
        assertTrue(driver.shows("Camera"));
        assertTrue(driver.shows("3 items | 4.9 kB"));
        driver.tap(R.id.btn_open_menu);
        driver.tapInPopup(R.id.album_menu_sort);
        driver.tapInPopup(R.id.sort_oldest);
        // Choosing oldest stores 1 as the media sort type and reorders the open list at once, the
        // video still last.
        assertEquals(1, PrefsHelper.getInt(main, "KEY_PREF_MEDIA_SORT_TYPE"));
        assertEquals(Arrays.asList(OLD, NEW, VIDEO), names(album.folderFragment));
        driver.back();
        // Reopening after back shows the stored choice is read again, not kept only by the closed
        // screen.
        album = openAlbum(driver, main, "Camera");
        assertEquals(Arrays.asList(OLD, NEW, VIDEO), names(album.folderFragment));
    }

    @Test
    public void mediaFavouritedInAnAlbumOrTheViewerAreListedInFavouritesUntilUnfavourited() throws Exception {
        AppDriver driver = new AppDriver();
        dateCameraFiles();
        MainActivity main = (MainActivity) driver.launchToMain();
        FolderDetailsActivity album = openAlbum(driver, main, "Camera");
        // The long press starts selection on item 0 (NEW in the default order), the tap adds item
        // 2 (VIDEO), and the selection button then favourites both.
        driver.longPress(item(album.folderFragment.binding.recyclerView, 0));
        driver.tap(item(album.folderFragment.binding.recyclerView, 2));
        driver.tap(R.id.btn_export_selection);
        assertEquals(2, MediaDatabase.instance.getFavorites().size());
        // The viewer's star adds the third.
        driver.back();
        // Item 1 is OLD, which the viewer's star makes the third favourite.
        driver.tap(item(album.folderFragment.binding.recyclerView, 1));
        ImagePagerActivity viewer = (ImagePagerActivity) driver.settle();
        driver.tap(R.id.star);
        assertEquals(3, MediaDatabase.instance.getFavorites().size());
        // The first back closes the viewer and the second the album, returning to home for its
        // menu.
        driver.back();
        driver.back();
        driver.tap(R.id.btn_menu);
        FavoriteActivity favourites = (FavoriteActivity) driver.tap(R.id.menu_favorite);
        // VIDEO, NEW, OLD follows the modification times set above, newest first, not the order
        // they were favourited in.
        assertEquals(Arrays.asList(VIDEO, NEW, OLD), names(favourites.favoriteFragment));
        driver.longPress(item(favourites.favoriteFragment.binding.recyclerView, 0));
        driver.tap(R.id.btn_export_selection);
        // Selecting item 0 (VIDEO) and pressing the same button here removes it from both the list
        // and the database.
        assertEquals(Arrays.asList(NEW, OLD), names(favourites.favoriteFragment));
        assertEquals(2, MediaDatabase.instance.getFavorites().size());
    }

    @Test
    public void favouritesWithNoneShowTheirEmptyMessage() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        driver.tap(R.id.btn_menu);
        FavoriteActivity favourites = (FavoriteActivity) driver.tap(R.id.menu_favorite);
        assertTrue(names(favourites.favoriteFragment).isEmpty());
        assertTrue(driver.shows(main.getString(R.string.emptyView_favorite)));
    }

    /** The camera photos a day apart, the video the newest. */
    static void dateCameraFiles() {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // day is 86,400,000 ms: OLD ends up 3 days before now, NEW 2 and VIDEO 1.
        long day = 86_400_000L, now = System.currentTimeMillis();
        new File(camera, OLD).setLastModified(now - 3 * day);
        new File(camera, NEW).setLastModified(now - 2 * day);
        new File(camera, VIDEO).setLastModified(now - day);
    }

    static FolderDetailsActivity openAlbum(AppDriver driver, MainActivity main, String name) {
        // Home tiles read "name count", so this finds only an album with exactly three items; any
        // other name gives index -1 and the lookup fails.
        driver.tap(HomeAlbumsTest.item(main.folderFragment, HomeAlbumsTest.names(main.folderFragment).indexOf(name + " " + 3)));
        return (FolderDetailsActivity) driver.settle();
    }

    static ArrayList<String> names(AlbumDetailFragment fragment) {
        ArrayList<String> names = new ArrayList<>();
        // Each adapter entry is cast to Media and its name kept in adapter order, which the tests
        // compare against.
        for (Object media : fragment.adapter.media) {
            names.add(((Media) media).getName());
        }
        return names;
    }

    /** The item view at this position of a list, laid out scrolled to (at 320 x 480 px if the list has no size yet). */
    static View item(RecyclerView list, int position) {
        // A list that has no size yet falls back to 320 × 480 px.
        int width = list.getWidth() > 0 ? list.getWidth() : 320, height = list.getHeight() > 0 ? list.getHeight() : 480;
        // Scrolling first and then measuring and laying out at an exact size makes the list bind a
        // holder for the position; idling the main looper runs work posted during layout. A
        // position that still has no holder ends in a NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
