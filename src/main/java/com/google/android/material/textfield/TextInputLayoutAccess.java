package com.google.android.material.textfield;

import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The package-private text-field parts that the app's copied accessibility delegate reaches.
 */
public final class TextInputLayoutAccess {
    public static CharSequence counterOverflowDescription(TextInputLayout layout) {
        return layout.getCounterOverflowDescription();
    }

    /**
     * True while the hint sits inside the empty field rather than above it as a label.
     */
    public static boolean isHintExpanded(TextInputLayout layout) {
        return layout.isHintExpanded();
    }

    /**
     * Lets the current end-icon mode add to the field's node info.
     */
    public static void initEndIconNodeInfo(TextInputLayout layout, AccessibilityNodeInfoCompat info) {
        endLayout(layout).getEndIconDelegate().onInitializeAccessibilityNodeInfo(layout, info);
    }

    /**
     * Lets the current end-icon mode add to an event the field sends.
     */
    public static void populateEndIconEvent(TextInputLayout layout, AccessibilityEvent event) {
        endLayout(layout).getEndIconDelegate().onPopulateAccessibilityEvent(layout, event);
    }

    /**
     * Clicks the end icon of a field whose mode is delegate (a dropdown menu shows or hides its
     * list, a password toggle shows or masks the text).
     */
    public static void clickEndIcon(Object delegate, android.view.View icon) {
        ((EndIconDelegate) delegate).getOnIconClickListener().onClick(icon);
    }

    // The end icon sits in a frame inside the end layout.
    private static EndCompoundLayout endLayout(TextInputLayout layout) {
        return (EndCompoundLayout) layout.getEndIconView().getParent().getParent();
    }
}
