package storage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.lanbetec.photography.manager.android.Model.Item;

import java.io.File;

/**
 * File helpers of the viewers. The app moves, hides and deletes files in any folder, so storage
 * counts as granted only with all-files access (Android 11 and up) or the storage permissions.
 */
public final class AlbumFiles {
    private AlbumFiles() {
    }

    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return app.files.AlbumFiles.hasAccess(context);
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** The file as a media item, read like a vault file. */
    public static Item createItem(File file) {
        return app.files.AlbumFiles.toMedia(file);
    }

    /** The document of an existing file on a granted removable storage, or null. */
    public static Object findDocumentFile(Context context, File file) {
        return app.files.AlbumFiles.findExisting(context, file);
    }

    /** Asks for write access to the removable storage that holds path. */
    public static void requestAccess(Activity activity, String path) {
        app.files.AlbumFiles.requestFolderAccess(activity, path);
    }
}
