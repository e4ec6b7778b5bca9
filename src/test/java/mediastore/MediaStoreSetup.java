package mediastore;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Puts media on Robolectric's external storage and registers MediaStoreProvider under the "media"
 * authority, for the start and the tests. The media come from the folder named by the system
 * property "mediastore.samples", else from src/test/sample-media (photos in DCIM/Camera, one with
 * EXIF GPS, a video there too, a screenshot in Pictures/Screenshots and a photo in Download).
 */
public final class MediaStoreSetup {
    private MediaStoreSetup() {
    }

    public static MediaStoreProvider install() throws IOException {
        // A device's shared storage is mounted; Robolectric starts with it "removed".
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // On a device the public folders and the app's own (Android/data/<package>) lie on that
        // storage; Robolectric puts them in a folder apart, which the app takes for an SD card.
        // One storage for the whole run, as a phone has one: the app keeps paths on it in static
        // fields (EncryptedFileManager.galleryDir, FileUtils.filesDir...) that outlive a test. Each
        // start empties it.
        if (storage == null) {
            storage = Files.createTempDirectory("storage").toFile();
        }
        empty(storage);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        stamp = System.currentTimeMillis() - 60_000;
        copy(new File(System.getProperty("mediastore.samples", "src/test/sample-media")), Environment.getExternalStorageDirectory());
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private static File storage;
    private static long stamp;

    private static void empty(File folder) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                empty(file);
            }
            file.delete();
        }
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            throw new IOException("No media folder " + from.getAbsolutePath());
        }
        // In reverse name order, and each folder stamped a second after the one copied before it,
        // so the albums' order of age is the same on every machine (DCIM/Camera the newest)
        // however fast the copies go.
        java.util.Arrays.sort(files, java.util.Collections.reverseOrder());
        to.mkdirs();
        for (File file : files) {
            if (file.isDirectory()) {
                copy(file, new File(to, file.getName()));
            } else {
                Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        to.setLastModified(stamp += 1000);
    }

    /**
     * MediaScannerConnection.scanFile as the device runs it (Robolectric's own only records the
     * paths): the provider takes in the files, telling observers of changes, and the listener hears
     * of each path with its content Uri, or null for a path that holds no media. A start or test
     * that needs it names it in @Config(shadows = MediaStoreSetup.ScannerShadow.class).
     */
    @Implements(MediaScannerConnection.class)
    public static class ScannerShadow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            Uri files = MediaStore.Files.getContentUri("external");
            for (String path : paths) {
                Uri uri = null;
                try (Cursor cursor = context.getContentResolver().query(files, new String[]{"_id"}, "_data = ?", new String[]{path}, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        uri = ContentUris.withAppendedId(files, cursor.getLong(0));
                    }
                }
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        }
    }
}
