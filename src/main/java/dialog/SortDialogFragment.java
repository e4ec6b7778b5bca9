/*
 * Builds a dialog that cannot be cancelled, holding two radio groups: one for the sort criterion
 * and one for the sort direction. Both groups are preselected from the KEY_PREF_SORT_TYPE
 * preference. The close and apply controls are handled by SortOptionClickListener, which reads
 * this fragment's activity, binding, dialog and target fields directly. Those fields must
 * therefore be set by onCreateDialog before any click arrives. With a null target the dialog
 * closes at once and its views are never built.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.MultiTargetCallback;

import views.AlbumBinding;

import app.fragment.FragmentUtils;

import prefs.PrefsHelper;

public final class SortDialogFragment extends DialogFragment {
    /**
     * Supplies the preferences and the localized labels. Both this fragment and
     * SortOptionClickListener read them through this field.
     */
    public final Activity activity;
    public AlbumBinding binding;
    /**
     * Kept so SortOptionClickListener can dismiss this exact dialog instance.
     */
    public ComponentDialog dialog;
    /**
     * Decides which screen receives the new sort after apply; null makes onCreateDialog dismiss
     * immediately.
     */
    public final MultiTargetCallback target;

    public SortDialogFragment(Activity activity, MultiTargetCallback multiTargetCallback) {
        this.activity = activity;
        this.target = multiTargetCallback;
    }

    /** The framework re-creates a shown dialog through this constructor, with no target to sort. */
    public SortDialogFragment() {
        this(null, null);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // The cast requires the base class to return a ComponentDialog; any other Dialog type
        // would throw ClassCastException here.
        this.dialog = (ComponentDialog) super.onCreateDialog(bundle);
        // A dialog re-created after a rotation has no target, so it closes.
        if (this.target == null) {
            dismiss();
            // The dialog is still returned, because onCreateDialog must return one, even though it
            // is already being dismissed.
            return this.dialog;
        }
        View view = getLayoutInflater().inflate(2131558492, null, false);
        // i always holds the ID being looked up, so the final exception names the first missing
        // view.
        int i = 2131361941;
        ImageView imageView = (ImageView) d_2.l(2131361941, view);
        if (imageView != null) {
            i = 2131362004;
            TextView textView = (TextView) d_2.l(2131362004, view);
            if (textView != null) {
                i = 2131362516;
                // The five radio buttons are only checked for presence. Only the two groups
                // enclosing them are kept in the binding.
                if (((RadioButton) d_2.l(2131362516, view)) != null) {
                    i = 2131362517;
                    if (((RadioButton) d_2.l(2131362517, view)) != null) {
                        i = 2131362518;
                        RadioGroup radioGroup = (RadioGroup) d_2.l(2131362518, view);
                        if (radioGroup != null) {
                            i = 2131362519;
                            RadioGroup radioGroup2 = (RadioGroup) d_2.l(2131362519, view);
                            if (radioGroup2 != null) {
                                i = 2131362521;
                                if (((RadioButton) d_2.l(2131362521, view)) != null) {
                                    i = 2131362522;
                                    if (((RadioButton) d_2.l(2131362522, view)) != null) {
                                        i = 2131362523;
                                        if (((RadioButton) d_2.l(2131362523, view)) != null) {
                                            this.binding = new AlbumBinding((RelativeLayout) view, imageView, textView, radioGroup, radioGroup2, 3);
                                            // Window features are requested before setContentView,
                                            // because Android rejects requestFeature once content
                                            // has been added.
                                            this.dialog.getWindow().requestFeature(1);
                                            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                            this.dialog.setContentView((RelativeLayout) this.binding.root);
                                            this.dialog.getWindow().setLayout(-1, -2);
                                            // Both the dialog and the fragment are made
                                            // non-cancelable, so back presses and outside taps do
                                            // nothing; only the close and apply buttons dismiss
                                            // it.
                                            this.dialog.setCancelable(false);
                                            setCancelable(false);
                                            // Restore the saved sort criterion and direction
                                            int sortTypeFromName = FragmentUtils.parseEnumName(PrefsHelper.prefs(this.activity).getString("KEY_PREF_SORT_TYPE", FragmentUtils.getEnumNameOrDefault(5)));
                                            // Codes come in pairs, one pair per criterion button:
                                            // 2/5 checks 2131362521, 1/4 checks 2131362522, and
                                            // 6/7 checks 2131362523. The first code of each pair
                                            // checks direction 2131362516 and the second checks
                                            // 2131362517. For example, a saved 4 selects criterion
                                            // 2131362522 with direction 2131362517.
                                            if (sortTypeFromName == 2) {
                                                ((RadioGroup) this.binding.criteriaGroup).check(2131362521);
                                                ((RadioGroup) this.binding.directionGroup).check(2131362516);
                                            } else if (sortTypeFromName == 5) {
                                                ((RadioGroup) this.binding.criteriaGroup).check(2131362521);
                                                ((RadioGroup) this.binding.directionGroup).check(2131362517);
                                            } else if (sortTypeFromName == 1) {
                                                ((RadioGroup) this.binding.criteriaGroup).check(2131362522);
                                                ((RadioGroup) this.binding.directionGroup).check(2131362516);
                                            } else if (sortTypeFromName == 4) {
                                                ((RadioGroup) this.binding.criteriaGroup).check(2131362522);
                                                ((RadioGroup) this.binding.directionGroup).check(2131362517);
                                            } else if (sortTypeFromName == 6) {
                                                ((RadioGroup) this.binding.criteriaGroup).check(2131362523);
                                                ((RadioGroup) this.binding.directionGroup).check(2131362516);
                                            } else if (sortTypeFromName == 7) {
                                                ((RadioGroup) this.binding.criteriaGroup).check(2131362523);
                                                ((RadioGroup) this.binding.directionGroup).check(2131362517);
                                            } else {
                                                ((RadioGroup) this.binding.criteriaGroup).check(2131362522);
                                                ((RadioGroup) this.binding.directionGroup).check(2131362516);
                                            }
                                            ((ImageView) this.binding.closeButton).setOnClickListener(new SortOptionClickListener(this, 0));
                                            ((TextView) this.binding.applyButton).setOnClickListener(new SortOptionClickListener(this, 1));
                                            return this.dialog;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any one of the eight lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
