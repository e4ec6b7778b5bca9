/*
 * Holds the security question screen's views, passed in already built; the constructor stores them
 * and checks nothing, null included.
 */
package app.security;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Views of the security question screen.
 */
public final class GridItemHolder {
    public final RelativeLayout root;
    public final ImageView btnBack;
    public final TextView btnAction;
    public final EditText etAnswer;
    public final RelativeLayout layoutSpinner;
    public final Spinner spinnerQuestion;
    public final TextView txtQuestion;
    public final TextView txtTitle;

    /**
     * Parameters follow field order; root and layoutSpinner share a type, as do btnAction,
     * txtQuestion and txtTitle, so swapping any of them still compiles.
     */
    public GridItemHolder(RelativeLayout root, ImageView btnBack, TextView btnAction, EditText etAnswer,
                          RelativeLayout layoutSpinner, Spinner spinnerQuestion, TextView txtQuestion, TextView txtTitle) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnAction = btnAction;
        this.etAnswer = etAnswer;
        this.layoutSpinner = layoutSpinner;
        this.spinnerQuestion = spinnerQuestion;
        this.txtQuestion = txtQuestion;
        this.txtTitle = txtTitle;
    }
}
