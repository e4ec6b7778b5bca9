/*
 * Decrypts the selected media into temporary files on a background thread behind a loading dialog,
 * then passes the list of those files to the callback. Files above the size limit are left out,
 * and cancelling stops the loop at the next item.
 */
package app.dialog;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import app.crypto.media.EncryptedFileManager;
import app.listener.ConfirmListener;
import app.wrapper.MultiTypeWrapper;

import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SmallFileCopyTask extends AsyncTask<Void, Void, Void> {

    /**
     * Filled in doInBackground and read in onPostExecute; each temp file is added as soon as
     * decryptToFile returns, without checking a result.
     */
    public final ArrayList copiedFiles = new ArrayList<>();
    public final LinkedHashMap items;
    public final FragmentActivity fragment;
    public final ConfirmListener callback;

    public SmallFileCopyTask(FragmentActivity fragment, LinkedHashMap items, ConfirmListener callback) {
        this.fragment = fragment;
        this.items = items;
        this.callback = callback;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] params) {
        Iterator it = new ArrayList(this.items.values()).iterator();
        while (it.hasNext()) {
            // The cast requires every entry to be a Media; any other Item, such as an Album,
            // throws ClassCastException.
            Media media = (Media) ((Item) it.next());
            if (isCancelled()) {
                return null;
            }
            // Only files up to 100 MB are copied
            if (media.getSize() <= 104857600L) {
                File file = new File(media.getPath());
                File copy = FileUtils.getTempFile(file);
                EncryptedFileManager.getInstance().decryptToFile(file, copy, false, null);
                this.copiedFiles.add(copy);
            }
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread; if the task was stopped with cancel, Android calls onCancelled
        // instead, so the callback and the dismiss are not reached.
        this.callback.onConfirmed(this.copiedFiles);
        DialogHelper.getInstance().dismiss2();
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        DialogHelper instance = DialogHelper.getInstance();
        FragmentActivity fragment = this.fragment;
        instance.showLoadingDialog(fragment, fragment.getString(R.string.look), new MultiTypeWrapper(this, 5));
    }
}
