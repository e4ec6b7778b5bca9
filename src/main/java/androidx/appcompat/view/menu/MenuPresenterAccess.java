package androidx.appcompat.view.menu;

/**
 * The protected menu of a menu presenter, which the app's copy of the action menu's submenu
 * callback compares against.
 */
public final class MenuPresenterAccess {
    private MenuPresenterAccess() {
    }

    public static MenuBuilder menu(BaseMenuPresenter presenter) {
        return presenter.mMenu;
    }
}
