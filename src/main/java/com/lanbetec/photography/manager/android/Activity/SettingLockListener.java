/*
 * Guards the second settings screen behind the lock: perform opens PasswordActivity for the stored
 * lock type through lockLauncher, and the result callback opens Setting2Activity only when that
 * check returns RESULT_OK.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.fragment.FragmentUtils;
import listener.LockCheckAction;

public final class SettingLockListener implements androidx.activity.result.ActivityResultCallback, LockCheckAction {
    public final SettingActivity activity;

    public SettingLockListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        SettingActivity activity = this.activity;
        int defaultValue = SettingActivity.DEFAULT_VALUE;
        activity.getClass();
        Intent intent = new Intent(activity, PasswordActivity.class);
        // Reads KEY_PREF_LOCK_TYPE from the "MyPref" preferences, empty when unset, and passes it
        // through FragmentUtils parse-then-name before sending it as extra_password_type.
        intent.putExtra("extra_password_type", FragmentUtils.getEnumNameFromValue(FragmentUtils.parseEnumValue(activity.getSharedPreferences("MyPref", 0).getString("KEY_PREF_LOCK_TYPE", ""))));
        activity.lockLauncher.launch(intent);
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        BaseActivity activity = this.activity;
        int defaultValue = SettingActivity.DEFAULT_VALUE;
        activity.getClass();
        // -1 is Activity.RESULT_OK; any other result leaves the user on the current screen.
        if (result.getResultCode() == -1) {
            activity.launchIntent(new Intent(activity, Setting2Activity.class));
        }
    }
}
