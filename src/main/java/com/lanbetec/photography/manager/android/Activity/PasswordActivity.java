/*
 * Screen that either checks an existing lock or sets a new one, using a PIN pad or a pattern grid.
 * onCreate reads the intent: the action "action_setup_password" turns on setup mode,
 * "extra_password_type" picks the kind (1 for PIN, anything else for pattern), and
 * "extra_password_level" gives the PIN length or grid size. If no level is given, it falls back to
 * the level saved in the "MyPref" preferences. savePasswordSettings turns that size back into a
 * stored level, records the lock type, returns RESULT_OK and finishes. Input and the switch
 * control are handled by listener and handler objects that receive this activity.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.PatternLockView.PatternLockView;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.Password.PassCodeView;

import java.util.Collections;

import bindings.ScanDuplicateBinding;
import app.dialog.MultiActionClickListener;
import app.fragment.FragmentUtils;
import prefs.PrefsHelper;

public class PasswordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Registered in the constructor, which meets the rule that result launchers must be registered
     * before the activity is started.
     */
    public final androidx.activity.result.ActivityResultLauncher resultLauncher;
    public boolean isSetupMode = false;
    /**
     * -1 until onCreate fills it from the intent extra or from the saved level. Saved levels map
     * to PIN lengths 4 to 6 or grid sizes 3 to 5.
     */
    public int passwordLevel = -1;
    public String password;
    /**
     * 1 selects the PIN pad; any other value selects the pattern grid, both here and in
     * savePasswordSettings.
     */
    public int passwordType;
    /**
     * Its fields are typed generically and are read through casts to the concrete views this
     * screen put into them (PassCodeView, PatternLockView, TextView, LinearLayout).
     */
    public ScanDuplicateBinding binding;
    public static final int DEFAULT_INT;

    @Override
    public void onClick(View view) {
        // Only the switch layout is handled here; that click runs ActivityActionHandler with code
        // 3 through runAction.
        if (view.getId() == R.id.switch_layout) {
            runAction(new ActivityActionHandler(this, 3));
        }
    }

    public final void savePasswordSettings() {
        if (this.passwordType == 1) {

            // The lock type and the level are written as a pair. E.g. a 6-digit PIN has
            // passwordLevel 6, which is not 5 but is 6, so level 2 is stored; any length other
            // than 5 or 6, including 4, stores 0.
            PrefsHelper.putString(this, "KEY_PREF_LOCK_TYPE", "PIN");

            // PIN lengths 4/5/6 are stored as levels 0/1/2
            PrefsHelper.putInt(this, this.passwordLevel != 5 ? this.passwordLevel == 6 ? 2 : 0 : 1, "KEY_PREF_PIN_PASSWORD_LEVEL");

        } else {
            // Likewise grid size 5 is stored as level 2, size 4 as 1, and any other size,
            // including 3, as 0.
            PrefsHelper.putString(this, "KEY_PREF_LOCK_TYPE", "PATTERN");

            // Pattern grid sizes 3/4/5 are stored as levels 0/1/2
            PrefsHelper.putInt(this, this.passwordLevel != 4 ? this.passwordLevel == 5 ? 2 : 0 : 1, "KEY_PREF_PATTERN_PASSWORD_LEVEL");

        }

        // The result intent carries no extras; the chosen type and level exist only in the
        // preferences written above.
        this.setResult(RESULT_OK, new Intent());
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each required child is looked up in turn. id is updated before each check, so the
        // exception at the end names the first missing view.
        View view = this.getLayoutInflater().inflate(2131558445, null, false);
        int id = 2131361934;
        ImageView backButton = (ImageView) com.bumptech.glide.d_2.l(2131361934, view);
        if (backButton != null) {
            id = R.id.switch_layout;
            LinearLayout switchLayout = (LinearLayout) com.bumptech.glide.d_2.l(R.id.switch_layout, view);
            if (switchLayout != null) {
                id = 2131362490;
                PassCodeView passCodeView = (PassCodeView) com.bumptech.glide.d_2.l(2131362490, view);
                if (passCodeView != null) {
                    id = 2131362494;
                    PatternLockView patternLockView = (PatternLockView) com.bumptech.glide.d_2.l(2131362494, view);
                    if (patternLockView != null) {
                        id = 2131362726;
                        TextView titleText = (TextView) com.bumptech.glide.d_2.l(2131362726, view);
                        if (titleText != null) {
                            id = 2131362727;
                            TextView subtitleText = (TextView) com.bumptech.glide.d_2.l(2131362727, view);
                            if (subtitleText != null) {
                                id = 2131362780;
                                // This text view must exist but is not kept in the binding.
                                if ((TextView) com.bumptech.glide.d_2.l(2131362780, view) != null) {
                                    LinearLayout rootView = (LinearLayout) view;
                                    id = 2131362806;
                                    LinearLayout upperLayout = (LinearLayout) com.bumptech.glide.d_2.l(2131362806, view);
                                    if (upperLayout != null) {
                                        id = 2131362808;
                                        LinearLayout lowerLayout = (LinearLayout) com.bumptech.glide.d_2.l(2131362808, view);
                                        if (lowerLayout != null) {
                                            this.binding = new ScanDuplicateBinding(rootView, backButton, switchLayout,
                                                    passCodeView, patternLockView, titleText, subtitleText, upperLayout,
                                                    lowerLayout);
                                            setContentView(rootView);

                                            MyApplication.getInstance().showBanner(this, (ViewGroup) this.findViewById(2131362195));
                                            getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 14));

                                            ((ImageView) this.binding.backButton).setOnClickListener(new MultiActionClickListener(this, 7));
                                            // Only this exact action enables setup mode; a
                                            // different or null action leaves the screen in unlock
                                            // mode, because equals on the constant returns false
                                            // for null.
                                            if ("action_setup_password".equals(this.getIntent().getAction())) {
                                                this.isSetupMode = true;

                                            }
                                            this.passwordType = FragmentUtils.parseEnumValue(this.getIntent().getStringExtra("extra_password_type"));

                                            // A level given in the intent wins over the saved one;
                                            // the -1 default marks the extra as absent.
                                            if (this.getIntent().getIntExtra("extra_password_level", -1) != -1) {
                                                this.passwordLevel = this.getIntent().getIntExtra("extra_password_level", -1);

                                            } else if (this.passwordType == 1) {

                                                int savedLevel = this.getSharedPreferences("MyPref", 0).getInt("KEY_PREF_PIN_PASSWORD_LEVEL", 0);
                                                // Reverse of savePasswordSettings: saved 1 gives 5
                                                // digits, 2 gives 6, and any other value, including
                                                // the default 0, gives 4.
                                                this.passwordLevel = savedLevel != 1 ? savedLevel == 2 ? 6 : 4 : 5;

                                            } else {
                                                int savedLevel = this.getSharedPreferences("MyPref", 0).getInt("KEY_PREF_PATTERN_PASSWORD_LEVEL", 0);
                                                // Saved 1 gives grid size 4, 2 gives 5, and any
                                                // other value gives 3.
                                                this.passwordLevel = savedLevel == 1 ? 4 : savedLevel == 2 ? 5 : 3;
                                            }

                                            // The switch control is shown only when unlocking. In
                                            // setup it is INVISIBLE and still takes its space,
                                            // though its click listener is attached in both modes.
                                            if (!this.isSetupMode) {
                                                ((LinearLayout) this.binding.actionView).setVisibility(View.VISIBLE);

                                            } else {
                                                ((LinearLayout) this.binding.actionView).setVisibility(View.INVISIBLE);

                                            }

                                            ((LinearLayout) this.binding.actionView).setOnClickListener(this);
                                            // PIN mode hides primaryLayout and shows
                                            // secondaryLayout; the pattern branch does the
                                            // opposite and sizes the grid from passwordLevel.
                                            if (this.passwordType == 1) {

                                                ((LinearLayout) this.binding.primaryLayout).setVisibility(View.GONE);
                                                ((LinearLayout) this.binding.secondaryLayout).setVisibility(View.VISIBLE);

                                                // When unlocking, the prompt shows the digit count
                                                // and the pad's digits list is shuffled in place.
                                                // Setup keeps the digits in order and uses a prompt
                                                // with the length, or a generic one when the level
                                                // is -1.
                                                if (!this.isSetupMode) {

                                                    ((TextView) this.binding.statusView).setText(this.getString(2131886229, String.valueOf(this.passwordLevel)));
                                                    Collections.shuffle(((PassCodeView) this.binding.contentView).digits);
                                                } else if (this.passwordLevel != -1) {

                                                    ((TextView) this.binding.statusView).setText(this.getString(2131886226, String.valueOf(this.passwordLevel)));
                                                } else {
                                                    ((TextView) this.binding.statusView).setText(getString(2131886228));
                                                }

                                                ((PassCodeView) this.binding.contentView).setDigitLength(this.passwordLevel);
                                                ((PassCodeView) this.binding.contentView).setOnTextChangeListener(new androidx.core.app.n_2(this, 11));

                                            } else {
                                                ((LinearLayout) this.binding.secondaryLayout).setVisibility(View.GONE);
                                                ((LinearLayout) this.binding.primaryLayout).setVisibility(View.VISIBLE);
                                                ((PatternLockView) this.binding.controlView).setDotCount(this.passwordLevel);
                                                // In unlock mode the stored
                                                // "KEY_PREF_PATTERN_IS_VISIBLE" boolean is passed
                                                // straight to setInStealthMode; setup mode leaves
                                                // the view's stealth setting as it was.
                                                if (!this.isSetupMode) {

                                                    ((TextView) this.binding.headerView).setText(2131886429);
                                                    ((PatternLockView) this.binding.controlView).setInStealthMode(PrefsHelper.getBoolean(this, "KEY_PREF_PATTERN_IS_VISIBLE"));

                                                } else {
                                                    ((TextView) this.binding.headerView).setText(2131886428);
                                                }

                                                // The listener is appended to the view's public
                                                // listeners list, so it adds to any listeners
                                                // already there.
                                                PatternLockView lockView = (PatternLockView) this.binding.controlView;
                                                PatternLockListener listener = new PatternLockListener(this);
                                                lockView.listeners.add(listener);

                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, before setContentView was called.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public PasswordActivity() {

        // Its result goes to MultiTargetCallback, created with this activity and code 4.
        this.resultLauncher = (androidx.activity.result.ActivityResultLauncher) this.registerForActivityResult(new androidx.fragment.app.S_2(3),
                new MultiTargetCallback(this, 4));


    }

    static {
        DEFAULT_INT = 0;
    }
}
