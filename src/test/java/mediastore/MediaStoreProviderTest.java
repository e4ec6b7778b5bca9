package mediastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import app.config.MediaQuery;

import com.lanbetec.photography.manager.android.ContentResolverInitializer;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import types.MediaType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreProviderTest {
    private MediaQuery query;

    @Before
    public void setUp() throws Exception {
        MediaStoreSetup.install();
        MediaQuery.instance = null;
        new ContentResolverInitializer().create(RuntimeEnvironment.getApplication());
        query = MediaQuery.instance;
    }

    /** The bucket id of a folder, as AlbumScanner computes the camera album's. */
    private static String bucket(String folder) {
        return String.valueOf((Environment.getExternalStorageDirectory().toString() + "/" + folder).toLowerCase().hashCode());
    }

    @Test
    public void theSampleFoldersAreAlbumsOfTheirMedia() {
        ArrayList<Media> camera = query.getMediaInAlbum(bucket("DCIM/Camera"));
        assertEquals(3, camera.size());
        assertEquals(MediaType.PHOTO, camera.get(0).getMediaType());
        assertEquals(MediaType.PHOTO, camera.get(1).getMediaType());
        Media video = camera.get(2);
        assertEquals(MediaType.VIDEO, video.getMediaType());
        assertEquals(1000, video.getDuration());
        assertEquals(64, video.getWidth());
        assertEquals(bucket("DCIM/Camera"), video.getIdAlbum());
        Media screenshot = query.getMediaInAlbum(bucket("Pictures/Screenshots")).get(0);
        assertEquals("image/png", screenshot.getMimeType());
        assertEquals(72, screenshot.getWidth());
        assertEquals(128, screenshot.getHeight());

        HashSet<String> buckets = new HashSet<>();
        int rows = 0;
        for (Cursor cursor : query.getAlbums()) {
            while (cursor.moveToNext()) {
                buckets.add(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("bucket_id"))));
                rows++;
            }
            cursor.close();
        }
        assertEquals(5, rows);
        assertEquals(new HashSet<>(Arrays.asList(bucket("DCIM/Camera"), bucket("Pictures/Screenshots"), bucket("Download"))), buckets);

        Album album = new Album();
        album.setId(bucket("DCIM/Camera"));
        album.setIds(new ArrayList<>(Arrays.asList(bucket("Download"))));
        assertEquals(4, query.countAlbumMedia(album));
    }

    @Test
    public void theStoreFollowsFilesDeletedThroughItOrWrittenDirectly() throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), "Download/sample.jpg");
        Media photo = query.getMediaFromUri(Uri.fromFile(download));
        Uri uri = ContentUris.withAppendedId(MediaQuery.imageUri, Long.parseLong(photo.getId()));
        assertEquals(1, RuntimeEnvironment.getApplication().getContentResolver().delete(uri, null, null));
        assertFalse(download.exists());
        assertNull(query.getMediaFromUri(uri));

        File copy = new File(Environment.getExternalStorageDirectory(), "Download/copy.png");
        Files.copy(new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/Screenshot_20240603-090000.png").toPath(), copy.toPath());
        ArrayList<Media> media = query.getMediaInAlbum(bucket("Download"));
        assertEquals(1, media.size());
        assertEquals(copy.getPath(), media.get(0).getPath());
    }
}
