/*
 * Back-press callback that passes its enabled flag to the base class and fixes its kind at
 * construction; while enabled, it takes back presses ahead of callbacks added earlier and the
 * default handling.
 */
package com.lanbetec.photography.manager.android.Activity;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    public final int kind;

    public BackPressCallback(boolean enabled, int kind) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        // No action for any kind.
    }
}
