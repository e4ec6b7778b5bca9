package app.album;

import cache.AlbumCache;

import android.os.AsyncTask;

import java.util.HashMap;

import callback.LoadCallback;

/**
 * Runs the callback registered under key in the cache's callback map. The background phase uses
 * the callback found at start; the main-thread phases look it up again, so one removed in between
 * is skipped.
 */
public final class PendingLoadTask extends AsyncTask<Void, Void, Void> {
    public final String key;
    public final AlbumCache manager;
    public Object result;
    private LoadCallback callback;

    public PendingLoadTask(AlbumCache manager, String key) {

        this.manager = manager;
        this.key = key;
    }

    @Override
    public final Void doInBackground(Void... params) {
        if (this.callback != null) {
            this.result = this.callback.load();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);

        // When this task has completed successfully, notify the callback
        if (((HashMap) this.manager.callbacks).containsKey(this.key)) {
            ((LoadCallback) ((HashMap) this.manager.callbacks).get(this.key)).onResult(this.result);
        }
        ((HashMap) this.manager.callbacks).remove(key);
        ((HashMap) this.manager.tasks).remove(key);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (((HashMap) this.manager.callbacks).containsKey(this.key)) {
            this.callback = (LoadCallback) ((HashMap) this.manager.callbacks).get(this.key);
            this.callback.onStart();
        }
    }
}
