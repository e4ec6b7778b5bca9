package app.viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Views of the trim screen (kind 9): the frame the trimmer goes in, and its two toolbar buttons,
 * back (primaryView) and save (secondaryView).
 */
public final class LayoutBinding {
    public final RelativeLayout root;
    public final FrameLayout container;
    public final ImageView primaryView;
    public final ImageView secondaryView;
    public final int kind;

    public LayoutBinding(RelativeLayout root, FrameLayout container, ImageView primaryView, ImageView secondaryView, int kind) {
        this.root = root;
        this.container = container;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.kind = kind;
    }
}
