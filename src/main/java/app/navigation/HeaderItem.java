package app.navigation;

/**
 * The header row, always first in the navigation menu list.
 */
public final class HeaderItem implements MenuRow {
}
