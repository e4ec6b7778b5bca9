package androidx.transition;

/**
 * The protected Transition call that the app's copied fragment-transition code makes.
 */
public final class TransitionAccess {
    /**
     * Stops the transition's running animators; its listeners get onTransitionCancel.
     */
    public static void cancel(Transition transition) {
        transition.cancel();
    }
}
