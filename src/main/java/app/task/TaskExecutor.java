/*
 * Process-wide singleton, created lazily with double-checked locking on a volatile field. It owns
 * a DefaultTaskExecutor and posts work to the main thread through that executor's handler.
 */
package app.task;

import android.os.Looper;

public final class TaskExecutor extends com.bumptech.glide.c_2 {
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();
    public static volatile TaskExecutor instance;

    public final DefaultTaskExecutor defaultExecutor = new DefaultTaskExecutor();

    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskExecutor defaultExecutor = this.defaultExecutor;
        // The handler is made on the first post. The second check under lock means two racing
        // threads create only one handler.
        if (defaultExecutor.mainHandler == null) {
            Object lock;
            lock = defaultExecutor.lock;
            synchronized (lock) {
                if (defaultExecutor.mainHandler == null) {
                    defaultExecutor.mainHandler = DefaultTaskExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        // post queues the runnable on the main looper, so it runs later even when called from the
        // main thread.
        defaultExecutor.mainHandler.post(runnable);
    }
}
