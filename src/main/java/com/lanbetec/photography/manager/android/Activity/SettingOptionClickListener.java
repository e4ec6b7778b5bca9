/*
 * Handles a click on one of six choices in a three-option settings dialog. The mode given at
 * construction marks exactly one option's icon and text as selected, clears the other two, calls
 * launchPasswordSetup on the Setting2Activity with a pair of values, and dismisses the dialog.
 * Modes 0 to 2 select the first, second and third option with (1, 4), (1, 5) and (1, 6). Modes 3,
 * 4 and the default select them again with (2, 3), (2, 4) and (2, 5).
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import options.DialogBinding;

public final class SettingOptionClickListener implements View.OnClickListener {
    public final Setting2Activity activity;
    public final DialogBinding optionViews;
    /**
     * The dialog holding these options, closed by every branch after its selection is handled.
     */
    public final Dialog dialog;
    /**
     * Chooses the case in onClick; any value other than 0 to 4, including a negative one, takes
     * the default branch.
     */
    public final int mode;

    public SettingOptionClickListener(Setting2Activity activity, DialogBinding optionViews, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.optionViews = optionViews;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        DialogBinding optionViews = this.optionViews;
        Setting2Activity activity = this.activity;

        // Every case keeps the same order: selection state first, then launchPasswordSetup, then
        // dismiss, so the dialog closes only after the setup call returns.
        switch (mode) {
            case 0:
                int i = Setting2Activity.DEFAULT_VALUE;
                activity.getClass();
                ((ImageView) optionViews.firstOptionIcon).setSelected(true);
                ((TextView) optionViews.firstOptionText).setSelected(true);
                ((ImageView) optionViews.secondOptionIcon).setSelected(false);
                ((TextView) optionViews.secondOptionText).setSelected(false);
                ((ImageView) optionViews.thirdOptionIcon).setSelected(false);
                ((TextView) optionViews.thirdOptionText).setSelected(false);
                // Mode 0 selects the first option and passes (1, 4).
                activity.launchPasswordSetup(1, 4);
                dialog.dismiss();
                break;
            case 1:
                i = Setting2Activity.DEFAULT_VALUE;
                activity.getClass();
                ((ImageView) optionViews.firstOptionIcon).setSelected(false);
                ((TextView) optionViews.firstOptionText).setSelected(false);
                ((ImageView) optionViews.secondOptionIcon).setSelected(true);
                ((TextView) optionViews.secondOptionText).setSelected(true);
                ((ImageView) optionViews.thirdOptionIcon).setSelected(false);
                ((TextView) optionViews.thirdOptionText).setSelected(false);
                // Mode 1 marks the second option and passes (1, 5).
                activity.launchPasswordSetup(1, 5);
                dialog.dismiss();
                break;
            case 2:
                i = Setting2Activity.DEFAULT_VALUE;
                activity.getClass();
                ((ImageView) optionViews.firstOptionIcon).setSelected(false);
                ((TextView) optionViews.firstOptionText).setSelected(false);
                ((ImageView) optionViews.secondOptionIcon).setSelected(false);
                ((TextView) optionViews.secondOptionText).setSelected(false);
                ((ImageView) optionViews.thirdOptionIcon).setSelected(true);
                ((TextView) optionViews.thirdOptionText).setSelected(true);
                // Mode 2 marks the third option and passes (1, 6).
                activity.launchPasswordSetup(1, 6);
                dialog.dismiss();
                break;
            case 3:
                i = Setting2Activity.DEFAULT_VALUE;
                activity.getClass();
                ((ImageView) optionViews.firstOptionIcon).setSelected(true);
                ((TextView) optionViews.firstOptionText).setSelected(true);
                ((ImageView) optionViews.secondOptionIcon).setSelected(false);
                ((TextView) optionViews.secondOptionText).setSelected(false);
                ((ImageView) optionViews.thirdOptionIcon).setSelected(false);
                ((TextView) optionViews.thirdOptionText).setSelected(false);
                // From here on the first argument is 2, and the second runs 3, 4, 5 as the
                // selected option moves from first to third.
                activity.launchPasswordSetup(2, 3);
                dialog.dismiss();
                break;
            case 4:
                i = Setting2Activity.DEFAULT_VALUE;
                activity.getClass();
                ((ImageView) optionViews.firstOptionIcon).setSelected(false);
                ((TextView) optionViews.firstOptionText).setSelected(false);
                ((ImageView) optionViews.secondOptionIcon).setSelected(true);
                ((TextView) optionViews.secondOptionText).setSelected(true);
                ((ImageView) optionViews.thirdOptionIcon).setSelected(false);
                ((TextView) optionViews.thirdOptionText).setSelected(false);
                activity.launchPasswordSetup(2, 4);
                dialog.dismiss();
                break;
            // Mode 5 selects the third option and passes (2, 5), as does any other unlisted mode.
            default:
                i = Setting2Activity.DEFAULT_VALUE;
                activity.getClass();
                ((ImageView) optionViews.firstOptionIcon).setSelected(false);
                ((TextView) optionViews.firstOptionText).setSelected(false);
                ((ImageView) optionViews.secondOptionIcon).setSelected(false);
                ((TextView) optionViews.secondOptionText).setSelected(false);
                ((ImageView) optionViews.thirdOptionIcon).setSelected(true);
                ((TextView) optionViews.thirdOptionText).setSelected(true);
                activity.launchPasswordSetup(2, 5);
                dialog.dismiss();
                break;

        }
    }
}
