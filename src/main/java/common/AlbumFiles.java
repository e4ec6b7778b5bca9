package common;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

public final class AlbumFiles {
    /**
     * Brings an end icon's clickable and focusable state in line with its listeners: it is
     * clickable and pressable only with a click listener, long-clickable only with a long-click
     * listener, and focusable and important for accessibility with either.
     */
    public static void refreshLongClickable(CheckableImageButton iconView, View.OnLongClickListener listener) {
        boolean clickable = iconView.hasOnClickListeners();
        boolean longClickable = listener != null;
        boolean focusable = clickable || longClickable;
        iconView.setFocusable(focusable);
        iconView.setClickable(clickable);
        iconView.setPressable(clickable);
        iconView.setLongClickable(longClickable);
        iconView.setImportantForAccessibility(focusable
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
