package widget;

/**
 * What a PullBackLayout tells the page it holds while the page is pulled away.
 */
public interface ControllerCallbacks {
    /** A drag of the page has started. */
    default void onPullStart() {
    }

    /** The page was let go short of the dismiss distance and slides back. */
    default void onPullCancel() {
    }

    /** The page was pulled far or fast enough to be dismissed. */
    void onPullComplete();
}
