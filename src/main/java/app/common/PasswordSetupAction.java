package app.common;

import android.content.Intent;

import com.lanbetec.photography.manager.android.Activity.PasswordActivity;
import com.lanbetec.photography.manager.android.Activity.SetupPassActivity;

import app.fragment.FragmentUtils;
import callback.LockCheckAction;

/**
 * Opens PasswordActivity to set up a new lock of one type (1 PIN, 2 pattern) and level (digits or
 * dots per side); its result comes back to SetupPassActivity.passwordLauncher.
 */
public final class PasswordSetupAction implements LockCheckAction {
    public final SetupPassActivity activity;
    public final int lockType;
    public final int level;

    public PasswordSetupAction(SetupPassActivity activity, int lockType, int level) {
        this.activity = activity;
        this.lockType = lockType;
        this.level = level;
    }

    @Override
    public final void execute() {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.setAction("action_setup_password");
        intent.putExtra("extra_password_type", FragmentUtils.getEnumNameFromValue(lockType));
        intent.putExtra("extra_password_level", level);
        activity.passwordLauncher.launch(intent);
    }
}
