package app.navigation;

/**
 * A separator row with its top and bottom padding.
 */
public final class SeparatorItem implements MenuRow {
    public final int paddingTop;
    public final int paddingBottom;

    public SeparatorItem(int paddingTop, int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }
}
