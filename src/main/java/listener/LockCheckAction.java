package listener;

/**
 * A step run behind the lock check or an interstitial, under the name perform; it is the same
 * step BaseActivity.runAction runs as execute.
 */
public interface LockCheckAction extends callback.LockCheckAction {
    void perform();

    @Override
    default void execute() {
        perform();
    }
}
