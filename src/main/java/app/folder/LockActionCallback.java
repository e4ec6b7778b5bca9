package app.folder;

import android.content.Intent;

import com.lanbetec.photography.manager.android.Activity.PasswordActivity;

import app.fragment.FragmentUtils;
import callback.LockCheckAction;

/**
 * Asks for the password of the stored lock type in PasswordActivity; the fragment's resultLauncher
 * opens the vault once it is entered.
 */
public final class LockActionCallback implements LockCheckAction {
    public final LockFragment fragment;

    public LockActionCallback(LockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        Intent intent = new Intent(fragment.requireActivity(), PasswordActivity.class);
        intent.putExtra("extra_password_type", FragmentUtils.getEnumNameFromValue(fragment.lockType));
        fragment.resultLauncher.launch(intent);
    }
}
