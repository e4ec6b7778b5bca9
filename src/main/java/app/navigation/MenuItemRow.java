package app.navigation;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A menu item row; needsEmptyIcon reserves icon space so the text lines up with the icons of its
 * group.
 */
public final class MenuItemRow implements MenuRow {
    public final MenuItemImpl menuItem;
    public boolean needsEmptyIcon;

    public MenuItemRow(MenuItemImpl menuItem) {
        this.menuItem = menuItem;
    }
}
