package com.google.android.material.button;

import android.graphics.drawable.Drawable;

/**
 * The package-private MaterialButton call that the app's copied button helper makes.
 */
public final class MaterialButtonAccess {
    /**
     * Sets the background the button draws without marking it as replaced by the app.
     */
    public static void setInternalBackground(MaterialButton button, Drawable background) {
        button.setInternalBackground(background);
    }
}
