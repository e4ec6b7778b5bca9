package com.bumptech.glide;

/**
 * The package-private RequestManager part that the app's copied registration runnable reaches.
 */
public final class RequestManagerAccess {
    private RequestManagerAccess() {
    }

    /** Lets the request manager follow its lifecycle's start, stop and destroy. */
    public static void addToLifecycle(RequestManager requestManager) {
        requestManager.lifecycle.addListener(requestManager);
    }
}
