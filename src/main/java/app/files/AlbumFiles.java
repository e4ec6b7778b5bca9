package app.files;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lanbetec.photography.manager.android.Model.Media;

import java.io.File;
import java.util.ArrayList;

import app.album.AlbumScanner;
import app.crypto.media.EncryptedFileManager;
import app.dialog.FileUtils;
import app.model.ItemType;
import types.MediaType;

/**
 * Static helpers for the files of an album folder and for folders on a removable storage, which
 * the app may only write through a document tree the user granted (request 110 in BaseActivity).
 */
public final class AlbumFiles {
    public static final int REQUEST_TREE_ACCESS = 110;

    private AlbumFiles() {
    }

    /**
     * A vault file as a PRIVACY Media: its id is its path, and name and duration come from its
     * side files when they exist.
     */
    public static Media toMedia(File file) {
        Media media = new Media();
        String path = file.getAbsolutePath();
        media.setId(path);
        media.setPath(path);
        media.setPathOrg(path);
        media.setName(file.getName());
        File nameFile = FileUtils.getNamesFile(path);
        if (nameFile.exists()) {
            String name = EncryptedFileManager.readEncryptedText(nameFile);
            if (!TextUtils.isEmpty(name)) {
                media.setName(name);
            }
        }
        media.setSize(file.length());
        media.setDateModified(file.lastModified());
        media.setDateTaken(file.lastModified());
        media.setItemType(ItemType.PRIVACY);
        if (AlbumScanner.isVideoFile(path)) {
            media.setMediaType(MediaType.VIDEO);
            media.setDuration(readDuration(FileUtils.getDurationFile(path)));
        } else {
            media.setMediaType(MediaType.PHOTO);
        }
        return media;
    }

    private static long readDuration(File durationFile) {
        try {
            return Long.parseLong(new String(java.nio.file.Files.readAllBytes(durationFile.toPath())).trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * The photos and videos directly inside folder, as PRIVACY media; null when it cannot be read.
     */
    public static ArrayList getMediaInFolder(String folder) {
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (File file : files) {
            if (file.isFile() && (AlbumScanner.isImageFile(file.getPath()) || AlbumScanner.isVideoFile(file.getPath()))) {
                list.add(toMedia(file));
            }
        }
        return list;
    }

    public static ArrayList listMediaInFolder(String folder) {
        return getMediaInFolder(folder);
    }

    /**
     * How many photos and videos lie directly inside folder.
     */
    public static int countMediaInBucket(String folder) {
        ArrayList media = getMediaInFolder(folder);
        return media == null ? 0 : media.size();
    }

    /**
     * Shows a task's error: a folder on a removable storage that needs access first.
     */
    public static void showError(Activity activity, String path) {
        requestFolderAccess(activity, path);
    }

    /**
     * Asks the user to grant the storage that holds path; BaseActivity keeps the grant.
     */
    public static void requestFolderAccess(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        try {
            activity.startActivityForResult(intent, REQUEST_TREE_ACCESS);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * The root of the removable storage holding file when the user granted a document tree for
     * it, else null.
     */
    public static File findDocumentRoot(Context context, File file) {
        File root = FileUtils.getStorageRoot(context, file);
        if (root == null || treeUriFor(context, root) == null) {
            return null;
        }
        return root;
    }

    /**
     * The granted tree of a storage root such as /storage/1A2B-3C4D, whose document ids start
     * with "1A2B-3C4D:".
     */
    public static Uri treeUriFor(Context context, File root) {
        String volume = root.getName() + ":";
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (permission.isWritePermission() && DocumentsContract.isTreeUri(uri)
                    && DocumentsContract.getTreeDocumentId(uri).startsWith(volume)) {
                return uri;
            }
        }
        return null;
    }

    /**
     * The document of file inside its granted tree, or null without a grant.
     */
    public static Uri documentUri(Context context, File file) {
        File root = FileUtils.getStorageRoot(context, file);
        Uri tree = root == null ? null : treeUriFor(context, root);
        if (tree == null) {
            return null;
        }
        String relative = file.getAbsolutePath().substring(root.getAbsolutePath().length());
        if (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        return DocumentsContract.buildDocumentUriUsingTree(tree, root.getName() + ":" + relative);
    }

    /**
     * The document of an existing file on a granted removable storage, or null.
     */
    public static Object findExisting(Context context, File file) {
        if (!file.exists()) {
            return null;
        }
        return documentUri(context, file);
    }

    /**
     * Whether the gallery may read and change all media files: all-files access on Android 11 and
     * later, the external storage write permission before.
     */
    public static boolean hasAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The all-files-access app op of this app; its default defers to the permission.
            AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
            int mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
            if (mode != AppOpsManager.MODE_DEFAULT) {
                return mode == AppOpsManager.MODE_ALLOWED;
            }
            return context.checkSelfPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
