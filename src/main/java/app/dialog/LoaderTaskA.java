package app.dialog;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.callback.ConfirmListener;
import app.wrapper.MultiTypeWrapper;

/**
 * The task of the album confirm dialog (MediaManager.showDeleteAlbumDialog, DialogCallbackImpl
 * kind 0) over the selected albums and media in entries; DialogCallbackImpl fills the fields before
 * it starts the task. Its pass runs through MediaManager and DialogHelper, which enter the build
 * with the app's reference cycles; until then the task only hands on its (empty) result.
 */
public final class LoaderTaskA extends AsyncTask<Void, Object, Void> {
    public FragmentActivity fragment;
    public LinkedHashMap entries;
    public ConfirmListener callback;
    public ArrayList results;
    public MultiTypeWrapper updater;
    public int startTime;
    public int processed;
    public int lastUpdate;
    public int totalCount;
    public int elapsedTime;

    @Override
    public final Void doInBackground(Void... params) {
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        callback.onDataChanged();
    }
}
