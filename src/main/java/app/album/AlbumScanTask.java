/*
 * Runs scanner.load() on a background thread and stores what it returns. On the main thread,
 * scanner.onStart is called before the load and scanner.onResult is called with the stored result
 * afterwards. scanner must be assigned before execute, because onPreExecute uses it at once.
 */
package app.album;

import android.os.AsyncTask;

import callback.LoadCallback;

public final class AlbumScanTask extends AsyncTask<Void, Void, Void> {
    public LoadCallback scanner;
    public Object result;

    @Override
    public final Void doInBackground(Void... params) {
        this.result = this.scanner.load();
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);

        // When this task has completed successfully, notify the callback
        this.scanner.onResult(this.result);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.scanner.onStart();
    }
}
