/*
 * Runs in three phases: onPreExecute resets the shared cancel flag and opens the progress dialog.
 * doInBackground first counts the media under every entry, then handles the media one at a time
 * and publishes a counter and a name for each. onPostExecute reports the successes, closes the
 * dialog and tells callback. The first entry's type picks the dialog texts, while each media
 * item's own type picks its move.
 */
package app.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.callback.ConfirmListener;
import app.config.MediaQuery;
import app.files.AlbumFiles;
import app.model.ItemType;
import app.wrapper.MultiTypeWrapper;

/**
 * The task of the album confirm dialog (MediaManager.showDeleteAlbumDialog, DialogCallbackImpl
 * kind 0) over the selected albums and media in entries: gallery items are hidden into the vault
 * (MediaManager.moveMedia), vault items are moved out of it (MediaManager.exportMedia), each to
 * its default folder, behind a progress dialog. A vault album left empty loses its folder.
 */
public final class LoaderTaskA extends AsyncTask<Void, Object, Void> {
    public FragmentActivity fragment;
    /**
     * The values are Item entries, and there must be at least one, because hiding() reads the
     * first.
     */
    public LinkedHashMap entries;
    public ConfirmListener callback;
    /**
     * Receives each media item whose move succeeded; its size drives the closing report.
     */
    public ArrayList results;
    public MultiTypeWrapper updater;
    public int startTime;
    /**
     * The number of media items started so far, published as the progress numerator.
     */
    public int processed;
    public int lastUpdate;
    /**
     * The media total over all entries, summed before any move so the percentage keeps a fixed
     * denominator.
     */
    public int totalCount;
    public int elapsedTime;

    /**
     * True when the first entry is a gallery item; this chooses which dialog strings are shown.
     */
    private boolean hiding() {
        return ((Item) entries.values().iterator().next()).getItemType() == ItemType.NORMAL;
    }

    /** The media of one entry: an album's photos and videos, or the media item itself. */
    private static ArrayList mediaOf(Item item) {
        if (!(item instanceof Album)) {
            ArrayList single = new ArrayList();
            single.add(item);
            return single;
        }
        // Vault albums are listed from their folder on disk, gallery albums through MediaQuery by
        // id. A null listing becomes an empty list, so both counting and looping skip that album.
        ArrayList media = item.getItemType() == ItemType.PRIVACY ? AlbumFiles.getMediaInFolder(item.getPath()) : MediaQuery.instance.getMediaInAlbum(item.getId());
        return media == null ? new ArrayList() : media;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        MediaManager.getInstance().cancelled = false;
        DialogHelper.getInstance().settingsSource = updater;
        int count = entries.size();
        // One of four strings: hiding() sets the direction, and the singular form is used when at
        // most one entry is selected.
        int text = hiding() ? (count <= 1 ? 2131886554 : 2131886553) : (count <= 1 ? 2131886556 : 2131886555);
        DialogHelper.getInstance().showProgressDialog(fragment, fragment.getString(text, String.valueOf(count)));
    }

    @Override
    public final Void doInBackground(Void... params) {
        ArrayList<Item> items = new ArrayList<>(entries.values());
        for (Item item : items) {
            totalCount += mediaOf(item).size();
        }
        for (Item item : items) {
            for (Object entry : mediaOf(item)) {
                // Checked before each media item; stopping here also skips the empty-folder
                // cleanup of the current album.
                if (isCancelled() || MediaManager.getInstance().cancelled) {
                    return null;
                }
                Media media = (Media) entry;
                publishProgress(++processed);
                publishProgress(media.getName());
                // The item's own type, not hiding(), decides whether it is hidden or moved out.
                boolean done = media.getItemType() == ItemType.NORMAL
                        ? MediaManager.moveMedia(fragment, media, null, null)
                        : MediaManager.exportMedia(fragment, media, null, null);
                if (done) {
                    results.add(media);
                }
            }
            File folder = new File(item.getPath());
            // The folder is listed again after its moves. The .nomedia marker is not counted as
            // media, so it is deleted before the folder.
            if (item instanceof Album && item.getItemType() == ItemType.PRIVACY && AlbumFiles.countMediaInBucket(folder.getPath()) == 0) {
                FileUtils.deleteFile(fragment, new File(folder, ".nomedia"));
                FileUtils.deleteFile(fragment, folder);
            }
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        if (values[0] instanceof Integer) {
            // For example, 3 of 8 gives round(37.5) = 38; max(1, ...) keeps a zero total from
            // dividing by zero.
            int percent = Math.round((Integer) values[0] * 100f / Math.max(1, totalCount));
            DialogHelper.getInstance().setProgress(percent);
            DialogHelper.getInstance().setSubtitle(values[0] + "/" + totalCount);
            DialogHelper.getInstance().setMessage(percent + "%");
        } else {
            DialogHelper.getInstance().showTitle(fragment.getString(hiding() ? 2131886223 : 2131886200, "\"" + values[0] + "\""));
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The same report as MediaMoveTask2's: "1 file moved", "n files moved" or "done/total".
        String text = results.size() == 1 ? fragment.getString(2131886677, fragment.getString(2131886426))
                : results.size() > 1 ? fragment.getString(2131886676, results.size() < totalCount ? results.size() + "/" + totalCount : String.valueOf(results.size()), fragment.getString(2131886426)) : "";
        // With no success the text is empty and no toast shows, but the dialog still closes and
        // callback still runs.
        if (!TextUtils.isEmpty(text)) {
            DialogHelper.getInstance().showToast(fragment, text, Toast.LENGTH_SHORT);
        }
        DialogHelper.getInstance().dismiss2();
        callback.onDataChanged();
    }
}
