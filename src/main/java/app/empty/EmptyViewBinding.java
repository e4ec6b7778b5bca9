/*
 * Holds the three views of an empty-list placeholder, built either directly or by bind from the
 * placeholder's inflated root.
 */
package app.empty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.R;

/**
 * Views of the empty-list placeholder a screen includes: the placeholder itself, its picture and
 * its message.
 */
public final class EmptyViewBinding {
    public final LinearLayout emptyLayout;
    public final ImageView emptyIcon;
    public final TextView emptyText;

    public EmptyViewBinding(LinearLayout emptyLayout, ImageView emptyIcon, TextView emptyText) {
        this.emptyLayout = emptyLayout;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
    }

    public static EmptyViewBinding bind(View view) {
        // view must be the placeholder's root LinearLayout; the icon and text are found beneath it
        // by their ids.
        return new EmptyViewBinding((LinearLayout) view, (ImageView) view.findViewById(R.id.empty_icon),
                (TextView) view.findViewById(R.id.empty_text));
    }
}
