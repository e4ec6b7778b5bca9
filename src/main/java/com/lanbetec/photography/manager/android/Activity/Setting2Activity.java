/*
 * Settings screen for the app lock: it shows where the gallery is stored, which lock type is
 * active and that type's length or grid size. It also opens password setup or a dialog for
 * changing the type or the level. onCreate inflates the screen and stores its views in a
 * DialogHelper holder. onResume and onClick read the views back from that holder, so they rely on
 * onCreate having filled it. The type comes from the "KEY_PREF_LOCK_TYPE" preference, and the
 * level from "KEY_PREF_PIN_PASSWORD_LEVEL" or "KEY_PREF_PATTERN_PASSWORD_LEVEL". Password setup
 * results come back through passwordLauncher.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import options.DialogBinding;
import cache.AlbumCache;
import app.crypto.media.EncryptedFileManager;
import app.dialog.DialogHelper;
import app.dialog.DismissClickListener;
import app.dialog.MultiActionClickListener;
import app.fragment.FragmentUtils;
import prefs.PrefsHelper;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;

public class Setting2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Fallback used when a level preference has never been written, so a fresh install reads as
     * level 0, the first option in the level dialog.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the views bound in onCreate, under the holder's own field names. For example,
     * titleView carries the lock-type text and subtitleView the level text, and every later method
     * reaches the views only through these fields.
     */
    public DialogHelper bindings;

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state. Both setup intents built in this class go
     * through it, and their results are delivered to the callback given here.
     */
    public final ActivityResultLauncher passwordLauncher = (ActivityResultLauncher) registerForActivityResult(new androidx.fragment.app.S_2(3),
            new androidx.core.app.n_2(this, 14));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558452, null, false);
        // Updated just before each lookup below, so that when a lookup returns null the exception
        // at the end names the first view that was missing.
        int missingId = 2131361934;
        ImageView backButton = (ImageView) com.bumptech.glide.d_2.l(2131361934, view);
        if (backButton != null) {
            missingId = 2131362036;
            CheckBox checkBox = (CheckBox) com.bumptech.glide.d_2.l(2131362036, view);
            if (checkBox != null) {
                missingId = 2131362314;
                LinearLayout passwordRow = (LinearLayout) com.bumptech.glide.d_2.l(2131362314, view);
                if (passwordRow != null) {
                    missingId = 2131362325;
                    LinearLayout patternRow = (LinearLayout) com.bumptech.glide.d_2.l(2131362325, view);
                    if (patternRow != null) {
                        missingId = 2131362326;
                        LinearLayout lockTypeRow = (LinearLayout) com.bumptech.glide.d_2.l(2131362326, view);
                        if (lockTypeRow != null) {
                            missingId = 2131362334;
                            LinearLayout lockLevelRow = (LinearLayout) com.bumptech.glide.d_2.l(2131362334, view);
                            if (lockLevelRow != null) {
                                missingId = 2131362756;
                                TextView lockTypeText = (TextView) com.bumptech.glide.d_2.l(2131362756, view);
                                if (lockTypeText != null) {
                                    missingId = 2131362762;
                                    TextView lockLevelText = (TextView) com.bumptech.glide.d_2.l(2131362762, view);
                                    if (lockLevelText != null) {
                                        missingId = 2131362768;
                                        TextView pathText = (TextView) com.bumptech.glide.d_2.l(2131362768, view);
                                        if (pathText != null) {
                                            missingId = 2131362773;
                                            // This lookup is only checked for null and never
                                            // stored, so its view must exist in the layout but is
                                            // not used afterwards.
                                            if ((TextView) com.bumptech.glide.d_2.l(2131362773, view) != null) {
                                                RelativeLayout root = (RelativeLayout) view;
                                                // The assignments below fix which holder field
                                                // carries which view. onResume and onClick depend on
                                                // this mapping, so changing one side means changing
                                                // the other.
                                                DialogHelper holder = new DialogHelper();
                                                holder.dialog = backButton;
                                                holder.spinner = checkBox;
                                                holder.settingsSource = passwordRow;
                                                holder.inputField = patternRow;
                                                holder.progressBar = lockTypeRow;
                                                holder.storages = lockLevelRow;
                                                holder.titleView = lockTypeText;
                                                holder.subtitleView = lockLevelText;
                                                holder.messageView = pathText;
                                                bindings = holder;
                                                // The root is set as content only after every
                                                // required view has been found, so a broken layout
                                                // fails before anything is shown.
                                                setContentView(root);
                                                MyApplication.getInstance().showBanner(this, (ViewGroup) findViewById(R.id.layoutadmob));
                                                // Back-press handling is registered with this
                                                // activity as lifecycle owner, so the callback is
                                                // removed automatically when the activity is
                                                // destroyed.
                                                getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 22));
                                                ((ImageView) bindings.dialog).setOnClickListener(new MultiActionClickListener(this, 13));
                                                ((LinearLayout) bindings.settingsSource).setOnClickListener(this);
                                                ((LinearLayout) bindings.progressBar).setOnClickListener(this);
                                                ((LinearLayout) bindings.storages).setOnClickListener(this);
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
        }
        // Reached only when one of the nested null checks fails. missingId then holds the id of
        // the failing lookup, and its resource name is put into the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Refreshes the labels every time the screen returns to the foreground, so changes made in
     * PasswordActivity or in the dialogs show up without recreating the activity.
     */
    @Override
    public final void onResume() {
        super.onResume();

        ((TextView) bindings.messageView).setText(getString(R.string.r15) + "\n" + EncryptedFileManager.galleryDir.getPath());

        // The comparison ignores case and uses "" as the default. Any value other than "PIN",
        // including an unset preference, is shown as a pattern lock.
        if (PrefsHelper.getPrefs(this).getString("KEY_PREF_LOCK_TYPE", "").equalsIgnoreCase("PIN")) {
            ((TextView) bindings.titleView).setText(getString(R.string.r4));
            ((LinearLayout) bindings.inputField).setVisibility(View.GONE);

            // Level 1 shows "5 Numbers" and level 2 shows "6 Numbers". Every other value,
            // including 0 and unexpected numbers, falls back to "4 Numbers".
            int pinLevel = PrefsHelper.getIntPref(this, "KEY_PREF_PIN_PASSWORD_LEVEL");
            if (pinLevel == 1) {
                ((TextView) bindings.subtitleView).setText("5 Numbers");
            } else if (pinLevel == 2) {
                ((TextView) bindings.subtitleView).setText("6 Numbers");
            } else {
                ((TextView) bindings.subtitleView).setText("4 Numbers");
            }
        } else {
            ((TextView) bindings.titleView).setText(getString(R.string.r5));
            ((LinearLayout) bindings.inputField).setVisibility(View.VISIBLE);

            // Pattern levels map the same way: 1 shows "4 x 4", 2 shows "5 x 5", and anything else
            // shows "3 x 3".
            int patternLevel = PrefsHelper.getIntPref(this, "KEY_PREF_PATTERN_PASSWORD_LEVEL");
            if (patternLevel == 1) {
                ((TextView) bindings.subtitleView).setText("4 x 4");
            } else if (patternLevel == 2) {
                ((TextView) bindings.subtitleView).setText("5 x 5");
            } else {
                ((TextView) bindings.subtitleView).setText("3 x 3");
            }

            ((CheckBox) bindings.spinner).setOnCheckedChangeListener(new CheckedChangeListener(this, 6));
        }
    }

    /**
     * Builds a setup request carrying both the lock type, converted to its enum name by
     * FragmentUtils, and a level. For example, launchPasswordSetup(mode, 2) sends
     * extra_password_level 2. The request is launched through passwordLauncher, so its result
     * reaches the same callback as the password-row click.
     */
    public final void launchPasswordSetup(int lockMode, int target) {
        Intent intent = new Intent(this, PasswordActivity.class);
        intent.setAction("action_setup_password");
        intent.putExtra(
                "extra_password_type",
                FragmentUtils.getEnumNameFromValue(lockMode)
        );
        intent.putExtra(
                "extra_password_level",
                target
        );
        passwordLauncher.launch(intent);
    }


    @Override
    public void onClick(View v) {
        // The password row reads the current type from the "MyPref" file and round-trips it
        // through FragmentUtils parse and name. This sends a normalized type name, and unlike
        // launchPasswordSetup it adds no level extra.
        if (v.getId() == R.id.Setting_PassWord_ll) {
            int type = FragmentUtils.parseEnumValue(getSharedPreferences("MyPref", MODE_PRIVATE).getString("KEY_PREF_LOCK_TYPE", ""));
            String name = FragmentUtils.getEnumNameFromValue(type);
            Intent intent = new Intent(this, PasswordActivity.class);
            intent.setAction("action_setup_password");
            intent.putExtra("extra_password_type", name);
            passwordLauncher.launch(intent);
        } else if (v.getId() == R.id.lockTypeRowLL) {
            // Lock-type chooser. It builds a dialog around an inflated layout, with a close button
            // and two radio buttons, one for pattern and one for PIN.
            Dialog dialog = new Dialog(this);
            if (dialog.getWindow() != null) {
                // requestFeature must run before setContentView or Android throws, which is why
                // the window is configured here before any content is added.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // A fully transparent background lets the layout's own shape show instead of the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            View dialogView = LayoutInflater.from(this).inflate(2131558485, null, false);
            int missingId = 2131361941;
            ImageView close = (ImageView) com.bumptech.glide.d_2.l(2131361941, dialogView);
            if (close != null) {
                missingId = 2131362524;
                RadioButton selectPatternRb = (RadioButton) com.bumptech.glide.d_2.l(2131362524, dialogView);
                if (selectPatternRb != null) {
                    missingId = 2131362525;
                    RadioButton selectPinRb = (RadioButton) com.bumptech.glide.d_2.l(2131362525, dialogView);
                    if (selectPinRb != null) {
                        RelativeLayout root = (RelativeLayout) dialogView;
                        // The dialog's views are wrapped in an AlbumCache instance so that each
                        // listener receives them as one object.
                        AlbumCache binding = new AlbumCache(root, close, selectPatternRb, selectPinRb);

                        dialog.setContentView(root);
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                        // Back presses and outside taps do not close the dialog; the close image's
                        // DismissClickListener is given the dialog to handle that.
                        dialog.setCancelable(false);
                        close.setOnClickListener(new DismissClickListener(dialog, 5));

                        String lockType = getSharedPreferences("MyPref", MODE_PRIVATE)
                                .getString("KEY_PREF_LOCK_TYPE", "");

                        // Same rule as onResume: only a case-insensitive "PIN" selects the PIN
                        // button, and anything else, including an empty preference, selects
                        // pattern.
                        boolean isPin = lockType.equalsIgnoreCase("PIN");
                        if (isPin) {
                            selectPinRb.setChecked(true);
                            selectPatternRb.setChecked(false);
                        } else {
                            selectPinRb.setChecked(false);
                            selectPatternRb.setChecked(true);
                        }

                        // Listeners are attached only after the initial checked states are set, so
                        // the preset does not fire them. Each listener receives the type read
                        // above and the index 0 for pattern or 1 for PIN.
                        selectPatternRb.setOnCheckedChangeListener(new PasswordTypeCheckListener(this, binding, lockType, dialog, 0));
                        selectPinRb.setOnCheckedChangeListener(new PasswordTypeCheckListener(this, binding, lockType, dialog, 1));

                        // Showing a dialog for an activity that is finishing or destroyed fails in
                        // Android's window manager, so the show call is skipped in that case.
                        if (!isFinishing() && !isDestroyed()) {
                            dialog.show();
                        }
                        return;
                    }
                }
            }
            String resourceName = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (v.getId() == R.id.lockLevel_ll) {

            // Lock-level chooser. Its layout has three rows, each with a label and a selection
            // image. It reuses the same title-less, transparent, non-cancelable window setup as
            // the lock-type dialog.
            Dialog dialog = new Dialog(this);
            if (dialog.getWindow() != null) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            View dialogView = LayoutInflater.from(this).inflate(2131558486, null, false);
            int missingId = 2131361941;
            ImageView close = (ImageView) com.bumptech.glide.d_2.l(2131361941, dialogView);
            if (close != null) {
                missingId = 2131362264;
                ImageView pinOnlyLayout = (ImageView) com.bumptech.glide.d_2.l(2131362264, dialogView);
                if (pinOnlyLayout != null) {
                    missingId = 2131362265;
                    ImageView patternOnlyLayout = (ImageView) com.bumptech.glide.d_2.l(2131362265, dialogView);
                    if (patternOnlyLayout != null) {
                        missingId = 2131362266;
                        ImageView patternPinLayout = (ImageView) com.bumptech.glide.d_2.l(2131362266, dialogView);
                        if (patternPinLayout != null) {
                            missingId = 2131362330;
                            LinearLayout pinOnly = (LinearLayout) com.bumptech.glide.d_2.l(2131362330, dialogView);
                            if (pinOnly != null) {
                                missingId = 2131362331;
                                LinearLayout patternOnly = (LinearLayout) com.bumptech.glide.d_2.l(2131362331, dialogView);
                                if (patternOnly != null) {
                                    missingId = 2131362332;
                                    LinearLayout patternPin = (LinearLayout) com.bumptech.glide.d_2.l(2131362332, dialogView);
                                    if (patternPin != null) {
                                        missingId = 2131362759;
                                        TextView nameThree = (TextView) com.bumptech.glide.d_2.l(2131362759, dialogView);
                                        if (nameThree != null) {
                                            missingId = 2131362760;
                                            TextView namePatternTwo = (TextView) com.bumptech.glide.d_2.l(2131362760, dialogView);
                                            if (namePatternTwo != null) {
                                                missingId = 2131362761;
                                                TextView nameTwo = (TextView) com.bumptech.glide.d_2.l(2131362761, dialogView);
                                                if (nameTwo != null) {
                                                    RelativeLayout root = (RelativeLayout) dialogView;
                                                    // All eleven views, including the root, go into one
                                                    // DialogBinding, and each option's click listener
                                                    // receives it.
                                                    DialogBinding binding = new DialogBinding(close, pinOnlyLayout,
                                                            patternOnlyLayout, patternPinLayout, pinOnly, patternOnly,
                                                            patternPin, root, nameThree, namePatternTwo, nameTwo);
                                                    dialog.setContentView(root);
                                                    if (dialog.getWindow() != null) {
                                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                                    }
                                                    dialog.setCancelable(false);
                                                    close.setOnClickListener(new DismissClickListener(dialog, 4));

                                                    String lockType = getSharedPreferences("MyPref", MODE_PRIVATE)
                                                            .getString("KEY_PREF_LOCK_TYPE", "");
                                                    boolean isPin = lockType.equalsIgnoreCase("PIN");
                                                    // The same three rows serve both lock types; only
                                                    // the labels, the level preference read and the
                                                    // listener codes change between the two branches.
                                                    if (isPin) {

                                                        // All three images are cleared first, so exactly one
                                                        // ends up selected after the branch below.
                                                        pinOnlyLayout.setSelected(false);
                                                        patternOnlyLayout.setSelected(false);
                                                        patternPinLayout.setSelected(false);

                                                        // The stored PIN level picks the image: 0 selects
                                                        // the first row and 1 the second, and any other
                                                        // value selects the third. For example, level 1
                                                        // selects the second row, whose label is "5
                                                        // Numbers".
                                                        int value = getSharedPreferences("MyPref", MODE_PRIVATE)
                                                                .getInt("KEY_PREF_PIN_PASSWORD_LEVEL", DEFAULT_VALUE);
                                                        if (value == 0) {
                                                            pinOnlyLayout.setSelected(true);
                                                        } else if (value == 1) {
                                                            patternOnlyLayout.setSelected(true);
                                                        } else {
                                                            patternPinLayout.setSelected(true);
                                                        }

                                                        nameThree.setText("4 Numbers");
                                                        namePatternTwo.setText("5 Numbers");
                                                        nameTwo.setText("6 Numbers");

                                                        // The listener codes are 0 to 2 for PIN rows and 3
                                                        // to 5 for pattern rows. A single
                                                        // SettingOptionClickListener class therefore tells
                                                        // all six choices apart by code.
                                                        pinOnly.setOnClickListener(new SettingOptionClickListener(this, binding, dialog, 0));
                                                        patternOnly.setOnClickListener(new SettingOptionClickListener(this, binding, dialog, 1));
                                                        patternPin.setOnClickListener(new SettingOptionClickListener(this, binding, dialog, 2));
                                                    } else {

                                                        pinOnlyLayout.setSelected(false);
                                                        patternOnlyLayout.setSelected(false);
                                                        patternPinLayout.setSelected(false);

                                                        // The stored pattern level uses the same 0, 1 and
                                                        // other mapping as the PIN branch. For example, a
                                                        // stored 2 selects the third row, labeled "5 x 5".
                                                        int value = getSharedPreferences("MyPref", MODE_PRIVATE).getInt("KEY_PREF_PATTERN_PASSWORD_LEVEL", DEFAULT_VALUE);
                                                        if (value == 0) {
                                                            pinOnlyLayout.setSelected(true);
                                                        } else if (value == 1) {
                                                            patternOnlyLayout.setSelected(true);
                                                        } else {
                                                            patternPinLayout.setSelected(true);
                                                        }
                                                        nameThree.setText("3 x 3");
                                                        namePatternTwo.setText("4 x 4");
                                                        nameTwo.setText("5 x 5");

                                                        pinOnly.setOnClickListener(new SettingOptionClickListener(this, binding, dialog, 3));
                                                        patternOnly.setOnClickListener(new SettingOptionClickListener(this, binding, dialog, 4));
                                                        patternPin.setOnClickListener(new SettingOptionClickListener(this, binding, dialog, 5));
                                                    }

                                                    if (!isFinishing() && !isDestroyed()) {
                                                        dialog.show();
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
            }
            // Reached only when a required view in the level dialog's layout is missing; the
            // exception names the first lookup that returned null.
            String resourceName = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }


}
