/*
 * Builds typed references to the popup's views, which hand its two layout options and their check
 * marks to the caller. inflate creates the layout with no parent; the constructor then looks up
 * each child by id through requireView, so a layout missing any of the four ids fails at once with
 * a NullPointerException naming the resource.
 */
package album;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of the vault's album layout popup: option 0 (grid) and option 1 (list), each with its check
 * mark.
 */
public final class AlbumBinding {
    public final RelativeLayout root;
    public final LinearLayout typeZeroOption;
    public final ImageView typeZeroCheck;
    public final LinearLayout typeOneOption;
    public final ImageView typeOneCheck;

    public AlbumBinding(View view) {
        // The inflated top view must itself be a RelativeLayout, or this cast throws.
        root = (RelativeLayout) view;
        typeZeroOption = (LinearLayout) requireView(R.id.layout_type_grid, view);
        typeZeroCheck = (ImageView) requireView(R.id.layout_type_grid_check, view);
        typeOneOption = (LinearLayout) requireView(R.id.layout_type_list, view);
        typeOneCheck = (ImageView) requireView(R.id.layout_type_list_check, view);
    }

    public static AlbumBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the view is attached nowhere; the caller must
        // show or add root.
        return new AlbumBinding(inflater.inflate(R.layout.popup_hide_layout_type, null, false));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        // A null lookup means the layout lacks this id; the message gives its full resource name.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
