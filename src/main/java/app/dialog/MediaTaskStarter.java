/*
 * Confirms an action by building a MediaMoveTask2 from the activity, selection, path and listener
 * captured at construction and starting it on the thread pool. The creator's mode decides only the
 * task's constructor argument and the dialog listener it gets. Mode 0 yields MediaMoveTask2(1)
 * with a MultiTypeWrapper, and any other mode yields MediaMoveTask2(0) with a DialogAction.
 * Cancelling does nothing.
 */
package app.dialog;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.action.DialogAction;
import app.callback.ActionCallback;
import app.listener.AlbumsChangedListener;
import app.wrapper.MultiTypeWrapper;

public final class MediaTaskStarter implements ActionCallback {
    public final int mode;
    public final Activity activity;
    public final LinkedHashMap items;
    public final String path;
    public final AlbumsChangedListener listener;

    public MediaTaskStarter(Activity activity, LinkedHashMap selection, String path, AlbumsChangedListener callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = selection;
        this.path = path;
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
        switch (this.mode) {
            case 0: {
                // The byte counters, the free-space figure and the selected list are reset, and
                // the shared activity, items, listener and path are set, before executeOnExecutor
                // hands the task to a pool thread.
                MediaMoveTask2 task = new MediaMoveTask2(1);
                task.totalBytes = 0L;
                task.selected = new ArrayList<>();
                task.bytesDone = 0L;
                task.dialogListener = new MultiTypeWrapper(task, 9);
                task.spaceLeft = 0L;
                task.activity = this.activity;
                task.items = this.items;
                task.callback = this.listener;
                task.path = this.path;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            default: {
                // Any mode other than 0, for example 1 or 2, lands here and differs from case 0
                // only in the task's argument and its DialogAction listener.
                MediaMoveTask2 task = new MediaMoveTask2(0);
                task.totalBytes = 0L;
                task.selected = new ArrayList<>();
                task.bytesDone = 0L;
                task.dialogListener = new DialogAction(task, 7);
                task.spaceLeft = 0L;
                task.activity = this.activity;
                task.items = this.items;
                task.callback = this.listener;
                task.path = this.path;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
        }
    }
}
