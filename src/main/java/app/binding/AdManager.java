package app.binding;

/**
 * Views of a duplicate-group row (kind 11): its check box, the grid of the group's images and its
 * title, cast by the caller.
 */
public final class AdManager {
    public final int kind;
    public final Object root;
    public final Object checkView;
    public final Object listView;
    public final Object titleView;

    public AdManager(Object root, Object checkView, Object listView, Object titleView, int kind) {
        this.kind = kind;
        this.root = root;
        this.checkView = checkView;
        this.listView = listView;
        this.titleView = titleView;
    }
}
