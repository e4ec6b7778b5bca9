/*
 * Main settings screen. From here the user can set up or manage the app lock, show or hide hidden
 * albums, turn the trash on or off, see and clear the cache size, and open privacy options.
 * onCreate binds the views into a SettingsBinding and reads the shared consent state to decide
 * whether the privacy row appears. It then fills the toggles from preferences and computes the
 * cache size. onClick dispatches on the clicked row's id; each toggle writes its preference and
 * updates the matching checkbox and text together. Lock results arrive through lockLauncher, which
 * is handled by a SettingLockListener.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.binding.DialogBinding;
import app.click.ClickAction;
import cache.AlbumCache;
import actions.DialogAction;
import app.crypto.CipherSetup;
import app.dialog.ConsentCallback;
import app.dialog.DialogHelper;
import app.dialog.DismissClickListener;
import app.dialog.MultiActionClickListener;
import app.editor.SettingsBinding;
import prefs.PrefsHelper;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.io.File;
import java.text.DecimalFormat;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled once in onCreate; updateCacheSize and every onClick branch read their views from it.
     */
    public SettingsBinding bindings;
    /**
     * Refers to the shared DialogAction instance. Its consent information decides whether the
     * privacy row is shown.
     */
    public DialogAction consentManager;
    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the activity result API requires.
     */
    public final ActivityResultLauncher lockLauncher = (ActivityResultLauncher) registerForActivityResult(new androidx.fragment.app.S_2(3),
            new SettingLockListener(this));


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558451, null, false);
        // Updated just before each lookup, so a null result leads to an exception that names that
        // exact view.
        int missingId = 2131361934;
        ImageView backButton = (ImageView) com.bumptech.glide.d_2.l(2131361934, view);
        if (backButton != null) {
            missingId = 2131362311;
            LinearLayout consentRow = (LinearLayout) com.bumptech.glide.d_2.l(2131362311, view);
            if (consentRow != null) {
                missingId = 2131362315;
                LinearLayout clearCacheRow = (LinearLayout) com.bumptech.glide.d_2.l(2131362315, view);
                if (clearCacheRow != null) {
                    missingId = 2131362324;
                    LinearLayout hiddenAlbumRow = (LinearLayout) com.bumptech.glide.d_2.l(2131362324, view);
                    if (hiddenAlbumRow != null) {
                        missingId = 2131362333;
                        LinearLayout lockRow = (LinearLayout) com.bumptech.glide.d_2.l(2131362333, view);
                        if (lockRow != null) {
                            missingId = 2131362357;
                            LinearLayout trashRow = (LinearLayout) com.bumptech.glide.d_2.l(2131362357, view);
                            if (trashRow != null) {
                                missingId = 2131362651;
                                CheckBox hiddenCheckBox = (CheckBox) com.bumptech.glide.d_2.l(2131362651, view);
                                if (hiddenCheckBox != null) {
                                    missingId = 2131362653;
                                    CheckBox trashCheckBox = (CheckBox) com.bumptech.glide.d_2.l(2131362653, view);
                                    if (trashCheckBox != null) {
                                        missingId = 2131362749;
                                        TextView cacheSizeText = (TextView) com.bumptech.glide.d_2.l(2131362749, view);
                                        if (cacheSizeText != null) {
                                            missingId = 2131362754;
                                            TextView hiddenAlbumText = (TextView) com.bumptech.glide.d_2.l(2131362754, view);
                                            if (hiddenAlbumText != null) {
                                                missingId = 2131362782;
                                                // This last lookup is only required to exist; its
                                                // view is not kept in the binding.
                                                if ((TextView) com.bumptech.glide.d_2.l(2131362782, view) != null) {
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    SettingsBinding settingsBinding = new SettingsBinding();
                                                    settingsBinding.backButton = backButton;
                                                    settingsBinding.consentRow = consentRow;
                                                    settingsBinding.clearCacheRow = clearCacheRow;
                                                    settingsBinding.hiddenAlbumRow = hiddenAlbumRow;
                                                    settingsBinding.lockRow = lockRow;
                                                    settingsBinding.trashRow = trashRow;
                                                    settingsBinding.hiddenCheckBox = hiddenCheckBox;
                                                    settingsBinding.trashCheckBox = trashCheckBox;
                                                    settingsBinding.cacheSizeText = cacheSizeText;
                                                    settingsBinding.hiddenAlbumText = hiddenAlbumText;
                                                    bindings = settingsBinding;
                                                    setContentView(root);

                                                    MyApplication.getInstance().showBanner(this, (ViewGroup) findViewById(R.id.layoutadmob));

                                                    Context applicationContext = getApplicationContext();
                                                    // The shared instance is created lazily with the
                                                    // application context rather than the activity, so
                                                    // it does not hold onto this screen after it closes.
                                                    if (DialogAction.instance == null) {
                                                        DialogAction.instance = new DialogAction(applicationContext, 4);
                                                    }
                                                    consentManager = DialogAction.instance;

                                                    getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 23));

                                                    ((ImageView) bindings.backButton).setOnClickListener(new MultiActionClickListener(this, 14));
                                                    // The privacy row appears only when the consent
                                                    // status reports that privacy options are REQUIRED;
                                                    // for every other status it is GONE.
                                                    if (((zzj) consentManager.consentInformation).getPrivacyOptionsRequirementStatus()
                                                            == PrivacyOptionsRequirementStatus.REQUIRED) {
                                                        ((LinearLayout) bindings.consentRow).setVisibility(View.VISIBLE);
                                                    } else {
                                                        ((LinearLayout) bindings.consentRow).setVisibility(View.GONE);
                                                    }
                                                    // Must run after the bindings are set, because it
                                                    // writes into the cache-size text.
                                                    updateCacheSize();

                                                    ((CheckBox) bindings.trashCheckBox).setChecked(PrefsHelper.isTrashEnabled(SettingActivity.this));

                                                    // The checkbox and its label are set together from
                                                    // one preference read, so they always agree when the
                                                    // screen opens.
                                                    boolean isShow = PrefsHelper.getBooleanPref(SettingActivity.this, "KEY_PREF_IS_SHOW_HIDDEN_ALBUM");
                                                    if (isShow) {

                                                        ((CheckBox) bindings.hiddenCheckBox).setChecked(true);
                                                        ((TextView) bindings.hiddenAlbumText).setText(getString(R.string.r51));
                                                    } else {
                                                        ((CheckBox) bindings.hiddenCheckBox).setChecked(false);
                                                        ((TextView) bindings.hiddenAlbumText).setText(getString(R.string.r24));
                                                    }

                                                    ((LinearLayout) bindings.lockRow).setOnClickListener(SettingActivity.this);
                                                    ((LinearLayout) bindings.hiddenAlbumRow).setOnClickListener(SettingActivity.this);
                                                    ((LinearLayout) bindings.trashRow).setOnClickListener(SettingActivity.this);
                                                    ((LinearLayout) bindings.clearCacheRow).setOnClickListener(SettingActivity.this);
                                                    ((LinearLayout) bindings.consentRow).setOnClickListener(SettingActivity.this);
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
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Adds the sizes of the internal cache directory and the external cache directory as computed
     * by CipherSetup.computeSize. The external directory is skipped when getExternalCacheDir
     * returns null.
     */
    public final void updateCacheSize() {
        long totalSize = 0;
        totalSize += CipherSetup.computeSize(this.getCacheDir());

        File externalCache = this.getExternalCacheDir();

        if (externalCache != null) {
            totalSize += CipherSetup.computeSize(externalCache);
        }

        String finalSizeStr;

        // A total of zero or less is handled separately, because log10(0) is negative infinity and
        // would produce an invalid unit index.
        if (totalSize <= 0) {
            finalSizeStr = "0 Bytes";

        } else {
            final String[] units = new String[]{
                    "Bytes",
                    "KB",
                    "MB",
                    "GB",
                    "TB"
            };

            // Works out the unit index as the base-1024 logarithm, truncated. For example, 1536
            // bytes gives about 1.06, so the index is 1 (KB), and 500 bytes gives index 0 (Bytes).
            int i = (int) (Math.log10(totalSize) / Math.log10(1024));

            DecimalFormat df = new DecimalFormat("#,##0.#");

            // Dividing by a double power keeps the fraction. For example, 1536 / 1024 gives 1.5,
            // which formats as "1.5 KB"; the pattern keeps at most one decimal and adds thousands
            // separators.
            double val = (double) (totalSize / Math.pow(1024, i));

            finalSizeStr = df.format(val) + " " + units[i];

        }
        ((TextView) bindings.cacheSizeText).setText(finalSizeStr);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Setting_Lock_rl) {

            // If a lock is already set, the click goes to the same SettingLockListener type that
            // handles lockLauncher results. Otherwise a new lock has to be configured first.
            if (PrefsHelper.getBooleanPref(SettingActivity.this, "KEY_PREF_LOCK_SET")) {
                runAction(new SettingLockListener(this));

            } else {
                Intent intent1;
                // When no security question is stored yet, the user is sent to
                // SecurityQuestionActivity before SetupPassActivity; once a question is set, this
                // step is skipped.
                if (!PrefsHelper.getBooleanPref(this, "key_pref_security_question_set")) {
                    intent1 = new Intent(SettingActivity.this, SecurityQuestionActivity.class);
                } else {
                    intent1 = new Intent(SettingActivity.this, SetupPassActivity.class);
                }
                launchIntent(intent1);
            }
        }
        else if (v.getId() == R.id.Setting_HiddenAlbum_rl) {

            // The stored preference, not the checkbox state, decides which way the toggle goes.
            // The checkbox, the preference and the label are then changed together.
            if (PrefsHelper.getBooleanPref(this, "KEY_PREF_IS_SHOW_HIDDEN_ALBUM")) {
                ((CheckBox) bindings.hiddenCheckBox).setChecked(false);
                PrefsHelper.getPrefs(SettingActivity.this).edit().putBoolean("KEY_PREF_IS_SHOW_HIDDEN_ALBUM", false).apply();

                ((TextView) bindings.hiddenAlbumText).setText(getString(R.string.r24));
                // Both directions set KEY_PREF_REFRESH_FOLDER_DATA, because either change affects
                // which albums should be listed.
                PrefsHelper.getPrefs(SettingActivity.this).edit()
                        .putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
            } else {

                ((CheckBox) bindings.hiddenCheckBox).setChecked(true);
                PrefsHelper.getPrefs(SettingActivity.this).edit().putBoolean("KEY_PREF_IS_SHOW_HIDDEN_ALBUM", true).apply();

                ((TextView) bindings.hiddenAlbumText).setText(getString(R.string.r51));
                PrefsHelper.getPrefs(SettingActivity.this).edit()
                        .putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();

            }
        }
        else if (v.getId() == R.id.Setting_Trash_rl) {

            // Turning the trash off asks for confirmation first, and the outcome is handled by
            // ActivityActionHandler with code 6. Turning it on needs no confirmation.
            if (PrefsHelper.isTrashEnabled(SettingActivity.this)) {
                DialogHelper.getInstance().showDefaultConfirmDialog(this, getString(R.string.r18),
                        getString(R.string.r19), getString(R.string.r20),
                        true, new ActivityActionHandler(this, 6));

            } else {

                ((CheckBox) bindings.trashCheckBox).setChecked(true);
                PrefsHelper.getPrefs(SettingActivity.this).edit().putBoolean("KEY_PREF_TRASH", true).apply();
                // When the trash is switched on, the AlbumCache singleton is also cleared right
                // after the preference is written.
                AlbumCache.getInstance(SettingActivity.this).clear();
            }
        }
        else if (v.getId() == R.id.Setting_ClearCache_rl) {

            // Clear-cache confirmation. requestFeature runs before any content is set, because
            // Android rejects it after content has been added.
            Dialog dialog = new Dialog(this);
            if (dialog.getWindow() != null) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(this));
            dialog.setContentView((RelativeLayout) binding.root);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.setCancelable(false);

            // Skips showing the dialog when the activity is going away, since that would fail in
            // the window manager.
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
            // The title includes the size currently displayed on screen, so it reflects the value
            // from the last updateCacheSize call.
            String message = getString(R.string.clear_all_cache_data) + " (" + ((TextView) bindings.cacheSizeText).getText() + ")";
            ((TextView) binding.titleText).setText(message);
            String d3 = getString(R.string.d3);
            ((TextView) binding.bodyText).setText(d3);

            String d4 = getString(R.string.d4);
            ((TextView) binding.footerText).setText(d4);
            ((ImageView) binding.closeButton).setOnClickListener(new DismissClickListener(dialog, 6));

            ((LinearLayout) binding.actionRow).setOnClickListener(new ClickAction(3, this, dialog));

        }
        else if (v.getId() == R.id.Setting_Privacy_rl) {

            // Code 1 selects which branch of ConsentCallback handles the result. The callback and
            // this activity are passed to the consent SDK.
            ConsentCallback callback = new ConsentCallback(SettingActivity.this, 1);
            zza.zza(this).zzc().zze(this, callback);

        }
    }





}
