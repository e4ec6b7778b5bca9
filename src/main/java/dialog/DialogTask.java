package dialog;

import app.pager.TaskRunnable;

import com.lanbetec.photography.manager.android.Activity.DuplicateScanTask;
import com.lanbetec.photography.manager.android.Activity.ScanDuplicateActivity;

/**
 * Work run on the main thread for a finished task, chosen by kind. Kind 24 (the only one): the
 * duplicate scan that owner reported has groups, so the screen lists them and closes its progress
 * dialog.
 */
public final class DialogTask implements Runnable {
    public final TaskRunnable owner;
    public final int kind;

    public DialogTask(TaskRunnable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScanDuplicateActivity activity = (ScanDuplicateActivity) ((DuplicateScanTask) owner.target).activity;
        activity.refreshDuplicateList();
        activity.progressDialog.dismiss();
    }
}
