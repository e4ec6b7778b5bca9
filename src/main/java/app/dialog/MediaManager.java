/*
 * Builds the confirmation dialogs for trashing, deleting, copying and moving a selection, and does
 * the file work behind them. Each dialog method turns the selection map into a count and message,
 * then gives the map to a confirm callback (BillingOverrideCallback, DialogCallbackImpl,
 * TaskLauncher or MediaTaskStarter) that starts the work once confirmed; startSingle and
 * startBatch run a MediaTransferTask3 directly. The file helpers move, export, copy, delete and
 * rename one media at a time and report success as a boolean or a Uri. The lazily created shared
 * instance carries a cancelled flag that MediaTransferTask resets and polls between items.
 */
package app.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.UUID;

import app.files.AlbumFiles;
import app.config.MediaQuery;
import app.crypto.media.EncryptedFileManager;
import prefs.PrefsHelper;
import app.storage.OutputResult;
import app.model.ItemType;
import types.MediaType;
import app.listener.AlbumsChangedListener;
import app.callback.ConfirmListener;
import app.listener.CopyProgressListener;

public final class MediaManager
{
    /**
     * Created on first getInstance call and then reused; MediaTransferTask reaches the cancelled
     * flag and copyAndDeleteSource through it.
     */
    public static MediaManager instance;
    /**
     * MediaTransferTask sets this to false before each run and returns early from its loops once
     * it is true, so setting it stops a run at the next item boundary.
     */
    public boolean cancelled;

    /**
     * Wraps the one media in a one-entry map so the same task class handles single and batch work;
     * THREAD_POOL_EXECUTOR runs it in parallel instead of on AsyncTask's default serial queue.
     */
    public static void startSingle(final Activity activity, int actionCode, Media item, String selectedPath, String albumId, AlbumsChangedListener bridge) {
        final MediaTransferTask3 task = new MediaTransferTask3(activity, actionCode, singleMap(item), selectedPath, albumId, bridge);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Same as startSingle but with a caller-built map, which is expected to be keyed by media id
     * in selection order.
     */
    public static void startBatch(FragmentActivity activity, int off, LinkedHashMap media, String sel, String pn, AlbumsChangedListener target) {
        MediaTransferTask3 mediaTask = new MediaTransferTask3(activity, off, media, sel, pn, target);
        mediaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Keyed by getId, the same key the selection maps use; LinkedHashMap keeps insertion order for
     * the task's progress numbering.
     */
    public static LinkedHashMap singleMap(Media m) {
        LinkedHashMap map = new LinkedHashMap();
        map.put(m.getId(), m);
        return map;
    }

    /**
     * Counts the media that trashing the selection will affect, then shows the limited-mode or the
     * normal confirm dialog. The selection map is passed unchanged to the callback, which does the
     * actual trashing.
     */
    public static void showTrashDialog(final FragmentActivity activity, final LinkedHashMap selectedItems, final ConfirmListener listener, boolean bypassLimit) {
        ArrayList selectedTrashMedia = new ArrayList(selectedItems.keySet());
        ArrayList<Item> mediaList = new ArrayList<>();
        int normalMediaToTrash = 0;
        HashSet hashSet = new HashSet();
        // Selected albums add their whole getNumber to the count and their ids go into hashSet;
        // every other entry is kept in mediaList for the second pass. Null albums are skipped.
        for (int i = selectedTrashMedia.size() - 1; i >= 0; i--) {
            if (selectedItems.get(selectedTrashMedia.get(i)) instanceof Album) {
                Album trashAlbum = (Album) selectedItems.get(selectedTrashMedia.get(i));
                if (trashAlbum != null) {
                    hashSet.add(trashAlbum.getId());
                    normalMediaToTrash += trashAlbum.getNumber();
                }
            } else {
                mediaList.add((Item) selectedItems.get(selectedTrashMedia.get(i)));
            }
        }
        // A loose Media counts only when its album is not also selected, so it is not counted
        // twice. Example: one album of 10 plus 3 media, 2 of them inside that album, gives 10 + 1
        // = 11.
        for (Item media : mediaList) {
            if ((media instanceof Media) && !hashSet.contains(((Media) media).getIdAlbum()))
                normalMediaToTrash++;
        }
        //Dialog_trash
        if (PrefsHelper.isLimited(activity) && !bypassLimit) {
            // Limited mode without bypassLimit routes the confirm to BillingOverrideCallback with
            // the count; a count below 1 picks the message that takes no number.
            String positiveText = activity.getString(2131886416);
            String message;
            if (normalMediaToTrash < 1)
                message = activity.getString(2131886423);
            else
                message = activity.getString(2131886420, String.valueOf(normalMediaToTrash));
            DialogHelper.getInstance().showDefaultConfirmDialog(activity, activity.getString(2131886423)
                    , message, positiveText, true, new BillingOverrideCallback(activity, selectedItems, listener, normalMediaToTrash));
        } else {
            // Normal path: the title gets a bracketed count suffix only above 5 items, e.g. 6
            // selected media show the base title plus the count, 5 show the base title alone.
            String textBold = activity.getString(2131886405);
            String title;
            if (normalMediaToTrash > 5)
                title = activity.getString(2131886202) + " (" + activity.getString(2131886495, String.valueOf(normalMediaToTrash)) + ")";
            else
                title = activity.getString(2131886202);
            DialogHelper.getInstance().showDefaultConfirmDialog(activity, title, textBold, activity.getString(2131886729), true, new DialogCallbackImpl(activity, selectedItems, listener, 1));
        }
    }

    /**
     * Singular title when exactly one entry is selected, otherwise a title formatted with the
     * entry count; TaskLauncher carries the selection and callback into the delete once confirmed.
     */
    public static void showDeleteConfirm(FragmentActivity fragment, final LinkedHashMap selectedMedia, final AlbumsChangedListener callback) {
        String title = selectedMedia.size() == 1 ? fragment.getString(2131886202) : fragment.getString(2131886406, String.valueOf(selectedMedia.size()));
        String message = fragment.getString(2131886405);
        String okText = fragment.getString(2131886729);
        DialogHelper.getInstance().showDefaultConfirmDialog(fragment, title, message, okText, true, new TaskLauncher(fragment, selectedMedia, callback));
    }

    /**
     * Lazy creation with no locking; calls are expected from the main thread and the transfer
     * task's worker.
     */
    public static MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * Mode 1 in MediaTaskStarter selects copy, while showMoveDialog passes 0 for move; the message
     * includes the count only when more than one item is selected.
     */
    public static void showCopyDialog(final Activity activity, final LinkedHashMap items, final String selectedPath, final AlbumsChangedListener fragment) {
        String message = items.size() == 1 ? activity.getString(2131886412) : activity.getString(2131886411, String.valueOf(items.size()));
        String okText = activity.getString(2131886416);
        DialogHelper.getInstance().showDefaultConfirmDialog(activity, activity.getString(2131886416), message, okText, false, new MediaTaskStarter(activity, items, selectedPath, fragment, 1));
    }

    /**
     * Encrypts the media into targetPath, defaulting to a Pictures folder under galleryDir, and
     * removes the original only after encryptFile reports success. Any exception or a false result
     * returns false and leaves the original in place.
     */
    public static boolean moveMedia(Activity activity, Media media, String targetPath, CopyProgressListener listener) {
        if (TextUtils.isEmpty(targetPath)) {
            targetPath = new File(EncryptedFileManager.galleryDir, "Pictures").getAbsolutePath();
        }
        EncryptedFileManager manager = EncryptedFileManager.getInstance();
        String path = media.getPath();
        boolean isVideo = media.getMediaType() == MediaType.VIDEO;
        File result = null;
        try {
            FileUtils.ensureFolder(manager.context, targetPath);
            File source = new File(path);
            File target;
            if (!TextUtils.isEmpty(targetPath)) {
                FileUtils.ensureFolder(manager.context, targetPath);
                manager.createNoMediaFile(targetPath);
                // The new name is a random UUID plus the source extension, e.g. "IMG_1.jpg"
                // becomes "<uuid>.jpg", so encrypted files never reuse the visible name and cannot
                // clash with each other.
                String extension = FileUtils.getExtension(source.getName());
                String name = UUID.randomUUID().toString();
                target = new File(targetPath, name + extension);
            } else {
                target = source;
            }
            if (manager.encryptFile(source, target, isVideo, listener)) {
                result = target;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            return false;
        }
        // deleteMedia removes the MediaStore row or, failing that, the file itself; its own result
        // does not change the true returned here.
        deleteMedia(activity, media);
        return true;
    }

    /**
     * Mode 0 in MediaTaskStarter selects move; the dialog title differs from the copy dialog,
     * while the confirm button text is shared.
     */
    public static void showMoveDialog(Activity activity, final LinkedHashMap items, final String selectedPath, final AlbumsChangedListener fragment) {
        String message = items.size() == 1 ? activity.getString(2131886410) : activity.getString(2131886409, String.valueOf(items.size()));
        String okText = activity.getString(2131886416);
        DialogHelper.getInstance().showDefaultConfirmDialog(activity, activity.getString(2131886419), message, okText, false, new MediaTaskStarter(activity, items, selectedPath, fragment, 0));
    }

    /**
     * Returns the path only when it is on the SD card and AlbumFiles finds no document root
     * granted for it; otherwise null. Callers treat a non-empty result as "access must be
     * requested" and pass it to AlbumFiles.requestFolderAccess.
     */
    public static String checkPathWritable(Activity activity, String path) {
        if (FileUtils.isSdCardPath(activity, path)) {
            File folderExport = new File(path);
            File root = AlbumFiles.findDocumentRoot(activity, folderExport);
            if (root == null) {
                return path;
            }
        }
        return null;
    }

    /**
     * Instance method because the limited-mode TaskLauncher takes this manager; without the limit
     * it falls through to the normal delete confirmation.
     */
    public void deleteSelected(FragmentActivity activity, final LinkedHashMap selectedMedia, final AlbumsChangedListener callback, boolean bypassLimit) {
        if (PrefsHelper.isLimited(activity) && !bypassLimit) {
            String title = selectedMedia.size() == 1 ? activity.getString(2131886421) : activity.getString(2131886420, String.valueOf(selectedMedia.size()));
            String okText = activity.getString(2131886416);
            DialogHelper.getInstance().showDefaultConfirmDialog(activity, activity.getString(2131886423), title, okText, true, new TaskLauncher(this, activity, selectedMedia, callback));
        } else {
            showDeleteConfirm(activity, selectedMedia, callback);
        }
    }

    /**
     * Case-sensitive substring test on the whole path: "/a/b.gif" gives true, "/a/b.GIF" gives
     * false.
     */
    public static boolean isGif(Media media) {
        int index = media.getPath().lastIndexOf(".gif");
        return index != -1;
    }

    /**
     * The source is deleted only when copyFile returned a Uri; a null src or failed copy returns
     * null and keeps the source.
     */
    public static Uri copyAndDeleteSource(Context context, File src, String target, CopyProgressListener listener) {
        if (src != null) {
            Uri uri = copyFile(context, src, target, listener);
            if (uri != null) {
                FileUtils.deleteFile(context, src);
                return uri;
            }
        }
        return null;
    }

    public static Uri copyFile(Context context, File src, String target, CopyProgressListener listener) {
        if (src == null) {
            return null;
        }
        FileInputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            File file = new File(target, src.getName());
            String extension = FileUtils.getExtension(file.getName());
            file = FileUtils.getUniqueFile(file, extension);
            Uri targetPathUri = null;
            if (FileUtils.canWriteDirectly(file)) {
                out = new FileOutputStream(file);
                targetPathUri = Uri.fromFile(file);
            } else {
                OutputResult result = FileUtils.createDocument(context, file, true, false);
                if (result == null) {
                    return null;
                }
                out = context.getContentResolver().openOutputStream(result.uri);
                targetPathUri = result.uri;
            }
            // Progress is reported in batches: bytes accumulate until at least 1 MiB, then the
            // batch is sent and reset. With full 8096-byte reads, the 130th read reaches 1,052,480
            // bytes and triggers the first report; a remainder below the threshold at end of file
            // is not passed to the listener.
            byte[] buf = new byte[8096];
            int len;
            long accumulatedSize = 0;
            final long UPDATE_THRESHOLD = 1024 * 1024;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                if (listener != null) {
                    accumulatedSize += len;
                    if (accumulatedSize >= UPDATE_THRESHOLD) {
                        listener.onProgress(accumulatedSize);
                        accumulatedSize = 0;
                    }
                }
            }
            // Closing here flushes the output before the Uri is returned; the finally block closes
            // both streams again quietly, which also covers the exception path.
            in.close();
            out.close();
            return targetPathUri;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
        }
        return null;
    }

    /**
     * The id must be a numeric MediaStore row id: an empty id returns false, and a non-numeric one
     * makes parseLong throw, which is caught and also returns false. Video media use the video
     * collection, everything else the images collection.
     */
    public static boolean deleteMedia(Context context, Media item) {
        try {
            if (TextUtils.isEmpty(item.getId())) {
                return false;
            }
            Uri baseUri = (item.getMediaType() == MediaType.VIDEO) ?
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri deleteUri = ContentUris.withAppendedId(baseUri, Long.parseLong(item.getId()));
            int rowsDeleted = context.getContentResolver().delete(deleteUri, null, null);
            if (rowsDeleted != 0) {
                return true;
            }

            // If ContentResolver didn't delete it, attempt a manual file delete.
            File file = new File(item.getPath());
            // When the content resolver removed no rows, the file is deleted directly and its path
            // rescanned so MediaStore drops the stale entry; the result of the file delete is
            // returned.
            boolean success = FileUtils.deleteFile(context, file);
            FileUtils.scanMedia(context, Uri.fromFile(file));
            return success;
        } catch (Exception ignored) { }
        return false;
    }

    /**
     * Decrypts into targetPath, defaulting to picturesDir. Only when decryptIntoDirectory returns
     * a file is the encrypted source deleted and the output scanned so it appears in galleries;
     * otherwise false is returned and the source is kept.
     */
    public static boolean exportMedia(Activity activity, Media media, String targetPath, CopyProgressListener l) {
        if (TextUtils.isEmpty(targetPath)) {
            targetPath = EncryptedFileManager.picturesDir.getAbsolutePath();
        }
        final File file = new File(media.getPath());
        File out = EncryptedFileManager.getInstance().decryptIntoDirectory(file,
                                                        (media.getMediaType() == MediaType.VIDEO), targetPath, l);
        if (out == null) {
            return false;
        }
        FileUtils.deleteFile(activity, file);
        FileUtils.scanMedia(activity, Uri.fromFile(out));
        return true;
    }

    /**
     * Uses the same album-plus-loose-media count as showTrashDialog, but confirms through
     * DialogCallbackImpl with mode 0 instead of 1.
     */
    public static void showDeleteAlbumDialog(FragmentActivity activity, LinkedHashMap selectedItems, ConfirmListener listener) {
        int normalMediaCount = 0;
        ArrayList<Item> mediaItems = new ArrayList();
        ArrayList selectedKeys = new ArrayList(selectedItems.keySet());
        HashSet<String> albumMediaIds = new HashSet();
        for (int i = selectedKeys.size() - 1; i >= 0; i--) {
            if (selectedItems.get(selectedKeys.get(i)) instanceof Album) {
                Album album = (Album) selectedItems.get(selectedKeys.get(i));
                albumMediaIds.add(album.getId());
                normalMediaCount += album.getNumber();
            } else {
                mediaItems.add((Item) selectedItems.get(selectedKeys.get(i)));
            }
        }
        Iterator<Item> iterator = mediaItems.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            if ((item instanceof Media) && !albumMediaIds.contains(((Media) item).getIdAlbum())) {
                normalMediaCount++;
            }
        }
        // Checked after counting because the type of the first selected entry picks the wording;
        // get(0) on an empty selection would throw.
        if (selectedKeys.size() == 0) {
            return;
        }
        String title, message;
        if (((Item) selectedItems.get(selectedKeys.get(0))).getItemType() == ItemType.NORMAL) {
            // Counts of 0 or 1 use the singular form, e.g. 1 gives the singular message while 2
            // gives the plural one; both forms take the number.
            message = normalMediaCount <= 1 ?
                    activity.getString(2131886554, String.valueOf(normalMediaCount)) :
                    activity.getString(2131886553, String.valueOf(normalMediaCount));
            title = activity.getString(2131886425);
        } else {
            if (normalMediaCount <= 1) {
                message = activity.getString(2131886556, String.valueOf(normalMediaCount));
            } else {
                message = activity.getString(2131886555, String.valueOf(normalMediaCount));
            }
            title = activity.getString(2131886419);
        }

        DialogHelper.getInstance().showDefaultConfirmDialog(activity, title, message, activity.getString(2131886730), true,
                new DialogCallbackImpl(activity, selectedItems, listener, 0));
    }

    /**
     * First tries renaming the MediaStore row's display name; both branches use the Images column
     * constant, which is the shared MediaColumns display-name column. If no row changes, the file
     * itself is renamed.
     */
    public static boolean renameMedia(final Activity activity, Media m, String newName) {
        try {
            ContentResolver resolver = activity.getApplicationContext().getContentResolver();
            int result = 0;
            Uri uri = null;
            ContentValues renameValues = new ContentValues();
            if (m.getMediaType() == MediaType.VIDEO) {
                uri = ContentUris.withAppendedId(MediaQuery.videoUri, Long.parseLong(m.getId()));
                renameValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, newName);
            } else {
                uri = ContentUris.withAppendedId(MediaQuery.imageUri, Long.parseLong(m.getId()));
                renameValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, newName);
            }
            try {
                result = resolver.update(uri, renameValues, MediaStore.Images.ImageColumns._ID + " = ?", new String[]{m.getId()});
            } catch (Exception ignored) {
            }
            if (result > 0) {
                return true;
            }
            String mediaName = m.getName();
            // The extension keeps its dot: "IMG_1.jpg" gives ".jpg", so newName "trip" becomes
            // "trip.jpg". A name with no dot makes substring(-1) throw, which the outer catch
            // turns into false.
            String ext = mediaName.substring(mediaName.lastIndexOf("."));
            File fromFile = new File(m.getPath());
            File toFile = new File(fromFile.getParent(), newName + ext);
            // An SD-card path without granted access starts the access request and returns false;
            // the rename is not retried here.
            String checkPathWritable = checkPathWritable(activity, fromFile.getPath());
            if (!TextUtils.isEmpty(checkPathWritable)) {
                AlbumFiles.requestFolderAccess(activity, checkPathWritable);
                return false;
            }
            boolean success = FileUtils.renameFile(activity, fromFile, toFile);
            // Both paths are scanned so MediaStore removes the old entry and indexes the new one.
            FileUtils.scanMedia(activity, Uri.fromFile(fromFile));
            FileUtils.scanMedia(activity, Uri.fromFile(toFile));
            return success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
