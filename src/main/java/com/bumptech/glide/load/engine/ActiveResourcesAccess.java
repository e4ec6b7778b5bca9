package com.bumptech.glide.load.engine;

/**
 * The package-private Glide step that the app's copied clean-up runnable runs: it waits for
 * released resources and clears them, for as long as its thread runs.
 */
public final class ActiveResourcesAccess {
    private ActiveResourcesAccess() {
    }

    public static void cleanReferenceQueue(Object activeResources) {
        ((ActiveResources) activeResources).cleanReferenceQueue();
    }
}
