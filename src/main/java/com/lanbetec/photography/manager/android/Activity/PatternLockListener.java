/*
 * Handles pattern-lock input for PasswordActivity in two modes. In setup mode the first completed
 * pattern is held in the activity's password field and the user is asked to draw it again. A
 * matching second draw is saved to preferences, and a mismatch discards the held pattern. Outside
 * setup mode the drawn pattern is compared with the saved one: a match finishes the activity and a
 * miss clears the view.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.PatternLockView.PatternLockView;
import com.lanbetec.photography.manager.android.R;

import app.patternlock.PatternListener;
import app.patternutil.PatternUtils;
import prefs.PrefsHelper;

import java.util.ArrayList;

public final class PatternLockListener implements PatternListener {

    public final PasswordActivity activity;
    public PatternLockListener(PasswordActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onPatternComplete(ArrayList pattern) {
        PasswordActivity mActivity = this.activity;
        // The drawn cells are turned into one string through PatternUtils, and every branch below
        // stores or compares that string.
        String patternString = PatternUtils.patternToString(((PatternLockView) mActivity.binding.patternView), pattern);
        if (mActivity.isSetupMode) {
            // TextUtils.isEmpty also treats null as empty, so after the mismatch branch resets
            // password to null, the next draw counts as a new first draw.
            if (TextUtils.isEmpty(mActivity.password)) {
                mActivity.password = patternString;
                ((TextView) mActivity.binding.txtMessage).setText(R.string.txt_verify_your_pattern);
                ((PatternLockView) mActivity.binding.patternView).clearPattern();
            } else if (mActivity.password.equals(patternString)) {
                // The pattern string and the lock-set flag are written before savePasswordSettings
                // runs, so that method sees the lock as already stored.
                PrefsHelper.putString(mActivity, "KEY_PREF_LOCK_PASS", patternString);
                PrefsHelper.getPrefs(mActivity)
                        .edit()
                        .putBoolean("KEY_PREF_LOCK_SET", true)
                        .apply();
                mActivity.savePasswordSettings();
            } else {
                // The first pattern is dropped on a mismatch, so the user must draw both patterns
                // again.
                mActivity.password = null;
                ((TextView) mActivity.binding.txtMessage).setText(R.string.txt_pattern_not_match);
                ((PatternLockView) mActivity.binding.patternView).clearPattern();
            }
        } else if (PrefsHelper.getPrefs(mActivity).getString("KEY_PREF_LOCK_PASS", "").equals(patternString)) {
            // -1 is Activity.RESULT_OK, so the caller learns the unlock succeeded; a wrong pattern
            // leaves the activity open.
            mActivity.setResult(-1, new Intent());
            mActivity.finish();
        } else {
            ((PatternLockView) mActivity.binding.patternView).clearPattern();
            ((TextView) mActivity.binding.txtMessage).setText(R.string.pattern_wrong);
        }
    }

    @Override
    public final void onPatternStarted() {
        ((TextView) activity.binding.txtMessage).setText(R.string.let_go_finish);
    }
}
