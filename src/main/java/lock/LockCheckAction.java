package lock;

/**
 * A step run behind the lock check or an interstitial, under the name onAction; it is the same
 * step BaseActivity.runAction runs as execute.
 */
public interface LockCheckAction extends callback.LockCheckAction {
    void onAction();

    @Override
    default void execute() {
        onAction();
    }
}
