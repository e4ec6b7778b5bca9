/*
 * Mutable holder for an index, a text and a flag that starts false.
 */
package app.gallery.ui;

public final class ItemState {
    public int index;
    public String text;
    public boolean flag;

    public ItemState(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public ItemState() {
    }
}
