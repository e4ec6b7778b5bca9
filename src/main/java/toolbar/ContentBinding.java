package toolbar;

import android.view.View;

import databinding.ContentLayoutBinding;

/**
 * The photos or videos tab of AlbumFragment: its root and its toolbar (layout).
 */
public final class ContentBinding {
    public final View root;
    public final ContentLayoutBinding layout;

    public ContentBinding(View root, ContentLayoutBinding layout) {
        this.root = root;
        this.layout = layout;
    }
}
