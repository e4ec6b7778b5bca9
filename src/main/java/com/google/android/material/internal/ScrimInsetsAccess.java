package com.google.android.material.internal;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.view.WindowInsetsCompat;

/**
 * The package-private inset state of ScrimInsetsFrameLayout (the base of NavigationView) that the
 * app's copy of its insets listener reads and writes.
 */
public final class ScrimInsetsAccess {
    private ScrimInsetsAccess() {
    }

    /** The rect of the system-window insets, made on first use. */
    public static Rect insets(ScrimInsetsFrameLayout layout) {
        if (layout.insets == null) {
            layout.insets = new Rect();
        }
        return layout.insets;
    }

    public static Drawable insetForeground(ScrimInsetsFrameLayout layout) {
        return layout.insetForeground;
    }

    /** Hands the insets on; NavigationView pads its menu and header with them. */
    public static void onInsetsChanged(ScrimInsetsFrameLayout layout, WindowInsetsCompat insets) {
        layout.onInsetsChanged(insets);
    }
}
