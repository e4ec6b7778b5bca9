/*
 * Runs MediaDatabase against real SQLite under Robolectric, covering the trash, favourites, hidden
 * albums and pinned albums. Before each test the singleton field is cleared and
 * DbHelperInitializer creates it again, and the test uses the instance that call stores.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.ItemType;

import com.lanbetec.photography.manager.android.DbHelperInitializer;
import com.lanbetec.photography.manager.android.Model.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import types.MediaType;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaDatabaseTest {
    private MediaDatabase database;

    @Before
    public void open() {
        // Cleared first so the field read below holds the instance built by this create call.
        MediaDatabase.instance = null;
        new DbHelperInitializer().create(RuntimeEnvironment.getApplication());
        database = MediaDatabase.instance;
    }

    /**
     * Builds a photo Media with the fields the tables store. dateModified is a fixed 1000, so a
     * trash time written by the database can be told apart from it.
     */
    private static Media photo(String id, String path) {
        Media media = new Media();
        media.setId(id);
        media.setName(id + ".jpg");
        media.setPath(path);
        media.setMediaType(MediaType.PHOTO);
        media.setDateModified(1000);
        return media;
    }

    @Test
    public void trashKeepsOriginalPathAndTrashTimeUntilRemoved() {
        long before = System.currentTimeMillis();
        database.insertTrash(photo("1", "/sdcard/DCIM/1.jpg"), "/trash/1.jpg");
        // A second trash write for id 1 leaves a single row, holding the later trash path and the
        // later original path.
        database.moveToTrash(photo("1", "/sdcard/Pictures/1.jpg"), "/trash/1b.jpg");
        ArrayList<Media> trash = database.getTrash();
        assertEquals(1, trash.size());
        Media trashed = trash.get(0);
        assertEquals(ItemType.TRASH, trashed.getItemType());
        assertEquals(MediaType.PHOTO, trashed.getMediaType());
        assertEquals("/trash/1b.jpg", trashed.getPath());
        assertEquals("/sdcard/Pictures/1.jpg", trashed.getPathOrg());
        // The lower bound is rounded down to whole seconds, so a time stored with second precision
        // still passes: before = 12345 gives 12000.
        assertTrue(trashed.getDateModified() >= before / 1000 * 1000);
        // Removing by id empties the trash table.
        database.removeFromTrash("1");
        assertTrue(database.getTrash().isEmpty());
    }

    @Test
    public void favouritesToggleById() {
        database.addFavorite(photo("7", "/sdcard/DCIM/7.jpg"));
        assertTrue(database.isFavorite("7"));
        // An id that was never added, 8, is not a favourite.
        assertFalse(database.isFavorite("8"));
        Media favourite = database.getFavorites().get(0);
        assertEquals("/sdcard/DCIM/7.jpg", favourite.getPath());
        // A favourite reads back as a NORMAL item, not a trashed one.
        assertEquals(ItemType.NORMAL, favourite.getItemType());
        database.removeFavorite("7");
        assertTrue(database.getFavorites().isEmpty());
    }

    @Test
    public void hiddenAndPinnedAlbumRowsWrittenByTheFolderScreenReadBack() {
        ContentValues hidden = new ContentValues();
        hidden.put("_id", "bucket");
        hidden.put("_orgPath", "/sdcard/Old");
        // Rows go straight into hideTb through the raw database, as the folder screen writes them.
        // CONFLICT_REPLACE on the same _id replaces the first row, so one hidden album remains,
        // mapped to the newer path.
        database.database.insertWithOnConflict("hideTb", null, hidden, SQLiteDatabase.CONFLICT_REPLACE);
        hidden.put("_orgPath", "/sdcard/New");
        database.database.insertWithOnConflict("hideTb", null, hidden, SQLiteDatabase.CONFLICT_REPLACE);
        assertEquals(1, database.getHiddenAlbums().size());
        assertEquals("/sdcard/New", database.getHiddenAlbums().get("bucket"));

        ContentValues pinned = new ContentValues();
        pinned.put("_id", "bucket");
        pinned.put("datePinned", 12345L);
        database.database.insertWithOnConflict("pinnedTb", null, pinned, SQLiteDatabase.CONFLICT_REPLACE);
        // The reads below go by index, which pins pinnedColumns to _id first and datePinned
        // second.
        Cursor cursor = database.database.query("pinnedTb", MediaDatabase.pinnedColumns, null, null, null, null, null);
        assertTrue(cursor.moveToNext());
        assertEquals("bucket", cursor.getString(0));
        assertEquals(12345L, cursor.getLong(1));
        MediaDatabase.closeCursor(cursor);
    }
}
