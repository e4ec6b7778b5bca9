package app.runner;

import android.content.IntentSender;

import app.manager.AdManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Kind 1: starts the flexible update flow for info on the owner's activity. The activity's
 * onActivityResult gets the outcome under request code 500.
 */
public final class ConsentRunner implements Runnable {
    public final int kind;
    public final AdManager owner;
    public final AppUpdateInfo info;

    public ConsentRunner(int kind, AdManager owner, AppUpdateInfo info) {
        this.kind = kind;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        try {
            owner.updateClient.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, owner.activity, 500);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
