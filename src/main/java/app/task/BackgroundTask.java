package app.task;

/**
 * Work run off the main thread with a step before and after it on the main thread, like an
 * AsyncTask: onPreExecute, then doInBackground, then onPostExecute with its result.
 */
public interface BackgroundTask {
    void onPreExecute();

    Object doInBackground();

    void onPostExecute(Object result);
}
