/*
 * Moves a selection of media on a worker thread while a progress dialog shows percentage, item
 * index and file name. onPreExecute resets the shared cancel flag, installs dismissListener in
 * DialogHelper, opens the dialog and creates the byte-progress listener. doInBackground first
 * counts the items and sums their sizes, then copies each one with
 * MediaManager.copyAndDeleteSource, publishing an Integer index and a String name before each
 * copy. onProgressUpdate dispatches on the value's type, and onPostExecute either requests folder
 * access or shows a result toast and notifies the host. Counters and selectedMedia are written on
 * the worker and read on the UI thread.
 */
package app.dialog;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.Model.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.files.AlbumFiles;
import app.config.MediaDatabase;
import app.crypto.media.EncryptedFileManager;
import app.gesture.TypedWrapper;
import app.wrapper.MultiTypeWrapper;
import types.MediaType;
import app.action.DialogAction;
import app.callback.ActionCallback;
import app.listener.AlbumsChangedListener;
import app.listener.CopyProgressListener;

/**
 * Background task that moves the media in items to a destination folder one at a time, showing a
 * progress dialog. Mode 0 moves them into EncryptedFileManager.recoveredDir; any other mode moves
 * each one back to the parent folder of its getPathOrg().
 */
public final class MediaTransferTask extends AsyncTask
{
    /**
     * Chooses the branch in every lifecycle method; the constructor gives mode 1 a DialogAction
     * and every other mode a TypedWrapper.
     */
    public final int mode;
    /**
     * Keys are ignored; only the values are read, and each one is cast to Media.
     */
    public final LinkedHashMap items;
    /**
     * Set from checkPathWritable; a non-empty value stops the run, and onPostExecute passes it to
     * AlbumFiles.requestFolderAccess instead of reporting results.
     */
    public String errorMessage;
    /**
     * Created in onPreExecute only if still null; doInBackground casts it to the wrapper class
     * created for the current mode.
     */
    public CopyProgressListener callback;
    public final BaseActivity activity;
    /**
     * The same object is cast to AlbumsChangedListener in onPostExecute, so the fragment argument
     * must be both a BaseActivity and an AlbumsChangedListener.
     */
    public final BaseActivity host;
    /**
     * Media whose copy succeeded; its size, compared with items.size(), drives the result toast.
     */
    public final ArrayList selectedMedia;
    /**
     * Item count from the first pass, the denominator shown as "n/total".
     */
    public int total;
    /**
     * Sum of getSize over all items, the denominator for the percentage; bytesDone adds the Long
     * progress values. Both are reset after the run.
     */
    public long totalSize;
    public long bytesDone;
    /**
     * Installed as DialogHelper.settingsSource in onPreExecute, with a cast that must match the
     * wrapper type chosen here.
     */
    public final ActionCallback dismissListener;

    /**
     * Both branches set the same fields and differ only in the dismissListener wrapper.
     */
    public MediaTransferTask(BaseActivity androidActivity, LinkedHashMap items, AlbumsChangedListener fragment, int n) {
        this.mode = n;
        switch (mode) {
            default: {
                this.selectedMedia = new ArrayList();
                this.bytesDone = 0L;
                this.dismissListener = (ActionCallback)new TypedWrapper(this, 7);
                this.total = 0;
                this.totalSize = 0L;
                this.activity = androidActivity;
                this.items = items;
                this.host = (BaseActivity)fragment;
                return;
            }
            case 1: {
                this.selectedMedia = new ArrayList();
                this.bytesDone = 0L;
                this.dismissListener = (ActionCallback)new DialogAction(this, 9);
                this.total = 0;
                this.totalSize = 0L;
                this.activity = androidActivity;
                this.items = items;
                this.host = (BaseActivity)fragment;
            }
        }
    }

    /** Lets the progress listeners publish byte counts for this task. */
    public static void reportProgress(MediaTransferTask task, Object[] values) {
        // publishProgress is protected in AsyncTask, so this static helper lets the listener
        // objects post values for this task.
        task.publishProgress(values);
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                super.onPreExecute();
                MediaManager.getInstance().cancelled = false;
                DialogHelper.getInstance().settingsSource = (TypedWrapper)this.dismissListener;
                if (items.size() == 1) {
                    DialogHelper.getInstance().showProgressDialog(this.activity, this.activity.getString(2131886589, new Object[] { String.valueOf(items.size()) }));
                }
                else {
                    DialogHelper.getInstance().showProgressDialog(this.activity, this.activity.getString(2131886589, new Object[] { String.valueOf(items.size()) }));
                }
                if (this.callback == null) {
                    this.callback = (CopyProgressListener)new MultiTypeWrapper(this, 8);
                }
                return;
            }
            default: {
                super.onPreExecute();
                MediaManager.getInstance().cancelled = false;
                DialogHelper.getInstance().settingsSource = (DialogAction)this.dismissListener;
                if (items.size() == 1) {
                    DialogHelper.getInstance().showProgressDialog(activity, activity.getString(2131886589, new Object[]{String.valueOf(items.size())}));
                }
                else {
                    DialogHelper.getInstance().showProgressDialog(activity, activity.getString(2131886589, new Object[]{String.valueOf(items.size())}));
                }
                if (this.callback == null) {
                    this.callback = (CopyProgressListener)new TypedWrapper(this, 8);
                }
            }
        }
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        switch (mode) {
            case 0: {
                try {
                    // First pass copies the values into a list, counts them and sums their sizes
                    // so progress has fixed denominators, stopping if a cancel arrives meanwhile.
                    final ArrayList list2 = new ArrayList(this.items.values());
                    if (!list2.isEmpty()) {
                        final ArrayList list3 = new ArrayList();
                        final Iterator iterator = list2.iterator();
                        while (iterator.hasNext()) {
                            ++total;
                            final Media media = (Media) iterator.next();
                            list3.add(media);
                            if (this.isCancelled() || MediaManager.getInstance().cancelled) {
                                return null;
                            }
                            this.totalSize += media.getSize();
                        }
                        final Iterator iterator2 = list3.iterator();
                        int n = 0;
                        while (iterator2.hasNext()) {
                            final Media media2 = (Media) iterator2.next();
                            // recoveredDir is created if missing, and its writability is checked
                            // again for every item; an SD location without access sets
                            // errorMessage and ends the run.
                            final File restoreDir = EncryptedFileManager.recoveredDir;
                            if (!restoreDir.exists()) {
                                restoreDir.mkdirs();
                            }
                            final String encryptedMediaDirectory = restoreDir.getAbsolutePath();
                            if (!TextUtils.isEmpty(this.errorMessage = MediaManager.checkPathWritable(this.activity, encryptedMediaDirectory))) {
                                return null;
                            }
                            FileUtils.prepareFolder(encryptedMediaDirectory);
                            boolean b = false;
                            if (FileUtils.isOnSdCard(this.activity, restoreDir) || FileUtils.isOnSdCard(this.activity, new File(((Media) list3.get(0)).getPath()))) {
                                b = true;
                            }
                            // The 1-based index is published first and then the file name;
                            // onProgressUpdate tells them apart by type.
                            this.publishProgress(new Object[] { ++n });
                            this.publishProgress(new Object[] { new File(media2.getPath()).getName() });
                            if (this.isCancelled() || MediaManager.getInstance().cancelled) {
                                return null;
                            }
                            // A failed copy skips the item: it is not added to selectedMedia and
                            // its recoverTb row stays, so it can be retried.
                            final Uri copyAndDeleteSource = MediaManager.getInstance().copyAndDeleteSource(this.activity, new File(media2.getPath()), restoreDir.getAbsolutePath(), (MultiTypeWrapper) this.callback);
                            if (copyAndDeleteSource != null) {
                                FileUtils.scanMedia(this.activity, copyAndDeleteSource);
                                if (b) {
                                    media2.getSize();
                                }
                                this.selectedMedia.add(media2);
                            }
                            // The recoverTb row is deleted only when the copy succeeded.
                            if (copyAndDeleteSource != null) {
                                MediaDatabase.instance.database.delete("recoverTb", " _id =? ", new String[]{media2.getId()});
                            }
                        }
                    }
                }
                catch (Exception ignored) {
                }
                // Any exception is swallowed and the result is always null; onPostExecute reads
                // the outcome from errorMessage and selectedMedia.
                return null;
            }
            default: {
                // Same two passes as mode 0, but each item returns to the parent folder of its
                // getPathOrg, e.g. "/sdcard/DCIM/Camera/a.mp4" goes back to "/sdcard/DCIM/Camera".
                try {
                    final ArrayList arrayList2 = new ArrayList(items.values());
                    if (arrayList2.size() != 0) {
                        final ArrayList arrayList3 = new ArrayList();
                        final Iterator iterator3 = arrayList2.iterator();
                        while (iterator3.hasNext()) {
                            ++total;
                            final Media media3 = (Media) iterator3.next();
                            arrayList3.add(media3);
                            if (isCancelled() || MediaManager.getInstance().cancelled) {
                                return null;
                            }
                            totalSize += media3.getSize();
                        }
                        Iterator iterator4 = arrayList3.iterator();
                        int n2 = 0;
                        while (iterator4.hasNext()) {
                            final Media media4 = (Media) iterator4.next();
                            final String str = new File(media4.getPathOrg()).getParent();
                            // A path with no parent, or a destination needing SD access, stops the
                            // whole run rather than skipping the item.
                            if (str == null || !TextUtils.isEmpty(errorMessage = MediaManager.checkPathWritable(activity, str))) {
                                return null;
                            }
                            FileUtils.prepareFolder(str);
                            boolean b2 = false;
                            if (FileUtils.isOnSdCard(activity, new File(str)) || FileUtils.isOnSdCard(activity, new File(((Media) arrayList3.get(0)).getPath()))) {
                                b2 = true;
                            }
                            publishProgress(new Object[] {++n2});
                            publishProgress(new Object[] {new File(media4.getPath()).getName()});
                            if (isCancelled() || MediaManager.getInstance().cancelled) {
                                return null;
                            }
                            File f = new File(str);
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                            File media5 = new File(media4.getPath());
                            // The folder is created just before the copy in case prepareFolder
                            // left it missing.
                            final Uri copyAndDeleteSource2 = MediaManager.getInstance().copyAndDeleteSource(this.activity, media5, str, (TypedWrapper) callback);
                            if (copyAndDeleteSource2 != null) {
                                FileUtils.scanMedia(this.activity, copyAndDeleteSource2);
                                if (b2) {
                                    media4.getSize();
                                }
                                this.selectedMedia.add(media4);
                            }
                            // For videos whose main copy succeeded, the file from
                            // FileUtils.companionFile is moved to the same folder without progress
                            // reporting, and its result is ignored.
                            if (media4.getMediaType() == MediaType.VIDEO && copyAndDeleteSource2 != null) {
                                MediaManager.getInstance().copyAndDeleteSource(this.activity, FileUtils.companionFile(media5.getAbsolutePath()), str, null);
                            }
                            // The trash entry is removed only when the copy succeeded.
                            if (copyAndDeleteSource2 != null) {
                                // The trash entry is keyed by the media id, so a failed copy
                                // leaves the item in the trash.
                                MediaDatabase.instance.removeFromTrash(media4.getId());
                            }
                        }
                    }
                }
                catch (Exception ignored2) {
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
        switch (mode) {
            case 0: {
                super.onPostExecute((Void)o);
                if (!TextUtils.isEmpty((CharSequence)this.errorMessage)) {
                    AlbumFiles.requestFolderAccess(this.activity, this.errorMessage);
                }
                else {
                    this.showResultMessage();
                    ArrayList selectedMedia = this.selectedMedia;
                    ((AlbumsChangedListener) this.host).onAlbumsChanged(selectedMedia);
                }
                DialogHelper.getInstance().dismiss2();
                this.totalSize = 0L;
                this.bytesDone = 0L;
                break;
            }
            default:
                super.onPostExecute((Void)o);
                if (!TextUtils.isEmpty(errorMessage)) {
                    AlbumFiles.requestFolderAccess(activity, errorMessage);
                }
                else {
                    showResultMessage();
                    ArrayList selectedMedia = this.selectedMedia;
                    ((AlbumsChangedListener) host).onAlbumsChanged(selectedMedia);
                }
                DialogHelper.getInstance().dismiss2();
                totalSize = 0;
                bytesDone = 0;
                break;
        }
    }

    @Override
    public final void onProgressUpdate(final Object... array) {
        switch (mode) {
            case 0: {
                super.onProgressUpdate(array);
                if (array.length != 0) {
                    final Object o = array[0];
                    final DialogHelper instance = DialogHelper.getInstance();
                    if (o instanceof Long) {
                        this.bytesDone += (long) o;
                        final float n = (float) this.bytesDone / totalSize * 100.0f;
                        final int round = Math.round(n);
                        instance.setMessage(round + "%");
                        instance.setProgress(round);
                    }
                    else if (o instanceof Integer) {
                        instance.setSubtitle(((int) o) + "/" + this.total);
                    }
                    else if (o instanceof String) {
                        instance.showTitle(this.activity.getString(2131886591, new Object[] { "\"" + o + "\"" }));
                    }
                    return;
                }
                return;
            }
            default:
                // Same dispatch as mode 0, with both operands cast to float before dividing.
                super.onProgressUpdate(array);
                if (array.length != 0) {
                    final Object entry = array[0];
                    final DialogHelper instance = DialogHelper.getInstance();
                    if (entry instanceof Long) {
                        this.bytesDone += (long) entry;
                        final float ratio = ((float) this.bytesDone / (float) this.totalSize) * 100.0F;
                        int progress = Math.round(ratio);
                        instance.setMessage(progress + "%");
                        instance.setProgress(progress);
                    } else if (entry instanceof Integer) {
                        instance.setSubtitle(((int) entry) + "/" + this.total);
                    } else if (entry instanceof String) {
                        instance.showTitle(this.activity.getString(2131886591, new Object[] { "\"" + entry + "\"" }));
                    }
                }
        }
    }

    /**
     * Builds the toast from the success count: 1 uses the singular string, more than 1 shows
     * "done/all" when some failed (3 of 5 gives "3/5") or just the count when all succeeded, and 0
     * leaves the message empty so no toast appears. The progress dialog is dismissed either way.
     */
    public final void showResultMessage() {
        switch (mode) {

            case 0: {
                final BaseActivity activity = this.activity;
                final String string = activity.getString(2131886590);
                final int size = this.selectedMedia.size();
                final int size2 = this.items.size();
                String s2 = "";
                if (size == 1) {
                    final BaseActivity activity2 = activity;
                    final int n = 2131886677;
                    s2 = activity2.getString(n, string);
                }
                else if (size > 1) {
                    final BaseActivity activity3 = activity;
                    final int n2 = 2131886676;
                    if (size < size2) {
                        s2 = size + "/" + size2;
                    }
                    else {
                        s2 = String.valueOf(size);
                    }
                    s2 = activity3.getString(n2, s2, string);
                }
                if (!TextUtils.isEmpty(s2)) {
                    DialogHelper.getInstance().showToast(activity, s2, 0);
                }
                DialogHelper.getInstance().dismiss2();
                return;
            }

            default:
                // Same message rules as mode 0, in a shorter form.
                final BaseActivity act = activity;
                String tb = act.getString(2131886590);
                int sz = selectedMedia.size(), szO = items.size();
                String msg = "";
                if (sz == 1) msg = act.getString(2131886677, tb);
                else if (sz > 1) {
                    String l = (sz < szO) ? sz + "/" + szO : String.valueOf(sz);
                    msg = act.getString(2131886676, l, tb);
                }
                if (!TextUtils.isEmpty(msg)) {
                    DialogHelper.getInstance().showToast(act, msg, 0);
                }
                DialogHelper.getInstance().dismiss2();
    }
    }

}
