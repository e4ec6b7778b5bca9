package callback;

/**
 * A step that BaseActivity.runAction runs once any interstitial ad in front of it is out of the way.
 */
public interface LockCheckAction {
    void execute();
}
