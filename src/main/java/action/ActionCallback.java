package action;

import app.ads.AdDismissCallback;
import callback.LockCheckAction;

/**
 * A step that runs once any interstitial ad in front of it is out of the way: BaseActivity.runAction
 * runs it as a LockCheckAction, and the ad code as the AdDismissCallback it is handed.
 */
public interface ActionCallback extends LockCheckAction, AdDismissCallback {
    void perform();

    @Override
    default void execute() {
        perform();
    }

    @Override
    default void onDismiss() {
        perform();
    }
}
