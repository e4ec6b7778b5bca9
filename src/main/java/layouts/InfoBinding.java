/*
 * Inflates the selection popup menu and binds its three option texts. Each lookup is checked, so a
 * returned binding has every field set.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * The menu of a selection in an album: move (first), copy (second) and hide (third).
 */
public final class InfoBinding {
    public final RelativeLayout root;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;

    public InfoBinding(RelativeLayout root, TextView firstOption, TextView secondOption, TextView thirdOption) {
        this.root = root;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    /**
     * Inflates the menu unattached, for a PopupWindow.
     */
    public static InfoBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is left unattached and its layout params are not
        // resolved against a parent.
        View view = inflater.inflate(R.layout.popup_selection_menu, null, false);
        return new InfoBinding((RelativeLayout) view,
                (TextView) requireView(R.id.selection_move, view),
                (TextView) requireView(R.id.selection_copy, view),
                (TextView) requireView(R.id.selection_hide, view));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            // A missing id throws a NullPointerException with the id's resource name, such as the
            // one for R.id.selection_hide, instead of returning a partial binding.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
