package app.navigation;

/**
 * A row of the navigation menu list that MenuAdapter mode 1 builds: the header, a separator or a
 * menu item.
 */
public interface MenuRow {
}
