/*
 * Deletes the selected albums and media files on a background thread while a progress dialog shows
 * a count, a percentage and the current file name, then reports the result in a toast. The caller
 * must fill the public fields before execute, since there is no constructor. doInBackground counts
 * every file to handle, then walks the items again, deleting each file with its companion files
 * and collecting successes in movedItems. onProgressUpdate divides by the totalCount built in the
 * first pass, and onPostExecute shows the toast, notifies the callback and closes the dialog.
 */
package app.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.action.DialogAction;
import app.files.AlbumFiles;
import app.config.MediaQuery;
import app.callback.ConfirmListener;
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

public final class MediaMoveTask extends AsyncTask<Void, Object, Void> {

    public FragmentActivity fragment;
    /**
     * Only the values are read; each must be an Album or a Media, because every non-album entry is
     * cast to Media.
     */
    public LinkedHashMap items;
    public ConfirmListener callback;
    /**
     * Receives each media item whose deletion succeeded and each processed album; it must already
     * exist before execute.
     */
    public ArrayList movedItems;
    /**
     * Sum of files from the first pass, used as the progress divisor and in the toast; cleared in
     * onPostExecute.
     */
    public int totalCount;
    /**
     * Counts successful deletions only, so it can end below totalCount when some deletions fail.
     */
    public int doneCount;
    public DialogAction updater;

    /**
     * The toast text comes from doneCount: one or fewer uses the single-item message, more uses
     * the count message, written as done/total when some failed (3 of 5 gives "3/5") or as the
     * plain number when all succeeded (5 of 5 gives "5").
     */
    public final void showResult() {
        int done = this.doneCount;
        FragmentActivity fragment = this.fragment;
        String message;
        if (done <= 1) {
            message = fragment.getString(R.string.message_move_files_success_single, fragment.getString(R.string.header_trash));
        } else if (done > 1) {
            int total = this.totalCount;
            message = fragment.getString(R.string.message_move_files_success, done < total ? this.doneCount + "/" + this.totalCount : String.valueOf(total), fragment.getString(R.string.header_trash));
        } else {
            message = "";
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        DialogHelper.getInstance().showToast(fragment, message, 1);
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] params) {
        ArrayList mediaList;
        // The values are copied into a list, so both passes iterate over the same snapshot of the
        // map.
        ArrayList selectedItems = new ArrayList(this.items.values());
        Iterator it = selectedItems.iterator();
        while (it.hasNext()) {
            Item item = (Item) it.next();
            if (item instanceof Album) {
                // Privacy albums are listed from their folder on disk, other albums through the
                // media query by album id; an album that lists as null adds nothing to the total.
                if (item.getItemType() == ItemType.PRIVACY) {
                    mediaList = AlbumFiles.getMediaInFolder(item.getPath());
                } else {
                    mediaList = MediaQuery.instance.getMediaInAlbum(item.getId());
                }
                if (mediaList != null) {
                    this.totalCount = mediaList.size() + this.totalCount;
                }
            } else {
                // A non-album item counts as one file.
                this.totalCount++;
            }
        }
        // index numbers each file across all items, e.g. with totalCount 4 the first file shows
        // 25% and "1/4".
        int index = 0;
        Iterator itemIterator = selectedItems.iterator();
        while (itemIterator.hasNext()) {
            Item item = (Item) itemIterator.next();
            // Cancellation comes either from the task itself or from the shared MediaManager flag,
            // which onPreExecute clears; once either is set, the remaining items are skipped.
            if (!isCancelled() && !MediaManager.getInstance().cancelled) {
                if (item instanceof Album) {
                    if (item.getItemType() == ItemType.PRIVACY) {
                        mediaList = AlbumFiles.getMediaInFolder(item.getPath());
                    } else {
                        mediaList = MediaQuery.instance.getMediaInAlbum(item.getId());
                    }
                } else {
                    mediaList = new ArrayList<>();
                    mediaList.add((Media) item);
                }

                if (mediaList != null && mediaList.size() != 0) {
                    for (int i = 0; i < mediaList.size(); i++) {
                        // Checked again before each file, so cancelling can stop partway through
                        // an album.
                        if (isCancelled() || MediaManager.getInstance().cancelled) {
                            return null;
                        }
                        index++;
                        // Two progress values per file: first the Integer position, then the file
                        // name as a String; onProgressUpdate tells them apart by type.
                        publishProgress(index);
                        Media media = (Media) mediaList.get(i);
                        publishProgress(new File(media.getPath()).getName());

                        File file = new File(media.getPath());
                        // Normal items go through MediaManager.deleteMedia; every other type is
                        // deleted as a plain file along with its companion file and, for videos,
                        // both video companion files. Only the main deletion decides doneCount and
                        // movedItems.
                        if (media.getItemType() == ItemType.NORMAL) {
                            if (MediaManager.getInstance().deleteMedia(this.fragment, media)) {
                                this.doneCount++;
                                this.movedItems.add(media);
                            }
                        } else {
                            if (FileUtils.deleteFile(this.fragment, file)) {
                                this.doneCount++;
                                this.movedItems.add(media);
                            }
                            if (media.getMediaType() == MediaType.VIDEO) {
                                File videoCompanion = FileUtils.getVideoCompanionFile(file.getAbsolutePath());
                                File secondVideoCompanion = FileUtils.getSecondVideoCompanionFile(file.getAbsolutePath());
                                FileUtils.deleteFile(this.fragment, videoCompanion);
                                FileUtils.deleteFile(this.fragment, secondVideoCompanion);
                            }
                            FileUtils.deleteFile(this.fragment, FileUtils.getCompanionFile(file.getAbsolutePath()));
                        }

                        // The video cache file is removed for every video, whatever its item type
                        // and whether the main deletion succeeded.
                        if (media.getMediaType() == MediaType.VIDEO) {
                            FileUtils.deleteFile(this.fragment, FileUtils.getVideoCacheFile(file.getAbsolutePath()));
                        }
                    }

                    // Removes the selected item's own path as well, e.g. an album folder
                    File itemFile = new File(item.getPath());
                    // The .nomedia marker inside a privacy folder is deleted before the folder
                    // itself.
                    if (item.getItemType() == ItemType.PRIVACY) {
                        FileUtils.deleteFile(this.fragment, new File(itemFile, ".nomedia"));
                    }
                    FileUtils.deleteFile(this.fragment, itemFile);
                    // An album is added whether or not the deletion succeeded; a single media item
                    // was already added above when its deletion succeeded.
                    if (item instanceof Album) {
                        this.movedItems.add(item);
                    }
                }
            } else {
                return null;
            }
        }
        return null;
    }


    @Override // android.os.AsyncTask
    public final void onPostExecute(Void result) {
        // If the task was stopped with AsyncTask.cancel, Android calls onCancelled instead, so
        // this runs only when doInBackground returns otherwise, including an early stop through
        // the MediaManager flag.
        super.onPostExecute(result);
        showResult();
        this.callback.onDataChanged();
        this.totalCount = 0;
        DialogHelper.getInstance().dismiss2();
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        // Clears the shared cancel flag left by an earlier task before any work starts.
        MediaManager.getInstance().cancelled = false;
        // The updater is handed to DialogHelper before the progress dialog is shown.
        DialogHelper.getInstance().settingsSource = this.updater;
        DialogHelper.getInstance().showProgressDialog(this.fragment, this.fragment.getString(R.string.look_online_laptop));
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        Object value = values[0];
        if (value instanceof Integer) {
            int done = ((Integer) value).intValue();
            // Position as a percentage of totalCount, e.g. 3 of 8 gives 37.5, which rounds to 38.
            int percent = Math.round(((float) done) / this.totalCount * 100.0f);
            DialogHelper.getInstance().setProgress(Math.round((float) percent));
            DialogHelper.getInstance().setSubtitle(done + "/" + this.totalCount);
            DialogHelper.getInstance().setMessage(percent + "%");
        } else if (value instanceof String) {
            // A file-name update replaces the dialog title, with the name wrapped in quotes.
            DialogHelper.getInstance().showTitle(this.fragment.getString(R.string.message_move_files_loader, "\"" + values[0] + "\""));
        }
    }
}
