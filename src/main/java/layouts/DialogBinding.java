/*
 * Binds an already inflated selection action bar to typed fields in one pass. bind takes the bar's
 * root and resolves each option by id, throwing as soon as one is missing, so a bind that returns
 * always yields a complete set of non-null views.
 */
package layouts;

import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.View.SquareImageView_Vertical;

/**
 * The action bar of a selection in the all-photos screen: share (optionFirst), favourite
 * (optionSecond, whose star is selectAllIcon), delete (optionThird) and a fourth action.
 */
public final class DialogBinding {
    public final LinearLayout actionBar;
    public final LinearLayout optionFirst;
    public final LinearLayout optionSecond;
    public final LinearLayout optionThird;
    public final LinearLayout optionFourth;
    public final SquareImageView_Vertical selectAllIcon;

    public DialogBinding(LinearLayout actionBar, LinearLayout optionFirst, LinearLayout optionSecond,
            LinearLayout optionThird, LinearLayout optionFourth, SquareImageView_Vertical selectAllIcon) {
        this.actionBar = actionBar;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.optionThird = optionThird;
        this.optionFourth = optionFourth;
        this.selectAllIcon = selectAllIcon;
    }

    /**
     * Binds the included action bar: view is its root layout.
     */
    public static DialogBinding bind(View view) {
        // The root is cast to LinearLayout, so view must be the bar's own root and not a parent
        // that holds it. The favourite option is found under R.id.selectAll.
        return new DialogBinding((LinearLayout) view,
                (LinearLayout) requireView(R.id.option_first, view),
                (LinearLayout) requireView(R.id.selectAll, view),
                (LinearLayout) requireView(R.id.option_third, view),
                (LinearLayout) requireView(R.id.option_fourth, view),
                (SquareImageView_Vertical) requireView(R.id.select_all_icon, view));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        // getResourceName turns the id into its resource name for the message, so the error names
        // the missing view.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
