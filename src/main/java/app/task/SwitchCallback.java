package app.task;

/**
 * A background job run by StickerFactory.executeTask: prepare on the calling thread, compute on a
 * worker thread, then onSizeChanged with compute's result on the main thread.
 */
public interface SwitchCallback {
    void prepare();

    Object compute();

    void onSizeChanged(Object result);
}
