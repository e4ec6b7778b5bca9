package sticker;

/**
 * One entry of the text editor's colour carousels, as a colour string Color.parseColor reads.
 */
public final class ColorItem {
    public final String color;

    public ColorItem(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
