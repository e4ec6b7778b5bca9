/*
 * Tests MediaQuery against a fake media store registered under the media authority. The fake has
 * three rows: a photo and a video in bucket cam, and a photo in bucket other. The tests check that
 * an album lists its photos before its videos, with duration and album id filled in. They also
 * check album counts per bucket, counts merged over an album's extra ids, and lookup of media from
 * a content URI by id or from a file URI by path.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.lanbetec.photography.manager.android.ContentResolverInitializer;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import types.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MediaQueryTest {
    /**
     * Serves a few media store rows; a selection filters on the column it names.
     */
    public static class MediaRows extends ContentProvider {
        /**
         * Only the video row has a duration; photo rows carry null there.
         */
        static final String[] COLUMNS = {"_id", "_data", "_display_name", "bucket_id", "mime_type", "date_modified", "duration"};
        static final Object[][] ROWS = {
                {1L, "/sdcard/DCIM/a.jpg", "a.jpg", "cam", "image/jpeg", 100L, null},
                {2L, "/sdcard/DCIM/b.mp4", "b.mp4", "cam", "video/mp4", 200L, 5000L},
                {3L, "/sdcard/Other/c.jpg", "c.jpg", "other", "image/jpeg", 300L, null},
        };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            String table = uri.getPathSegments().get(1);
            for (Object[] row : ROWS) {
                boolean video = ((String) row[4]).startsWith("video");
                boolean inTable = table.equals("file") || table.equals("video") == video;
                // Without a selection, a URI ending in media lists the whole table and one ending
                // in an id gives that row. With a selection, the first argument is matched against
                // bucket_id if the selection names that column, otherwise against _data, the path.
                boolean selected = selection == null ? uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(String.valueOf(row[0]))
                        : args[0].equals(row[selection.contains("bucket_id") ? 3 : 1]);
                if (inTable && selected) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MediaQuery query;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaRows.class, "media");
        // Cleared first so the field read below holds the instance ContentResolverInitializer
        // makes now.
        MediaQuery.instance = null;
        new ContentResolverInitializer().create(RuntimeEnvironment.getApplication());
        query = MediaQuery.instance;
    }

    @Test
    public void anAlbumListsItsPhotosThenItsVideosAndCountsMergedBuckets() {
        // Bucket cam matches a.jpg and b.mp4; the photo must come first, then the video with its
        // 5000 duration.
        ArrayList<Media> media = query.getMediaInAlbum("cam");
        assertEquals(2, media.size());
        assertEquals("/sdcard/DCIM/a.jpg", media.get(0).getPath());
        assertEquals(MediaType.PHOTO, media.get(0).getMediaType());
        assertEquals(MediaType.VIDEO, media.get(1).getMediaType());
        assertEquals(5000, media.get(1).getDuration());
        assertEquals("cam", media.get(1).getIdAlbum());
        // The two distinct buckets, cam and other, give two albums.
        assertEquals(2, query.getAlbums().size());

        Album album = new Album();
        album.setId("cam");
        album.setIds(new ArrayList<>(Arrays.asList("other")));
        // The album also covers the id other, so its count spans both buckets: 2 rows in cam plus
        // 1 in other gives 3.
        assertEquals(3, query.countAlbumMedia(album));
    }

    @Test
    public void mediaIsFoundFromItsContentUriOrItsFile() {
        // The last segment, 2, picks the video row.
        Media video = query.getMediaFromUri(Uri.parse("content://media/external/video/media/2"));
        assertEquals("2", video.getId());
        assertEquals(MediaType.VIDEO, video.getMediaType());
        // A file URI is looked up by its path through the _data match, which finds row 3.
        Media photo = query.getMediaFromUri(Uri.fromFile(new File("/sdcard/Other/c.jpg")));
        assertEquals("3", photo.getId());
        assertEquals(MediaType.PHOTO, photo.getMediaType());
        // A path that no row holds gives null, not an exception.
        assertNull(query.getMediaFromUri(Uri.fromFile(new File("/sdcard/none.jpg"))));
    }
}
