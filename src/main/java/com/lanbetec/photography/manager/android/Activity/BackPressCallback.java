package com.lanbetec.photography.manager.android.Activity;

/**
 * The enabled flag goes to the superclass, and a() ignores kind.
 */
public final class BackPressCallback extends androidx.activity.n_2 {
    public final int kind;

    public BackPressCallback(boolean enabled, int kind) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public final void a() {
        // No action for any kind.
    }
}
