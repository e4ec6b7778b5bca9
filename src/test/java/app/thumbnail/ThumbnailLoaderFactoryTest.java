/*
 * Builds Glide LoadData through ThumbnailLoaderFactory for a Media item (factory made with 0) and
 * a ModelThumbnailVideo (factory made with 1), then checks their keys and fetchers. Callback
 * stores what a fetcher hands back, and diskKey reduces a key's disk-cache bytes to a SHA-256
 * digest so two keys can be compared. The tests expect a file stream that cleanup closes,
 * FileNotFoundException for missing files, and video keys that compare by id.
 */
package app.thumbnail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailLoaderFactoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records what a fetcher hands back. */
    static final class Callback implements DataFetcher.DataCallback<Object> {
        Object data;
        Exception error;

        @Override
        public void onDataReady(Object data) {
            this.data = data;
        }

        @Override
        public void onLoadFailed(Exception e) {
            error = e;
        }
    }

    private static Media media(String name, String path) {
        Media media = new Media();
        media.setName(name);
        media.setPath(path);
        return media;
    }

    /**
     * Feeds what the key writes through updateDiskCacheKey into SHA-256; keys that write the same
     * bytes give equal digests.
     */
    private static byte[] diskKey(com.bumptech.glide.load.Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void mediaStreamsItsFileUnderANameKeyAndAPathDiskKey() throws Exception {
        File file = folder.newFile("a.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ModelLoader.LoadData data = new ThumbnailLoaderFactory(0).buildLoadData(media("a.jpg", file.getPath()), 100, 100, null);

        // The same name elsewhere gives an equal source key but another disk key.
        ModelLoader.LoadData moved = new ThumbnailLoaderFactory(0).buildLoadData(media("a.jpg", "/other/a.jpg"), 100, 100, null);
        assertEquals(data.sourceKey, moved.sourceKey);
        // Same name but a different path: the source keys are equal, yet their disk-cache bytes
        // differ.
        assertNotEquals(new String(diskKey(data.sourceKey)), new String(diskKey(moved.sourceKey)));

        assertEquals(InputStream.class, data.fetcher.getDataClass());
        Callback callback = new Callback();
        // callback.data is read right after this call, so the test expects onDataReady before
        // loadData returns.
        data.fetcher.loadData(Priority.NORMAL, callback);
        InputStream stream = (InputStream) callback.data;
        assertArrayEquals(new byte[]{1, 2, 3}, stream.readAllBytes());
        // cleanup must close the stream handed out: the read below has to throw IOException.
        // Otherwise the AssertionError is thrown, which the IOException catch does not swallow.
        data.fetcher.cleanup();
        try {
            stream.read();
            throw new AssertionError("cleanup left the stream open");
        } catch (IOException expected) {
        }
    }

    @Test
    public void missingFilesAndFramelessVideosFailTheLoad() {
        Callback callback = new Callback();
        // gone.jpg is never created in the temporary folder, so the failure must reach
        // onLoadFailed rather than be thrown.
        new ThumbnailLoaderFactory(0).buildLoadData(media("gone.jpg", folder.getRoot() + "/gone.jpg"), 100, 100, null)
                .fetcher.loadData(Priority.NORMAL, callback);
        assertTrue(callback.error instanceof FileNotFoundException);

        ModelThumbnailVideo video = new ModelThumbnailVideo("7", folder.getRoot() + "/gone.mp4");
        // The video path also does not exist, so no frame can be read from it.
        ModelLoader.LoadData data = new ThumbnailLoaderFactory(1).buildLoadData(video, 100, 100, null);
        // Keys of the same video id meet in the memory cache even from another model object.
        VideoKey sameId = new VideoKey();
        sameId.video = new ModelThumbnailVideo("7", "/elsewhere.mp4");
        // sameId uses another path, so only the id "7" can make the keys equal.
        assertEquals(sameId, data.sourceKey);
        assertEquals(sameId.hashCode(), data.sourceKey.hashCode());
        // A fresh callback, so the error left from the first load cannot pass the next assertion.
        callback = new Callback();
        data.fetcher.loadData(Priority.NORMAL, callback);
        assertTrue(callback.error instanceof FileNotFoundException);
    }
}
