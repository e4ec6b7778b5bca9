/*
 * Lock-check action that, when invoked, opens SetupPassActivity through the activity's
 * resultLauncher, so the setup screen's result goes back to SecurityQuestionActivity.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;

import lock.LockCheckAction;

public final class SecurityQuestionCallback implements LockCheckAction {
    public final int mode;
    public final SecurityQuestionActivity activity;

    public SecurityQuestionCallback(SecurityQuestionActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Both branches build and launch the same intent, so the outcome does not depend on mode.
        switch (mode) {
            case 0:
                {
                    // Ouvre l'écran de configuration du mot de passe
                    Intent intent = new Intent(activity, SetupPassActivity.class);
                    // Using the launcher instead of startActivity hands the result to whatever the
                    // activity registered with resultLauncher.
                    activity.resultLauncher.launch(intent);
                    return;
                }

            default:
                {
                    // Ouvre l'écran de configuration du mot de passe
                    Intent intent = new Intent(activity, SetupPassActivity.class);
                    activity.resultLauncher.launch(intent);
                    return;
                }
        }
    }

}
