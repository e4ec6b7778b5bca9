/*
 * Binds the column count popup's layout. inflate builds the view tree without attaching it to a
 * parent. The constructor then looks up each option row and its check mark by resource ID, and
 * fails at once if any of the six is missing.
 */
package video;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of the vault's column count popup: two, three and four columns, each with its check mark.
 */
public final class FragmentVideoBinding {
    public final RelativeLayout root;
    public final LinearLayout twoColumnOption;
    public final ImageView twoColumnCheck;
    public final LinearLayout threeColumnOption;
    public final ImageView threeColumnCheck;
    public final LinearLayout fourColumnOption;
    public final ImageView fourColumnCheck;

    public FragmentVideoBinding(View view) {
        // The inflated root must itself be a RelativeLayout; a layout with any other root type
        // throws ClassCastException here.
        root = (RelativeLayout) view;
        twoColumnOption = (LinearLayout) requireView(R.id.column_two, view);
        twoColumnCheck = (ImageView) requireView(R.id.column_two_check, view);
        threeColumnOption = (LinearLayout) requireView(R.id.column_three, view);
        threeColumnCheck = (ImageView) requireView(R.id.column_three_check, view);
        fourColumnOption = (LinearLayout) requireView(R.id.column_four, view);
        fourColumnCheck = (ImageView) requireView(R.id.column_four_check, view);
    }

    public static FragmentVideoBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the layout's own root,
        // detached, and the caller decides where it goes.
        return new FragmentVideoBinding(inflater.inflate(R.layout.popup_hide_columns, null, false));
    }

    /**
     * A null lookup result becomes a NullPointerException carrying the resource name of the ID. A
     * layout lacking one of the IDs therefore fails when the binding is built, not when the field
     * is first used.
     */
    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
