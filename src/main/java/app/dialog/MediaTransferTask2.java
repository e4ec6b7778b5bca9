/*
 * Transfers a selection of albums and media items to a target folder on a background thread, while
 * a progress dialog tracks the count, the file name and the bytes. onPreExecute clears the shared
 * cancel flag, resolves the target for mode 4 and shows the dialog. doInBackground expands albums
 * into media, sums their sizes, checks that paths are writable and that there is free space, then
 * transfers each file along with its side files. onProgressUpdate routes Long, Integer and String
 * values to the percentage, the counter and the title. onPostExecute shows an error or a summary
 * and notifies the completion listener; the constructor shown always sets mode 4.
 */
package app.dialog;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.callback.ConfirmListener;
import app.config.MediaDatabase;
import app.config.MediaQuery;
import app.crypto.media.EncryptedFileManager;
import app.gesture.TypedWrapper;
import app.files.AlbumFiles;
import app.model.ItemType;
import types.MediaType;
import app.util.Strings;
import app.wrapper.MultiTypeWrapper;

public final class MediaTransferTask2 extends AsyncTask {
    public final int mode;
    public final androidx.fragment.app.FragmentActivity fragment;
    public final LinkedHashMap selection;
    /**
     * Null until onPreExecute fills it in mode 4; if it stays null or empty, doInBackground
     * returns at once and nothing is transferred.
     */
    public String targetDir;
    public final ConfirmListener completion;
    /**
     * Item count taken from the caller for the dialog header and the "n/total" counter; it is not
     * compared with the selection size.
     */
    public final int total;
    /**
     * Media that reached the target; showResult counts it, and the video thumbnail step in non-1
     * modes checks membership in it.
     */
    public final ArrayList copied = new ArrayList();
    /**
     * Progress listener passed only to the main-file transfer calls; onPreExecute creates a
     * default one when none was set beforehand.
     */
    public MultiTypeWrapper callback;
    /**
     * A non-empty value stops doInBackground and makes onPostExecute show this text instead of the
     * result summary.
     */
    public String errorMessage;
    public final TypedWrapper progressCallback = new TypedWrapper(this, 3);
    /**
     * Set when a file exceeds the remaining budget; the loop stops there and the summary gains a
     * storage warning.
     */
    public boolean insufficientSpace = false;
    /**
     * Free space at the target minus a 10 MB reserve, lowered by the size of each file that is
     * charged against it.
     */
    public long availableSpace;
    /**
     * processedSize accumulates the Long progress deltas, and totalSize is the sum of every media
     * size found in doInBackground; together they give the percentage.
     */
    public long processedSize;
    public long totalSize;

    public MediaTransferTask2(androidx.fragment.app.FragmentActivity fragment, LinkedHashMap selection, ConfirmListener completion, int total) {
        this.totalSize = 0L;
        this.processedSize = 0L;
        this.availableSpace = 0L;
        this.fragment = fragment;
        this.mode = 4;
        this.selection = selection;
        this.targetDir = null;
        this.completion = completion;
        this.total = total;
    }

    /** Lets other classes publish progress on the given task. */
    public static void dispatchProgress(MediaTransferTask2 task, Object[] values) {
        // publishProgress is protected in AsyncTask, so other classes go through this bridge; the
        // values take the same routing in onProgressUpdate.
        task.publishProgress(values);
    }

    /**
     * Builds the summary from the size of copied: none gives empty text, one uses the single-file
     * string, and several use a count that becomes "done/selected" when fewer than the selection
     * entries, e.g. 3 copied of 5 entries gives "3/5"; entries may be albums, so this compares
     * media with map entries.
     */
    public final void showResult() {
        androidx.fragment.app.FragmentActivity fragment = this.fragment;
        String size;
        String str;
        int mode = this.mode;
        // Mode 1 labels the action with the move string, modes 2 and 4 with the copy string, and
        // any other mode with the file-manager string.
        if (mode == 1) {
            str = fragment.getString(R.string.move);
        } else if (mode == 2 || mode == 4) {
            str = fragment.getString(R.string.copy);
        } else {
            str = fragment.getString(R.string.file_manager);
        }
        ArrayList copied = this.copied;
        if (copied.size() == 1) {
            str = fragment.getString(R.string.succ_move_multi_handle_file, str);
        } else if (copied.size() > 1) {
            if (copied.size() < this.selection.size()) {
                size = copied.size() + "/" + this.selection.size();
            } else {
                size = String.valueOf(copied.size());
            }
            str = fragment.getString(R.string.succ_move_multi_handle_files, size, str);
        } else {
            str = "";
        }
        // The storage warning is either the whole message or is appended after ". ", and it makes
        // showToast receive 1 instead of 0 as its third argument.
        if (this.insufficientSpace) {
            if (TextUtils.isEmpty(str)) {
                str = fragment.getString(R.string.not_enough_storage, fragment.getString(R.string.phone_storage));
            } else {
                StringBuilder builder = Strings.builderOf(str, ". ");
                builder.append(fragment.getString(R.string.not_enough_storage, fragment.getString(R.string.phone_storage)));
                str = builder.toString();
            }
        }
        if (!TextUtils.isEmpty(str)) {
            DialogHelper.getInstance().showToast(fragment, str, this.insufficientSpace ? 1 : 0);
        }
        DialogHelper.getInstance().dismiss2();
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Void[] params = (Void[]) objArr;
        String target = this.targetDir;
        // A null or empty target ends the task with no error message, so onPostExecute shows no
        // toast but still calls onDataChanged.
        if (target != null) {
            if (!target.isEmpty()) {
                String targetPath = this.targetDir;
                androidx.fragment.app.FragmentActivity fragment = this.fragment;
                // The target must be writable before any item is read; a non-empty message from
                // checkPathWritable aborts the run.
                this.errorMessage = MediaManager.checkPathWritable(fragment, targetPath);
                if (!TextUtils.isEmpty(this.errorMessage)) {
                    return null;
                }
                // Values keep the selection's insertion order; each value that is not an Album is
                // cast to Media.
                ArrayList items = new ArrayList(this.selection.values());
                ArrayList mediaList = new ArrayList();
                if (items.size() == 0) {
                    return null;
                }
                Iterator iterator = items.iterator();
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    int mode = this.mode;
                    if (!hasNext) {
                        break;
                    }
                    Item item = (Item) iterator.next();
                    if (item instanceof Album) {
                        ArrayList albumMedia;
                        // NORMAL albums are read through the media query and other album types by
                        // listing their folder; a null list skips the album without counting its
                        // size.
                        if (item.getItemType() == ItemType.NORMAL) {
                            albumMedia = MediaQuery.instance.getMediaInAlbum(item.getId());
                        } else {
                            albumMedia = AlbumFiles.listMediaInFolder(item.getPath());
                        }
                        if (albumMedia == null) {
                            continue;
                        } else {
                            mediaList.addAll(albumMedia);
                            Iterator albumIterator = albumMedia.iterator();
                            while (albumIterator.hasNext()) {
                                Media media = (Media) albumIterator.next();
                                // Cancellation is checked both on the AsyncTask and on the shared
                                // MediaManager flag cleared in onPreExecute; either one ends the
                                // task.
                                if (isCancelled()) {
                                    return null;
                                }
                                if (MediaManager.getInstance().cancelled) {
                                    return null;
                                }
                                // Every media adds to totalSize, but only modes other than 1 check
                                // the source path for writability, because those modes go through
                                // copyAndDeleteSource and deleteMedia.
                                this.totalSize += media.getSize();
                                if (mode == 1) {
                                    continue;
                                } else {
                                    this.errorMessage = MediaManager.checkPathWritable(fragment, media.getPath());
                                    if (TextUtils.isEmpty(this.errorMessage)) {
                                        continue;
                                    } else {
                                        return null;
                                    }
                                }
                            }
                        }
                    } else {
                        Media media = (Media) item;
                        mediaList.add(media);
                        if (isCancelled()) {
                            return null;
                        }
                        if (MediaManager.getInstance().cancelled) {
                            return null;
                        }
                        this.totalSize += media.getSize();
                        if (mode != 1) {
                            this.errorMessage = MediaManager.checkPathWritable(fragment, media.getPath());
                            if (!TextUtils.isEmpty(this.errorMessage)) {
                                return null;
                            }
                        }
                    }
                }
                // Reached when nothing was collected, for example when a selection of albums has
                // only null or empty lists.
                if (mediaList.size() == 0) {
                    return null;
                }
                // Keep 10 MB of the target's free space in reserve.
                this.availableSpace = FileUtils.getFreeSpace(this.targetDir) - 10485760;
                // checkSpace is 1 when either the target or the first media's path needs a space
                // check; only modes other than 1 consult it.
                int checkSpace = FileUtils.needsSpaceCheck(fragment, new File(this.targetDir)) || FileUtils.needsSpaceCheck(fragment, new File(((Item) mediaList.get(0)).getPath())) ? 1 : 0;
                Iterator mediaIterator = mediaList.iterator();
                int index = 1;
                while (mediaIterator.hasNext()) {
                    Media media = (Media) mediaIterator.next();
                    MediaType mediaType = MediaType.VIDEO;
                    // Each media publishes its 1-based index for the counter and then its file
                    // name for the title, before cancellation is checked.
                    publishProgress(new Object[]{Integer.valueOf(index)});
                    publishProgress(new Object[]{new File(media.getPath()).getName()});
                    if (isCancelled()) {
                        return null;
                    }
                    if (MediaManager.getInstance().cancelled) {
                        return null;
                    }
                    index++;
                    // The target folder is created on demand inside the loop, so a folder removed
                    // during the run is recreated before the next file.
                    if (!new File(this.targetDir).exists()) {
                        new File(this.targetDir).mkdirs();
                    }
                    File file = new File(media.getPath());
                    ItemType itemType = ItemType.PRIVACY;
                    ArrayList copied = this.copied;
                    if (this.mode == 1) {
                        // Mode 1 checks every file against the budget: with 500 MB free the budget
                        // is 490 MB, so a 495 MB file sets insufficientSpace and ends the loop,
                        // and files already copied stay copied.
                        if (media.getSize() > this.availableSpace) {
                            this.insufficientSpace = true;
                            return null;
                        }
                        // PRIVACY items carry side files, data and cover files for videos plus an
                        // info file, which are transferred without a progress listener, only after
                        // the main file succeeds, and are not charged to the budget.
                        if (media.getItemType() == itemType) {
                            if (MediaManager.getInstance().copyFile(fragment, file, this.targetDir, this.callback) != null) {
                                if (media.getMediaType() == mediaType) {
                                    MediaManager.getInstance().copyFile(fragment, FileUtils.getVideoDataFile(file.getAbsolutePath()), this.targetDir, null);
                                    MediaManager.getInstance().copyFile(fragment, FileUtils.getVideoCoverFile(file.getAbsolutePath()), this.targetDir, null);
                                }
                                MediaManager.getInstance().copyFile(fragment, FileUtils.getInfoFile(file.getAbsolutePath()), this.targetDir, null);
                                this.availableSpace -= media.getSize();
                                copied.add(media);
                            }
                        } else {
                            // Other items pass the returned Uri to FileUtils.scanFile; a null Uri
                            // means the file is neither added to copied nor charged.
                            Uri uri = MediaManager.getInstance().copyFile(fragment, file, this.targetDir, this.callback);
                            if (uri != null) {
                                FileUtils.scanFile(fragment, uri);
                                this.availableSpace -= media.getSize();
                                copied.add(media);
                            }
                        }
                        if (media.getMediaType() == mediaType) {
                            MediaManager.getInstance().copyFile(fragment, FileUtils.getVideoThumbFile(file.getAbsolutePath()), this.targetDir, null);
                        }
                    } else {
                        // Other modes compare sizes and charge the budget only when checkSpace is
                        // set; otherwise availableSpace is never consulted.
                        if (checkSpace != 0 && media.getSize() > this.availableSpace) {
                            this.insufficientSpace = true;
                            return null;
                        }
                        if (media.getItemType() == itemType) {
                            if (MediaManager.getInstance().copyAndDeleteSource(fragment, file, this.targetDir, this.callback) != null) {
                                if (media.getMediaType() == mediaType) {
                                    MediaManager.getInstance().copyAndDeleteSource(fragment, FileUtils.getVideoDataFile(file.getAbsolutePath()), this.targetDir, null);
                                    MediaManager.getInstance().copyAndDeleteSource(fragment, FileUtils.getVideoCoverFile(file.getAbsolutePath()), this.targetDir, null);
                                }
                                MediaManager.getInstance().copyAndDeleteSource(fragment, FileUtils.getInfoFile(file.getAbsolutePath()), this.targetDir, null);
                                if (checkSpace != 0) {
                                    this.availableSpace -= media.getSize();
                                }
                                copied.add(media);
                            }
                        } else {
                            // After a successful transfer, mode 4 records the media with the new
                            // path through moveToTrash, then deleteMedia is called on the original
                            // and the new Uri is scanned.
                            Uri uri = MediaManager.getInstance().copyAndDeleteSource(fragment, file, this.targetDir, this.callback);
                            if (uri != null) {
                                if (this.mode == 4) {
                                    MediaDatabase.instance.moveToTrash(media, uri.getPath());
                                }
                                MediaManager.getInstance().deleteMedia(fragment, media);
                                FileUtils.scanFile(fragment, uri);
                                if (checkSpace != 0) {
                                    this.availableSpace -= media.getSize();
                                }
                                copied.add(media);
                            }
                        }
                        // The thumbnail is moved only for videos that are in copied, so after a
                        // failed main transfer the thumbnail is left at the source.
                        if (media.getMediaType() == mediaType && copied.contains(media)) {
                            MediaManager.getInstance().copyAndDeleteSource(fragment, FileUtils.getVideoThumbFile(file.getAbsolutePath()), this.targetDir, null);
                        }
                    }
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        // An error replaces the summary and skips onDataChanged; in both cases the dialog is
        // dismissed and the byte counters and budget are cleared.
        if (!TextUtils.isEmpty(this.errorMessage)) {
            AlbumFiles.showError(this.fragment, this.errorMessage);
        } else {
            showResult();
            this.completion.onDataChanged();
        }
        DialogHelper.getInstance().dismiss2();
        this.totalSize = 0L;
        this.processedSize = 0L;
        this.availableSpace = 0L;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // The shared cancel flag is cleared before each run, so a cancel from an earlier task does
        // not stop this one.
        MediaManager.getInstance().cancelled = false;
        DialogHelper.getInstance().settingsSource = this.progressCallback;
        int mode = this.mode;
        androidx.fragment.app.FragmentActivity fragment = this.fragment;
        // Mode 4 copies into the app's external files folder.
        if (mode == 4) {
            // With no external files folder available, targetDir stays null and doInBackground
            // does nothing.
            File externalFilesDir = fragment.getExternalFilesDir(FileUtils.privateFolder);
            if (externalFilesDir != null) {
                this.targetDir = externalFilesDir.getAbsolutePath();
                EncryptedFileManager.getInstance().createNoMediaFile(this.targetDir);
            }
        }
        int count = this.total;
        // A count of 1 picks the singular string and any other count the plural; mode 4 passes the
        // move_dialog_text string as the second argument where modes 1 and 2 pass null.
        if (count == 1) {
            if (mode == 1) {
                DialogHelper.getInstance().showProgressDialog(fragment, fragment.getString(R.string.moving_one_files_msg, String.valueOf(count), null));
            } else if (mode == 2) {
                DialogHelper.getInstance().showProgressDialog(fragment, fragment.getString(R.string.copying_one_files_msg, String.valueOf(count), null));
            } else if (mode == 4) {
                DialogHelper.getInstance().showProgressDialog(fragment, fragment.getString(R.string.copying_one_files_msg, String.valueOf(count), fragment.getString(R.string.move_dialog_text)));
            } else {
                DialogHelper.getInstance().showProgressDialog(fragment, "");
            }
        } else if (mode == 1) {
            DialogHelper.getInstance().showProgressDialog(fragment, fragment.getString(R.string.moving_multi_files_msg, String.valueOf(count), null));
        } else if (mode == 2) {
            DialogHelper.getInstance().showProgressDialog(fragment, fragment.getString(R.string.copying_multi_files_msg, String.valueOf(count), null));
        } else if (mode == 4) {
            DialogHelper.getInstance().showProgressDialog(fragment, fragment.getString(R.string.copying_multi_files_msg, String.valueOf(count), fragment.getString(R.string.move_dialog_text)));
        } else {
            DialogHelper.getInstance().showProgressDialog(fragment, "");
        }
        // The default progress listener is created here, before the background work starts, and
        // only when no listener was set beforehand.
        if (this.callback == null) {
            this.callback = new MultiTypeWrapper(this, 4);
        }
    }

    @Override
    public final void onProgressUpdate(Object... objArr) {
        super.onProgressUpdate(objArr);
        // Only the first value is read. A Long is a byte delta: with a totalSize of 200 and deltas
        // of 50 and then 100, processedSize becomes 150 and the dialog shows 75%.
        Object obj = objArr[0];
        boolean isBytes = obj instanceof Long;
        androidx.fragment.app.FragmentActivity fragment = this.fragment;
        if (isBytes) {
            long processed = this.processedSize;
            long longValue = ((Long) obj).longValue() + processed;
            this.processedSize = longValue;
            int round = Math.round((((float) longValue) / ((float) this.totalSize)) * 100.0f);
            DialogHelper.getInstance().setMessage(round + "%");
            DialogHelper.getInstance().setProgress(Math.round(round));
        } else if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            // An Integer is the 1-based index, shown against total, for example "3/10".
            DialogHelper.getInstance().setSubtitle(intValue + "/" + this.total);
        } else if (obj instanceof String) {
            // A String is a file name, shown in quotes inside a title chosen by mode; modes other
            // than 1, 2 and 4 use a fixed resource string that takes no argument.
            String str = "\"" + objArr[0] + "\"";
            int mode = this.mode;
            if (mode == 1) {
                DialogHelper.getInstance().showTitle(fragment.getString(R.string.moving_progress_dialog_title, str));
            } else if (mode == 4 | (mode == 2)) {
                DialogHelper.getInstance().showTitle(fragment.getString(R.string.copying_progress_dialog_title, str));
            } else {
                DialogHelper.getInstance().showTitle(fragment.getString(2131886586));
            }
        }
    }
}
