package app.task;

import android.app.Activity;
import android.widget.Toast;

import app.pager.TaskRunnable;

import com.lanbetec.photography.manager.android.MyApplication;

/**
 * Tells a purchase screen that the lifetime product is owned, with the message to show: kind 18
 * for PremiumActivity, 19 for RecoverMediaActivity. Run on any thread, it hands itself to the
 * screen's main thread as the TaskRunnable (21 or 23) that marks the user premium, shows the
 * message and updates the screen. Kind 17 is run on MainActivity's main thread: it marks the user
 * premium and shows the message.
 */
public final class MessageTask implements Runnable {
    public final Activity activity;
    public final String message;
    public final int kind;
    public final boolean flag;

    public MessageTask(Activity activity, String message, int kind, boolean flag) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (kind == 17) {
            MyApplication.getInstance().setPremiumUser();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.runOnUiThread(new TaskRunnable(this, kind == 18 ? 21 : 23));
    }
}
