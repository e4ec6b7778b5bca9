package app.binding;

/**
 * Views of a list row with two images and two texts; kind tells which row. Kind 8 is a duplicate
 * image (check box, thumbnail, name, size); kind 9 an info row (icon, second icon, summary,
 * title). The caller casts each field.
 */
public final class InfoBinding {
    public final int kind;
    public final Object root;
    public Object checkBox;
    public Object thumbnail;
    public Object nameText;
    public Object sizeText;
    public Object iconView;
    public Object secondIconView;
    public Object summaryView;
    public Object titleView;

    public InfoBinding(Object root, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.root = root;
        if (kind == 8) {
            this.checkBox = first;
            this.thumbnail = second;
            this.nameText = third;
            this.sizeText = fourth;
        } else {
            this.iconView = first;
            this.secondIconView = second;
            this.summaryView = third;
            this.titleView = fourth;
        }
    }
}
