/*
 * Handles the radio buttons of the lock-type dialog: mode 0 reacts to the pattern choice, any
 * other mode to the PIN choice. A user check flips the radios, starts password setup only when the
 * chosen type differs from the current one, and closes the dialog.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import cache.AlbumCache;

public final class PasswordTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Setting2Activity activity;
    public final AlbumCache radios;
    public final String type;
    public final Dialog dialog;

    public PasswordTypeCheckListener(Setting2Activity activity, AlbumCache radios, String type, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.radios = radios;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Dialog dialog = this.dialog;
        Setting2Activity activity = this.activity;
        String type = this.type;
        AlbumCache radios = this.radios;
        switch (mode) {
            case 0: {
                // isPressed is true only for a user touch, so the setChecked calls below and other
                // changes made from code do not run this branch again.
                if (button.isPressed()) {
                    if (checked) {
                        ((RadioButton) radios.pinRadio).setChecked(false);
                        ((RadioButton) radios.patternRadio).setChecked(true);
                        // Example: with type "PIN", tapping pattern calls launchPasswordSetup(2,
                        // 3); with type "pattern" in any letter case, no setup starts and the
                        // dialog just closes.
                        if (!type.equalsIgnoreCase("PATTERN")) {
                            int defaultValue = Setting2Activity.DEFAULT_VALUE;
                            activity.launchPasswordSetup(2, 3);
                        }
                    }
                    // The dialog closes on any pressed change, including an uncheck.
                    dialog.dismiss();
                }
                return;
            }
            default: {
                if (button.isPressed()) {
                    if (checked) {
                        ((RadioButton) radios.pinRadio).setChecked(true);
                        ((RadioButton) radios.patternRadio).setChecked(false);
                        // Example: with type "PATTERN", tapping PIN calls launchPasswordSetup(1,
                        // 4); an existing PIN type only closes the dialog.
                        if (!type.equalsIgnoreCase("PIN")) {
                            int defaultValue = Setting2Activity.DEFAULT_VALUE;
                            activity.launchPasswordSetup(1, 4);
                        }
                    }
                    dialog.dismiss();
                }
            }
        }
    }
}
