package com.google.android.material.behavior;

/**
 * The package-private swipe direction of SwipeDismissBehavior, which the app's copy of its
 * dismiss action reads.
 */
public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
