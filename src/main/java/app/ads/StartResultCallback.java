/*
 * Routes results returned to StartActivity, with mode fixing the result's type. Mode 0 expects an
 * ActivityResult and loads ads whatever it holds; any other mode expects a Boolean.
 */
package app.ads;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanbetec.photography.manager.android.StartActivity;

import app.dialog.DialogHelper;

public final class StartResultCallback implements ActivityResultCallback {

    public final int mode;
    public final StartActivity activity;

    public StartResultCallback(StartActivity startActivity, int mode) {
        this.mode = mode;
        this.activity = startActivity;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        switch (mode) {
            case 0:
                ActivityResult activityResult1 = (ActivityResult) activityResult;
                int i = StartActivity.defaultValue;
                this.activity.loadAds();
                break;
            default:
                // The cast to Boolean fails on any other type. A true result continues to loadAds;
                // false shows a confirmation dialog built from three string resources and loads no
                // ads here.
                boolean booleanValue = ((Boolean) activityResult).booleanValue();
                StartActivity activity = this.activity;
                if (booleanValue) {
                    int i2 = StartActivity.defaultValue;
                    activity.loadAds();
                } else {
                    DialogHelper.getInstance().showDefaultConfirmDialog(activity, activity.getString(2131886500), activity.getString(2131886504), activity.getString(2131886310), true,
                            new androidx.core.app.n_2(this, 24));
                }
                break;
        }
    }
}
