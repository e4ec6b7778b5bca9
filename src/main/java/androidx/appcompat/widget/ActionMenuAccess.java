package androidx.appcompat.widget;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;

/**
 * The package-private menu parts of Toolbar, ActionMenuView and ActionMenuPresenter that the app's
 * copy of their menu callbacks reads and writes.
 */
public final class ActionMenuAccess {
    private ActionMenuAccess() {
    }

    /** The menu providers of the toolbar. */
    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView menuView) {
        return menuView.mMenuBuilderCallback;
    }

    public static ActionMenuView.OnMenuItemClickListener onMenuItemClickListener(ActionMenuView menuView) {
        return menuView.mOnMenuItemClickListener;
    }

    /**
     * Records which item's submenu the action menu presenter has open, so it can be reopened after
     * a configuration change.
     */
    public static void setOpenSubMenuId(BaseMenuPresenter presenter, int itemId) {
        ((ActionMenuPresenter) presenter).mOpenSubMenuId = itemId;
    }
}
