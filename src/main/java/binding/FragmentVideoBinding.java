/*
 * Inflates the column-count menu unattached and resolves all six option and check views in one
 * pass, handing them to a holder whose constructor only stores them. The inflate path checks each
 * id, while the constructor accepts whatever it is given.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * The grid-column menu: options for 2, 3 and 4 columns, each with the check that marks the
 * current count.
 */
public final class FragmentVideoBinding {
    public final RelativeLayout root;
    /**
     * optionOne to optionThree pair with checkOne to checkThree in the same order.
     */
    public final LinearLayout optionOne;
    public final LinearLayout optionTwo;
    public final LinearLayout optionThree;
    public final ImageView checkOne;
    public final ImageView checkTwo;
    public final ImageView checkThree;

    public FragmentVideoBinding(RelativeLayout root, LinearLayout optionOne, LinearLayout optionTwo,
            LinearLayout optionThree, ImageView checkOne, ImageView checkTwo, ImageView checkThree) {
        this.root = root;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
    }

    /**
     * Inflates the menu unattached, for a PopupWindow.
     */
    public static FragmentVideoBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // layout_* attributes on the menu's root are dropped.
        View view = inflater.inflate(R.layout.popup_columns, null, false);
        // Each cast assumes the layout's view types: a changed type throws ClassCastException
        // here, and a missing id throws from requireView before its cast runs.
        return new FragmentVideoBinding((RelativeLayout) view,
                (LinearLayout) requireView(R.id.option_one, view),
                (LinearLayout) requireView(R.id.option_two, view),
                (LinearLayout) requireView(R.id.option_three, view),
                (ImageView) requireView(R.id.check_one, view),
                (ImageView) requireView(R.id.check_two, view),
                (ImageView) requireView(R.id.check_three, view));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
