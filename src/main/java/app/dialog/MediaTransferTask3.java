/*
 * Copies or moves the selected albums and media into a target folder, or into the app's trash
 * folder, on a background thread behind a progress dialog. The constructor fixes the mode, items
 * and destination. onPreExecute may redirect the destination to the trash folder and opens the
 * dialog. doInBackground checks paths, totals the counts and bytes, then transfers the files one
 * by one against a free-space budget. onPostExecute shows either the error or a summary and passes
 * processedMedia to the callback. Progress arrives as Integer positions, String file names and
 * Long byte counts, which feed separate counters.
 */
package app.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.action.DialogAction;
import app.files.AlbumFiles;
import app.config.MediaDatabase;
import app.config.MediaQuery;
import app.crypto.media.EncryptedFileManager;
import app.gesture.TypedWrapper;
import app.listener.AlbumsChangedListener;
import app.model.ItemType;
import types.MediaType;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MediaTransferTask3 extends AsyncTask<Void, Object, Void> {
    /**
     * Progress listener passed to each main-file copy or move; onPreExecute creates one only when
     * the caller left it null.
     */
    public TypedWrapper listener;

    public final Activity activity;
    // 1 copies, 2 moves, 4 moves into the trash folder
    public final int mode;
    public final LinkedHashMap items;
    public final AlbumsChangedListener resultCallback;
    /**
     * Set from each path check; when non-empty, onPostExecute shows it instead of the summary and
     * skips the callback.
     */
    public String errorMessage;
    public String albumName = "";
    public String targetDir;
    /**
     * Bytes still allowed on the target. It starts at the free space minus the reserve and drops
     * after each counted transfer. If the disk holds less than the reserve, the value is negative
     * and every checked file fails the size test.
     */
    public long freeSpace = 0;
    /**
     * Media actually transferred, in order; it drives the summary, the callback and the video
     * cache step of a move.
     */
    public final ArrayList<Media> processedMedia = new ArrayList<>();
    /**
     * Running sum of Long progress values, divided by totalBytes to get the byte percentage.
     */
    public long bytesDone = 0;
    /**
     * Handed to DialogHelper as settingsSource in onPreExecute.
     */
    public final DialogAction cancelAction = new DialogAction(this, 5);

    public int totalCount = 0;
    public long totalBytes = 0;

    /**
     * Set when a file would not fit. The transfer stops, a not-enough-space note is added to the
     * toast and the toast uses the longer duration.
     */
    public boolean spaceExceeded = false;

    public MediaTransferTask3(Activity activity, int mode, LinkedHashMap items, String albumName, String targetDir, AlbumsChangedListener resultCallback) {
        this.activity = activity;
        this.mode = mode;
        this.items = items;
        this.albumName = albumName;
        this.targetDir = targetDir;
        this.resultCallback = resultCallback;
    }

    // Publishes progress on behalf of callbacks outside this class
    public static void postProgress(MediaTransferTask3 task, Object[] values) {
        // publishProgress is protected in AsyncTask, so this static method lets code holding a
        // task reference deliver values to onProgressUpdate.
        task.publishProgress(values);
    }

    /**
     * Picks the header by mode: copy for 1, move for 2 and 4, a generic one otherwise. Then
     * processedMedia decides the text: none gives no summary, one gives the single message, more
     * gives the count message. The count is written as processed/selected when fewer media were
     * processed than map entries, e.g. 2 of 3 gives "2/3". An album is one entry but many media,
     * so the processed count can also exceed the entry count, and then the plain number is shown.
     */
    public final void showResult() {
        String header;
        Activity activity = this.activity;
        int mode = this.mode;
        if (mode == 1) {
            header = activity.getString(R.string.header_copy_files);
        } else if (mode != 2 && mode != 4) {
            header = activity.getString(R.string.header_media);
        } else {
            header = activity.getString(R.string.header_move_files);
        }
        String message = "";
        ArrayList processed = this.processedMedia;
        if (processed.size() == 1) {
            message = activity.getString(R.string.message_move_files_success_single, header);
        } else if (processed.size() > 1) {
            int size = processed.size();
            LinkedHashMap items = this.items;
            message = activity.getString(R.string.message_move_files_success, size < items.size() ? processed.size() + "/" + items.size() : String.valueOf(processed.size()), header);
        }
        // A space shortfall is appended to the summary, or stands alone when nothing was
        // transferred, and switches the toast duration from 0 to 1.
        if (this.spaceExceeded) {
            if (TextUtils.isEmpty(message)) {
                message = activity.getString(R.string.message_files_not_enough, activity.getString(R.string.header_storage_internal));
            } else {
                message = new StringBuilder(message).append(". ").append(activity.getString(R.string.message_files_not_enough, activity.getString(R.string.header_storage_internal))).toString();
            }
        }
        if (!TextUtils.isEmpty(message)) {
            DialogHelper.getInstance().showToast(activity, message, this.spaceExceeded ? 1 : 0);
        }
        DialogHelper.getInstance().dismiss2();
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] params) {
        Activity activity = this.activity;
        // The destination is checked before anything else; a non-empty message ends the task, and
        // onPostExecute reports it.
        String pathError = MediaManager.checkPathWritable(activity, this.targetDir);
        this.errorMessage = pathError;
        if (!TextUtils.isEmpty(pathError)) {
            return null;
        }
        ArrayList selectedItems = new ArrayList(this.items.values());
        ArrayList mediaList = new ArrayList();
        // An empty selection leaves errorMessage empty, so onPostExecute shows no toast and
        // reports an empty list.
        if (selectedItems.size() == 0) {
            return null;
        }
        Iterator it = selectedItems.iterator();
        while (it.hasNext()) {
            Item item = (Item) it.next();
            if (item instanceof Album) {
                // Normal albums are listed through the media query, all other types from their
                // folder. Album members are flattened into mediaList so the transfer loop sees
                // only Media. An album that lists as null is skipped and adds nothing to
                // totalCount.
                ArrayList albumMedia = item.getItemType() == ItemType.NORMAL ? MediaQuery.instance.getMediaInAlbum(item.getId()) : AlbumFiles.getMediaInFolder(item.getPath());
                if (albumMedia != null) {
                    this.totalCount = albumMedia.size() + this.totalCount;
                    mediaList.addAll(albumMedia);
                    Iterator albumIterator = albumMedia.iterator();
                    while (albumIterator.hasNext()) {
                        Media media = (Media) albumIterator.next();
                        if (!isCancelled() && !MediaManager.getInstance().cancelled) {
                            // Sizes are summed here so byte progress has a total to divide by.
                            this.totalBytes = media.getSize() + this.totalBytes;
                            // Moving needs every source path to be writable
                            if (this.mode != 1 && !TextUtils.isEmpty(this.errorMessage = MediaManager.checkPathWritable(activity, media.getPath()))) {
                                return null;
                            }
                        } else {
                            return null;
                        }
                    }
                } else {
                    continue;
                }
            } else {
                // A single media item counts as one file and is checked the same way as album
                // members.
                this.totalCount++;
                mediaList.add((Media) item);
                if (!isCancelled() && !MediaManager.getInstance().cancelled) {
                    this.totalBytes = ((Media) item).getSize() + this.totalBytes;
                    if (this.mode != 1 && !TextUtils.isEmpty(this.errorMessage = MediaManager.checkPathWritable(activity, ((Media) item).getPath()))) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
        // Keeps 10 MB of the target storage free
        this.freeSpace = FileUtils.getFreeSpace(this.targetDir) - 10485760L;
        // Moves enforce the space budget only when the destination, or the first media file in the
        // list, is on the SD card; copies always check it below.
        boolean checkSpace = FileUtils.isOnSdCard(activity, new File(this.targetDir)) || mediaList.size() > 0 && FileUtils.isOnSdCard(activity, new File(((Media) mediaList.get(0)).getPath()));
        int index = 0;
        Iterator mediaIterator = mediaList.iterator();
        while (mediaIterator.hasNext()) {
            Media media = (Media) mediaIterator.next();
            index++;
            // The position and name are published before the cancel check, so the dialog can
            // briefly show a file that is then not transferred.
            publishProgress(index);
            publishProgress(new File(media.getPath()).getName());
            if (isCancelled() || MediaManager.getInstance().cancelled) {
                return null;
            }
            File targetFolder = new File(this.targetDir);
            // The destination folder is created if needed before each file.
            if (!targetFolder.exists()) {
                targetFolder.mkdirs();
            }
            File source = new File(media.getPath());
            if (this.mode == 1) {
                // Copy mode stops at the first file larger than the remaining budget and keeps the
                // earlier copies; e.g. with 20 MB left, a 25 MB file sets spaceExceeded and ends
                // the loop.
                if (media.getSize() > this.freeSpace) {
                    this.spaceExceeded = true;
                    return null;
                } else if (media.getItemType() == ItemType.PRIVACY) {
                    Uri copied = MediaManager.getInstance().copyFile(activity, source, this.targetDir, this.listener);
                    if (copied != null) {
                        if (media.getMediaType() == MediaType.VIDEO) {
                            MediaManager.getInstance().copyFile(activity, FileUtils.getVideoCompanionFile(source.getAbsolutePath()), this.targetDir, null);
                            MediaManager.getInstance().copyFile(activity, FileUtils.getSecondVideoCompanionFile(source.getAbsolutePath()), this.targetDir, null);
                        }
                        MediaManager.getInstance().copyFile(activity, FileUtils.getCompanionFile(source.getAbsolutePath()), this.targetDir, null);
                        this.freeSpace -= media.getSize();
                        this.processedMedia.add(media);
                    }
                } else {
                    Uri copied = MediaManager.getInstance().copyFile(activity, source, this.targetDir, this.listener);
                    if (copied != null) {
                        FileUtils.notifyMediaStore(activity, copied);
                        this.freeSpace -= media.getSize();
                        this.processedMedia.add(media);
                    }
                }
                // In copy mode the video cache file is copied for every video, even when the main
                // copy failed.
                if (media.getMediaType() == MediaType.VIDEO) {
                    MediaManager.getInstance().copyFile(activity, FileUtils.getVideoCacheFile(source.getAbsolutePath()), this.targetDir, null);
                }
            } else {
                // In move modes the budget is checked only when checkSpace is set, and freeSpace
                // is lowered under the same condition.
                if (checkSpace) {
                    if (media.getSize() > this.freeSpace) {
                        this.spaceExceeded = true;
                        return null;
                    }
                }
                if (media.getItemType() == ItemType.PRIVACY) {
                    // copyAndDeleteSource copies a file and then removes the source; companion
                    // files follow only when the main file succeeded.
                    Uri moved = MediaManager.getInstance().copyAndDeleteSource(activity, source, this.targetDir, this.listener);
                    if (moved != null) {
                        if (media.getMediaType() == MediaType.VIDEO) {
                            MediaManager.getInstance().copyAndDeleteSource(activity, FileUtils.getVideoCompanionFile(source.getAbsolutePath()), this.targetDir, null);
                            MediaManager.getInstance().copyAndDeleteSource(activity, FileUtils.getSecondVideoCompanionFile(source.getAbsolutePath()), this.targetDir, null);
                        }
                        MediaManager.getInstance().copyAndDeleteSource(activity, FileUtils.getCompanionFile(source.getAbsolutePath()), this.targetDir, null);
                        if (checkSpace) {
                            this.freeSpace -= media.getSize();
                        }
                        this.processedMedia.add(media);
                    }
                } else {
                    Uri moved = MediaManager.getInstance().copyAndDeleteSource(activity, source, this.targetDir, this.listener);
                    if (moved != null) {
                        // A move into the trash records the media with its new path in the
                        // database before deleteMedia removes the old entry and the new file is
                        // announced.
                        if (this.mode == 4) {
                            MediaDatabase.instance.moveToTrash(media, moved.getPath());
                        }
                        MediaManager.getInstance().deleteMedia(activity, media);
                        FileUtils.notifyMediaStore(activity, moved);
                        if (checkSpace) {
                            this.freeSpace -= media.getSize();
                        }
                        this.processedMedia.add(media);
                    }
                }
                // The video cache follows a video only when that video was moved successfully.
                if (media.getMediaType() == MediaType.VIDEO && this.processedMedia.contains(media)) {
                    MediaManager.getInstance().copyAndDeleteSource(activity, FileUtils.getVideoCacheFile(source.getAbsolutePath()), this.targetDir, null);
                }
            }
        }
        return null;
    }


    @Override // android.os.AsyncTask
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // A path error replaces the summary and skips the callback; the dialog is closed either
        // way.
        if (!TextUtils.isEmpty(this.errorMessage)) {
            AlbumFiles.showError(this.activity, this.errorMessage);
        } else {
            showResult();
            this.resultCallback.onAlbumsChanged(this.processedMedia);
        }
        DialogHelper.getInstance().dismiss2();
        // The byte counters and the budget are cleared once the result has been reported.
        this.totalBytes = 0L;
        this.bytesDone = 0L;
        this.freeSpace = 0L;
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        MediaManager.getInstance().cancelled = false;
        DialogHelper.getInstance().settingsSource = this.cancelAction;
        int mode = this.mode;
        Activity activity = this.activity;
        // Trash mode ignores the constructor's targetDir and uses the app-specific trash folder on
        // external storage, where EncryptedFileManager creates a no-media file. This has to happen
        // here, before doInBackground checks targetDir.
        if (mode == 4) {
            String absolutePath = activity.getExternalFilesDir(FileUtils.TRASH_DIR).getAbsolutePath();
            this.targetDir = absolutePath;
            EncryptedFileManager.getInstance().createNoMediaFile(absolutePath);
        }
        LinkedHashMap items = this.items;
        String count = String.valueOf(items.size());
        // The dialog text depends on whether one entry is selected and on the mode. Trash mode
        // names the trash instead of albumName, and any other mode shows an empty title.
        if (items.size() == 1) {
            if (mode == 1) {
                DialogHelper.getInstance().showProgressDialog(activity, activity.getString(R.string.message_copy_files_progress, count, this.albumName));
            } else if (mode == 2) {
                DialogHelper.getInstance().showProgressDialog(activity, activity.getString(R.string.message_import_files_progress, count, this.albumName));
            } else if (mode == 4) {
                DialogHelper.getInstance().showProgressDialog(activity, activity.getString(R.string.message_import_files_progress, count, activity.getString(R.string.message_trash)));
            } else {
                DialogHelper.getInstance().showProgressDialog(activity, "");
            }
        } else if (mode == 1) {
            DialogHelper.getInstance().showProgressDialog(activity, activity.getString(R.string.message_copy_files_progress_multiple, count, this.albumName));
        } else if (mode == 2) {
            DialogHelper.getInstance().showProgressDialog(activity, activity.getString(R.string.message_import_files_progress_multiple, count, this.albumName));
        } else if (mode == 4) {
            DialogHelper.getInstance().showProgressDialog(activity, activity.getString(R.string.message_import_files_progress_multiple, count, activity.getString(R.string.message_trash)));
        } else {
            DialogHelper.getInstance().showProgressDialog(activity, "");
        }
        // A listener supplied before execute is kept.
        if (this.listener == null) {
            this.listener = new TypedWrapper(this, 4);
        }
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        Object value = values[0];
        // doInBackground itself publishes only Integer and String values, so Long values come from
        // other callers of publishProgress, such as postProgress.
        if (value instanceof Long) {
            // Byte progress of the file being transferred
            this.bytesDone = ((Long) value).longValue() + this.bytesDone;
            // Divides the running byte sum by totalBytes from the first pass, e.g. 5 MB done of 20
            // MB gives 25%.
            int percent = Math.round(((float) this.bytesDone) / this.totalBytes * 100.0f);
            DialogHelper.getInstance().setMessage(percent + "%");
            DialogHelper.getInstance().setProgress(Math.round((float) percent));
        } else if (value instanceof Integer) {
            // File-position updates set the same progress bar, so Integer and Long updates
            // overwrite each other's percentage.
            int done = ((Integer) value).intValue();
            int total = this.totalCount;
            int percent = Math.round(((float) done) / total * 100.0f);
            DialogHelper.getInstance().setProgress(Math.round((float) percent));
            DialogHelper.getInstance().setSubtitle(done + "/" + total);
            DialogHelper.getInstance().setMessage(percent + "%");
        } else if (value instanceof String) {
            String name = "\"" + ((String) values[0]) + "\"";
            Activity activity = this.activity;
            int mode = this.mode;
            // The title wording follows the mode: copying for 1, importing with the file name for
            // 2 and 4, and a name-less importing message otherwise.
            if (mode == 1) {
                DialogHelper.getInstance().showTitle(activity.getString(R.string.message_copy_files_copying, name));
            } else if (mode == 2 || mode == 4) {
                DialogHelper.getInstance().showTitle(activity.getString(R.string.message_import_files_importing, name));
            } else {
                DialogHelper.getInstance().showTitle(activity.getString(R.string.message_import_files_importing_multiple));
            }
        }
    }
}
