/*
 * Inflates the album layout menu and binds four child views by ID into final fields; inflate is
 * the only shown way to build one. A required child missing from the layout makes inflation fail
 * at once with a NullPointerException naming the resource, rather than failing later when a field
 * is used.
 */
package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * The albums home screen's layout menu: create an album (txtLayoutOption), sort (layoutAction),
 * grid or list (layoutViewType) and the number of grid columns (layoutColumns).
 */
public final class AlbumBinding {
    public final RelativeLayout root;
    public final TextView txtLayoutOption;
    public final LinearLayout layoutAction;
    public final LinearLayout layoutViewType;
    public final LinearLayout layoutColumns;

    public AlbumBinding(RelativeLayout root, TextView txtLayoutOption, LinearLayout layoutAction,
            LinearLayout layoutViewType, LinearLayout layoutColumns) {
        this.root = root;
        this.txtLayoutOption = txtLayoutOption;
        this.layoutAction = layoutAction;
        this.layoutViewType = layoutViewType;
        this.layoutColumns = layoutColumns;
    }

    /**
     * Inflates the menu unattached, for a PopupWindow.
     */
    public static AlbumBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // which the cast expects to be a RelativeLayout.
        View view = inflater.inflate(R.layout.popup_folder_layout, null, false);
        return new AlbumBinding((RelativeLayout) view,
                (TextView) requireView(R.id.txt_layout_option, view),
                (LinearLayout) requireView(R.id.layout_action, view),
                (LinearLayout) requireView(R.id.layout_view_type, view),
                (LinearLayout) requireView(R.id.layout_columns, view));
    }

    /**
     * Looks up id under root through d_2.l and turns a null result into an exception whose message
     * ends with the ID's full resource name.
     */
    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
