/*
 * Action callback for a confirm dialog. On the positive choice it builds a fresh background task
 * over the given entries and runs it on the shared AsyncTask thread pool. The activity, entries
 * and listener come from the constructor and are handed to whichever task kind selects. onNegative
 * does nothing.
 */
package app.dialog;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;

import app.callback.ActionCallback;
import app.callback.ConfirmListener;
import app.action.DialogAction;
import app.wrapper.MultiTypeWrapper;

/**
 * kind 0 starts LoaderTaskA and any other kind a MediaMoveTask. Both receive the activity, entries and
 * callback.
 */
public final class DialogCallbackImpl implements ActionCallback {
    public final int kind;
    public final FragmentActivity activity;
    public final LinkedHashMap entries;
    public final ConfirmListener callback;

    public DialogCallbackImpl(FragmentActivity activity, LinkedHashMap entries, ConfirmListener callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.entries = entries;
        this.callback = callback;
    }


    @Override
    public final void onNegative() {
        switch (kind) {
        }
    }

    @Override  // 实现自定义接口的方法
    public final void onPositive() {
        switch (this.kind) {
            case 0:
                // A new task is built on every positive press because an AsyncTask instance can be
                // executed only once. Its counters, result list and timing fields are set
                // explicitly before execution.
                LoaderTaskA loaderTaskA = new LoaderTaskA();
                loaderTaskA.results = new ArrayList<>();
                loaderTaskA.startTime = 0;
                loaderTaskA.processed = 0;
                loaderTaskA.lastUpdate = 0;
                // The updater wraps the task itself, with kind 7.
                loaderTaskA.updater = new MultiTypeWrapper(loaderTaskA, 7);
                loaderTaskA.totalCount = 0;
                loaderTaskA.elapsedTime = 0;
                loaderTaskA.fragment = this.activity;
                loaderTaskA.entries = this.entries;
                loaderTaskA.callback = this.callback;
                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                // instead of queuing behind them on the default serial executor.
                Executor executor = AsyncTask.THREAD_POOL_EXECUTOR; // 线程池
                loaderTaskA.executeOnExecutor(executor);
                break;
            default:
                // Same pattern for the move task: its moved-item list and counters start empty or
                // zero, and its updater is a DialogAction of kind 6 that wraps the task.
                MediaMoveTask loaderTaskB = new MediaMoveTask();
                loaderTaskB.movedItems = new ArrayList<>();
                loaderTaskB.totalCount = 0;
                loaderTaskB.doneCount = 0;
                loaderTaskB.updater = new DialogAction(loaderTaskB,6);
                loaderTaskB.fragment = this.activity;
                loaderTaskB.items = this.entries;
                loaderTaskB.callback = this.callback;
                Executor movePool = AsyncTask.THREAD_POOL_EXECUTOR;
                 loaderTaskB.executeOnExecutor(movePool);
                break;
        }
    }

    private void prepareDefault() {
    }

    private void prepareAlternate() {
    }
}
