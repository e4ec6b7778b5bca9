/*
 * Holds the views of the inflated layout-type popup menu and builds them in one step. inflate
 * looks up each required child by id and fails at once if any is absent, so callers can use every
 * field without null checks.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * The grid-or-list menu: option one shows the albums as a grid, option two as a list; each has
 * the check that marks the current choice.
 */
public final class AlbumBinding {
    public final RelativeLayout root;
    public final LinearLayout optionOne;
    public final LinearLayout optionTwo;
    public final ImageView optionOneCheck;
    public final ImageView optionTwoCheck;

    public AlbumBinding(RelativeLayout root, LinearLayout optionOne, LinearLayout optionTwo,
            ImageView optionOneCheck, ImageView optionTwoCheck) {
        this.root = root;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionOneCheck = optionOneCheck;
        this.optionTwoCheck = optionTwoCheck;
    }

    /**
     * Inflates the menu unattached, for a PopupWindow.
     */
    public static AlbumBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives an unattached root whose layout params are
        // not resolved against any parent.
        View view = inflater.inflate(R.layout.popup_layout_type, null, false);
        return new AlbumBinding((RelativeLayout) view,
                (LinearLayout) requireView(R.id.option_one, view),
                (LinearLayout) requireView(R.id.option_two, view),
                (ImageView) requireView(R.id.check_one, view),
                (ImageView) requireView(R.id.check_two, view));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        // A null lookup result ends inflation with a NullPointerException that names the missing
        // id's resource name, such as the entry for R.id.check_two.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
