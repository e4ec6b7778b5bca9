package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import com.lanbetec.photography.manager.android.MyApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import app.files.AlbumFiles;
import app.storage.OutputResult;

/**
 * Static file helpers: side files of vault items, storages and free space, and writes that fall
 * back to a granted document tree on a removable storage.
 *
 * A vault file dir/name.ext has hidden side files beside it: ".name.ext.name" (its original
 * name), ".name.ext.path" (its original path), ".name.ext.thumb" and ".name.ext.duration" (a
 * video's frame and length). A video's subtitle is dir/name.srt.
 */
public final class FileUtils {
    /** The camera folder; its subfolders are merged into its album. */
    public static final String GALLERY_FOLDER = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").getAbsolutePath();
    /** The app folder (under its external files) that holds the recycle bin. */
    public static final String TRASH_DIR = "trash";
    public static final String privateFolder = TRASH_DIR;
    /** The root of the app's own content URIs ("/files/..."). */
    public static final File filesDir = Environment.getExternalStorageDirectory();

    private FileUtils() {
    }

    // ---- side files ----

    private static File sideFile(String path, String suffix) {
        File file = new File(path);
        return new File(file.getParent(), "." + file.getName() + suffix);
    }

    public static File getNamesFile(String path) {
        return sideFile(path, ".name");
    }

    public static File getNameFile(String path) {
        return getNamesFile(path);
    }

    public static File getCompanionFile(String path) {
        return getNamesFile(path);
    }

    public static File getInfoFile(String path) {
        return getNamesFile(path);
    }

    public static File toHiddenFile(String path) {
        return getNamesFile(path);
    }

    public static File getPathFile(String path) {
        return sideFile(path, ".path");
    }

    public static File getThumbnailFile(String path) {
        return sideFile(path, ".thumb");
    }

    public static File getVideoCompanionFile(String path) {
        return getThumbnailFile(path);
    }

    public static File getVideoCoverFile(String path) {
        return getThumbnailFile(path);
    }

    public static File getVideoFile(String path) {
        return getThumbnailFile(path);
    }

    public static Object getPrivacyThumbnailSource(String path) {
        return getThumbnailFile(path);
    }

    public static File getMetadataFile(String path) {
        return sideFile(path, ".duration");
    }

    public static File getDurationFile(String path) {
        return getMetadataFile(path);
    }

    public static File getSecondVideoCompanionFile(String path) {
        return getMetadataFile(path);
    }

    public static File getVideoDataFile(String path) {
        return getMetadataFile(path);
    }

    /** A video's subtitle: the same name with ".srt". */
    public static File getDataFile(String path) {
        File file = new File(path);
        return new File(file.getParent(), getBaseName(file.getName()) + ".srt");
    }

    public static File getVideoCacheFile(String path) {
        return getDataFile(path);
    }

    public static File getVideoThumbFile(String path) {
        return getDataFile(path);
    }

    public static File companionFile(String path) {
        return getDataFile(path);
    }

    /** The video's subtitle, or null when there is none (an empty file holds none). */
    public static File findSubtitleFile(String path) {
        File subtitle = getDataFile(path);
        return subtitle.length() > 0 ? subtitle : null;
    }

    /** Closes the stream if there is one; an error on closing is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    // ---- names ----

    /** The extension with its dot, e.g. ".jpg", or "" when the name has none. */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? "" : name.substring(dot);
    }

    public static String getBaseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }

    public static String removeExtension(String name) {
        return getBaseName(name);
    }

    /** Where an edited copy of file goes: beside it, with extension, under a name not taken yet. */
    public static File withExtension(File file, String extension) {
        return getUniqueFile(new File(file.getParent(), getBaseName(file.getName()) + extension), extension);
    }

    /** file itself when free, else the first free "name (n).ext" beside it. */
    public static File getUniqueFile(File file, String extension) {
        String base = getBaseName(file.getName());
        File candidate = file;
        for (int n = 1; candidate.exists(); n++) {
            candidate = new File(file.getParent(), base + " (" + n + ")" + extension);
        }
        return candidate;
    }

    public static boolean isSafeName(File file) {
        return !file.exists();
    }

    public static File toSafeFile(File file) {
        return getUniqueFile(file, getExtension(file.getName()));
    }

    /** A new random name in file's folder, for an encrypted copy. */
    public static File getHiddenFile(File file, String extension) {
        return new File(file.getParent(), UUID.randomUUID().toString() + extension);
    }

    // ---- folders and storages ----

    private static Context appContext() {
        return MyApplication.getInstance().context;
    }

    public static String getRootDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The shared media folder of apps, walked when looking for lost photos. */
    public static String getAppDataPath() {
        return new File(Environment.getExternalStorageDirectory(), "Android/media").getAbsolutePath();
    }

    public static File[] listFilesIn(String path) {
        return new File(path).listFiles();
    }

    /** The root of every mounted storage, the primary one first. */
    public static String[] getStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int android = path.indexOf("/Android/data/");
            String root = android > 0 ? path.substring(0, android) : path;
            if (!paths.contains(root)) {
                paths.add(root);
            }
        }
        return paths.toArray(new String[0]);
    }

    /** The removable storages, walked before the primary one when looking for lost photos. */
    public static String[] getScanRoots(Context context) {
        String[] paths = getStoragePaths(context);
        String[] roots = new String[paths.length - 1];
        System.arraycopy(paths, 1, roots, 0, roots.length);
        return roots;
    }

    /** The removable storage root holding file, or null when it is on the primary storage. */
    public static File getStorageRoot(Context context, File file) {
        String path = file.getAbsolutePath();
        String[] paths = getStoragePaths(context);
        for (int i = 1; i < paths.length; i++) {
            if (path.equals(paths[i]) || path.startsWith(paths[i] + "/")) {
                return new File(paths[i]);
            }
        }
        return null;
    }

    public static boolean isOnSdCard(Context context, File file) {
        return getStorageRoot(context, file) != null;
    }

    public static boolean needsSpaceCheck(Context context, File file) {
        return isOnSdCard(context, file);
    }

    public static boolean isSdCardPath(Context context, String path) {
        return isOnSdCard(context, new File(path));
    }

    public static boolean needsDocumentAccess(Context context, String path) {
        return isSdCardPath(context, path);
    }

    public static boolean isFlaggedPath(Context context, String path) {
        return isSdCardPath(context, path);
    }

    public static boolean isFolderMarked(Context context, String path) {
        return isSdCardPath(context, path);
    }

    /** Free bytes on the storage of path (or of its nearest existing folder). */
    public static long getFreeSpace(String path) {
        File dir = new File(path);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        try {
            return new StatFs(dir == null ? "/" : dir.getAbsolutePath()).getAvailableBytes();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long getAvailableSpace(String path) {
        return getFreeSpace(path);
    }

    public static boolean canWriteDirectly(File file) {
        File parent = file.getParentFile();
        return parent != null && parent.canWrite();
    }

    public static void prepareFolder(String path) {
        new File(path).mkdirs();
    }

    public static void createDirectory(Context context, String path) {
        ensureFolder(context, path);
    }

    /** Creates the folder, through the granted document tree when it cannot be made directly. */
    public static void ensureFolder(Context context, String path) {
        File dir = new File(path);
        if (dir.exists() || dir.mkdirs()) {
            return;
        }
        File parent = dir.getParentFile();
        if (parent != null) {
            ensureFolder(context, parent.getAbsolutePath());
            Uri parentUri = AlbumFiles.documentUri(context, parent);
            if (parentUri != null) {
                try {
                    DocumentsContract.createDocument(context.getContentResolver(), parentUri, DocumentsContract.Document.MIME_TYPE_DIR, dir.getName());
                } catch (Exception ignored) {
                }
            }
        }
    }

    // ---- writing ----

    /** Creates file through the granted document tree; null without a grant. */
    public static OutputResult createDocument(Context context, File file, boolean isFile, boolean replace) {
        File parent = file.getParentFile();
        if (parent == null) {
            return null;
        }
        ensureFolder(context, parent.getAbsolutePath());
        Uri parentUri = AlbumFiles.documentUri(context, parent);
        if (parentUri == null) {
            return null;
        }
        try {
            Uri existing = AlbumFiles.documentUri(context, file);
            if (file.exists() && existing != null) {
                if (!replace) {
                    return new OutputResult(existing);
                }
                DocumentsContract.deleteDocument(context.getContentResolver(), existing);
            }
            String mime = isFile ? mimeType(file.getName()) : DocumentsContract.Document.MIME_TYPE_DIR;
            Uri created = DocumentsContract.createDocument(context.getContentResolver(), parentUri, mime, file.getName());
            return created == null ? null : new OutputResult(created);
        } catch (Exception e) {
            return null;
        }
    }

    public static void createFileWithRoot(Context context, File file, boolean isFile, boolean replace) {
        createDocument(context, file, isFile, replace);
    }

    private static String mimeType(String name) {
        String extension = getExtension(name);
        String type = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    public static OutputStream openOutputStream(Context context, File file) throws IOException {
        if (canWriteDirectly(file)) {
            return new FileOutputStream(file);
        }
        OutputResult result = createDocument(context, file, true, true);
        if (result == null) {
            throw new IOException("No access to " + file);
        }
        return context.getContentResolver().openOutputStream(result.uri);
    }

    public static void writeBytes(Context context, File file, byte[] bytes) throws IOException {
        try (OutputStream out = openOutputStream(context, file)) {
            out.write(bytes);
        }
    }

    public static boolean deleteFile(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.delete()) {
            return true;
        }
        Uri document = AlbumFiles.documentUri(context, file);
        try {
            return document != null && DocumentsContract.deleteDocument(context.getContentResolver(), document);
        } catch (Exception e) {
            return false;
        }
    }

    /** Renames a file in place; a name that another file already has is refused. */
    public static boolean renameFile(Activity activity, File from, File to) {
        if (to.exists()) {
            return false;
        }
        if (from.renameTo(to)) {
            return true;
        }
        Uri document = AlbumFiles.documentUri(activity, from);
        try {
            return document != null && DocumentsContract.renameDocument(activity.getContentResolver(), document, to.getName()) != null;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- media store ----

    /**
     * Clears a vault file's place: the file (a side file, or a partial copy) is removed, and the
     * media scanner is told of its path. Used by EncryptedFileManager before it writes a file and
     * once a file it decrypted or encrypted is no longer needed.
     */
    public static void scanFile(Context context, File file) {
        deleteFile(context, file);
        scanFile(context, Uri.fromFile(file));
    }

    public static void scanFile(Context context, Uri uri) {
        if (uri != null && uri.getPath() != null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{uri.getPath()}, null, null);
        }
    }

    public static void scanMedia(Context context, Uri uri) {
        scanFile(context, uri);
    }

    public static void notifyMediaStore(Context context, Uri uri) {
        scanFile(context, uri);
    }

    public static void notifyScanner(Context context, Uri uri) {
        scanFile(context, uri);
    }

    public static void handleSavedUri(Context context, Uri uri) {
        scanFile(context, uri);
    }

    // ---- temporary copies ----

    private static File tempDir() {
        return new File(appContext().getCacheDir(), "temp");
    }

    /** Where a decrypted copy of file is made for sharing or editing. */
    public static File getTempFile(File file) {
        File dir = tempDir();
        dir.mkdirs();
        return new File(dir, file.getName());
    }

    /** Deletes every decrypted copy. */
    public static void clearTemp() {
        File[] files = tempDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void clearCache() {
        clearTemp();
    }

    public static void reset() {
        clearTemp();
    }

    /**
     * The folder of a new album called name: in Pictures on the storage whose root is basePath, or
     * on the primary storage when basePath is empty.
     */
    public static String resolvePath(String name, String basePath) {
        File root = basePath == null || basePath.isEmpty() ? Environment.getExternalStorageDirectory() : new File(basePath);
        return new File(new File(root, Environment.DIRECTORY_PICTURES), name).getAbsolutePath();
    }
}
