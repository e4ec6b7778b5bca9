package app.navigation;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.ui2.MenuAdapter;

/**
 * Tells accessibility services where a menu row stands in the list: its index among the item and
 * submenu title rows (the header and separators are not counted), and whether it is a submenu
 * title (a heading).
 */
public final class MenuItemClickListener extends AccessibilityDelegateCompat {
    public final MenuAdapter adapter;
    public final int position;
    public final boolean isHeading;

    public MenuItemClickListener(MenuAdapter adapter, int position, boolean isHeading) {
        this.adapter = adapter;
        this.position = position;
        this.isHeading = isHeading;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        int index = position;
        for (int i = 0; i < position; i++) {
            // View types 2 and 3 are separators and the header.
            if (adapter.getItemViewType(i) >= 2) {
                index--;
            }
        }
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(index, 1, 1, 1, isHeading, host.isSelected()));
    }
}
