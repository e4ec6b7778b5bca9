package app.listener;

import app.callback.ActionCallback;

/**
 * Told that the user stopped a running task. The progress dialog's cancel button answers
 * onNegative, which is where the task is cancelled; the dialog has nothing to confirm.
 */
public interface TaskCallback extends ActionCallback {
    void onCancelled();

    @Override
    default void onPositive() {
    }

    @Override
    default void onNegative() {
        onCancelled();
    }
}
