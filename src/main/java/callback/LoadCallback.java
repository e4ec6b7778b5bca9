package callback;

/**
 * A load split over threads: onStart runs on the main thread first, load on a background thread,
 * and onResult gets load's value back on the main thread.
 */
public interface LoadCallback {
    void onStart();

    Object load();

    void onResult(Object result);
}
