/*
 * Confirms an action on a selection by starting a background task on the thread pool. The
 * constructor that takes a MediaManager sets mode 0, which starts a MediaTransferTask3 with 4 and
 * two null arguments. The other constructor sets mode 1, which starts a MediaDeleteTask. The
 * MediaManager argument is not stored, and cancelling does nothing.
 */
package app.dialog;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import app.callback.ActionCallback;
import app.listener.AlbumsChangedListener;

public final class TaskLauncher implements ActionCallback {
    public final int mode;
    public final androidx.fragment.app.FragmentActivity fragment;
    public final LinkedHashMap items;
    /**
     * Typed as Object, but both constructors set it from an AlbumsChangedListener, so the casts in
     * onPositive hold.
     */
    public final Object listener;

    public TaskLauncher(MediaManager mediaManager, androidx.fragment.app.FragmentActivity fragment, LinkedHashMap selection, AlbumsChangedListener callback) {
        this.mode = 0;
        this.fragment = fragment;
        this.items = selection;
        this.listener = callback;
    }

    public TaskLauncher(androidx.fragment.app.FragmentActivity fragment, LinkedHashMap selection, AlbumsChangedListener callback) {
        this.mode = 1;
        this.fragment = fragment;
        this.items = selection;
        this.listener = callback;
    }

    private final void clearState() {}

    private final void resetState() {}

    @Override
    public final void onNegative() {
        int mode = this.mode;
    }

    @Override
    public final void onPositive() {
        // Any mode other than 0 falls through to the delete task; since only the two constructors
        // set mode, that case is mode 1.
        switch (this.mode) {
            case 0: {
                Object listener = this.listener;
                LinkedHashMap items = this.items;
                androidx.fragment.app.FragmentActivity fragment = this.fragment;
                new MediaTransferTask3(fragment, 4, items, null, null, (AlbumsChangedListener) listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            default: {
                LinkedHashMap items = this.items;
                Object listener = this.listener;
                androidx.fragment.app.FragmentActivity fragment = this.fragment;
                new MediaDeleteTask(fragment, items, (AlbumsChangedListener) listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
        }
    }
}
