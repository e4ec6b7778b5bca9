package app.dialog;

import android.content.Intent;

import com.lanbetec.photography.manager.android.Activity.IntroActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;

import callback.LockCheckAction;

/**
 * A step run after any interstitial ad. Kind 23, the only kind, ends the intro: the main screen
 * opens and the intro leaves the back stack.
 */
public final class MultiActionRunnable implements LockCheckAction {
    public final IntroActivity activity;
    public final int kind;

    public MultiActionRunnable(IntroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void execute() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
