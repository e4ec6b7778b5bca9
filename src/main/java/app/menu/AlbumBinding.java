/*
 * Binds the vault's "+" popup layout. inflate creates the view detached (null parent, attachToRoot
 * false), and the constructor resolves each option row through requireView. A layout missing any
 * of the four ids fails at construction rather than on first use.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of the vault's "+" popup: a header, then the view type, sort and column options.
 */
public final class AlbumBinding {
    public final RelativeLayout root;
    public final TextView headerText;
    public final LinearLayout viewTypeOption;
    public final LinearLayout sortOption;
    public final LinearLayout columnOption;

    /**
     * The view passed in must be a RelativeLayout, and each found child must be of the cast type,
     * or a ClassCastException is thrown.
     */
    public AlbumBinding(View view) {
        root = (RelativeLayout) view;
        headerText = (TextView) requireView(R.id.hide_options_header, view);
        viewTypeOption = (LinearLayout) requireView(R.id.hide_options_view_type, view);
        sortOption = (LinearLayout) requireView(R.id.hide_options_sort, view);
        columnOption = (LinearLayout) requireView(R.id.hide_options_column, view);
    }

    public static AlbumBinding inflate(LayoutInflater inflater) {
        return new AlbumBinding(inflater.inflate(R.layout.popup_hide_options, null, false));
    }

    /**
     * Returns d_2.l's result for this id under root, or throws a NullPointerException whose
     * message carries the missing id's resource name.
     */
    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
