/*
 * Click listener bound to the duplicate-scan screen that picks its action by the kind fixed at
 * construction.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;

import app.pager.TaskRunnable;

/**
 * Kind 0 presses back on the activity; any other kind runs TaskRunnable 24 on the UI thread.
 */
public final class DuplicateClickListener implements View.OnClickListener {
    public final ScanDuplicateActivity activity;
    public final int kind;

    public DuplicateClickListener(ScanDuplicateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScanDuplicateActivity target = this.activity;
        switch (this.kind) {
            case 0:
                // Goes through the back dispatcher, so any registered back callbacks run just as
                // for a hardware back press.
                target.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                target.runOnUiThread(new TaskRunnable(target, 24));
                return;
        }
    }
}
