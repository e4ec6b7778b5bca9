package app.dialog;

import android.content.Context;
import android.net.Uri;

import com.lanbetec.photography.manager.android.MyApplication;

import java.io.File;

/**
 * File helpers of the delete and vault-export tasks, on top of FileUtils: a vault item's side
 * files (its original name, a video's frame and length, a video's subtitle) and the recycle bin.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /** The recycle bin folder in the app's external files. */
    public static String getTrashPath() {
        File trash = MyApplication.getInstance().context.getExternalFilesDir(FileUtils.TRASH_DIR);
        trash.mkdirs();
        return trash.getAbsolutePath();
    }

    public static File getThumbnailFile(String path) {
        return FileUtils.getNamesFile(path);
    }

    public static File getVideoThumbnailFile(String path) {
        return FileUtils.getThumbnailFile(path);
    }

    public static File getVideoFrameFile(String path) {
        return FileUtils.getMetadataFile(path);
    }

    public static File getVideoCacheFile(String path) {
        return FileUtils.getVideoCacheFile(path);
    }

    public static boolean deleteFile(Context context, File file) {
        return FileUtils.deleteFile(context, file);
    }

    public static void scanFile(Context context, Uri uri) {
        FileUtils.scanFile(context, uri);
    }

    public static long getAvailableSpace(String path) {
        return FileUtils.getAvailableSpace(path);
    }
}
