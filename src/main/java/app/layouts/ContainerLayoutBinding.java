/*
 * Inflates the fragment-container layout with no parent and wraps its root and container. When the
 * container view is absent, inflate throws a NullPointerException naming the resource, so it never
 * returns a binding with a null field.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * A screen that only hosts a fragment: its root and the fragment container (2131362060).
 */
public final class ContainerLayoutBinding {
    public final RelativeLayout root;
    public final FrameLayout container;

    public ContainerLayoutBinding(RelativeLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    public static ContainerLayoutBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_fragment_container, null, false);
        View container = d_2.l(2131362060, view);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362060)));
        }
        // The casts assume the layout root is a RelativeLayout and the container a FrameLayout;
        // any other view type there throws ClassCastException.
        return new ContainerLayoutBinding((RelativeLayout) view, (FrameLayout) container);
    }
}
