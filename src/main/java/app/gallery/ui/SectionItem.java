package app.gallery.ui;

/**
 * One tool of the editor's tool list: its label, its icon and the edit mode a tap on it starts.
 */
public final class SectionItem {
    public final String label;
    public final int iconRes;
    public final int mode;

    public SectionItem(String label, int iconRes, int mode) {
        this.label = label;
        this.iconRes = iconRes;
        this.mode = mode;
    }
}
