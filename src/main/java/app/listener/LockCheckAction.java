package app.listener;

/**
 * A lock-check step run once any interstitial ad in front of it is out of the way. Its method is
 * perform, so a class whose execute already serves another role can take this one too;
 * BaseActivity.runAction takes it as a method reference.
 */
public interface LockCheckAction {
    void perform();
}
