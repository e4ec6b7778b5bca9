/*
 * Shows either a PIN pad or a pattern grid, chosen from stored preferences, as the gate to the
 * hidden-media screen. onCreateView inflates the layout and wraps its required child views in a
 * GridItemHolder. onResume then calls refreshLockView, which reads the lock type and level, sizes
 * the matching input and attaches listeners. refreshLockView dereferences mainBinding, which this
 * class never assigns, so mainBinding must be set before the fragment resumes. openHideFolder
 * starts HideActivity directly or through the host activity's launchIntent, depending on whether
 * media is found in storage.
 */
package app.folder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.S_2;

import app.album.AlbumScanner;
import databinding.ContentBinding;
import app.fragment.FragmentUtils;
import app.holder.GridItemHolder;
import prefs.PrefsHelper;

import com.lanbetec.photography.manager.android.Activity.ActivityActionHandler;
import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.Activity.HideActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.MultiTargetCallback;
import com.lanbetec.photography.manager.android.PatternLockView.PatternLockView;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.Password.PassCodeView;

import java.util.Collections;

public class LockFragment extends Fragment implements View.OnClickListener {
    public GridItemHolder binding;
    public ContentBinding mainBinding;
    /**
     * 1 selects the PIN pad; any other value selects the pattern grid.
     */
    public int lockType;
    /**
     * Holds the PIN digit count or the pattern dot count; it is -1 until refreshLockView first
     * runs.
     */
    public int lockLength;
    public ActivityResultLauncher resultLauncher;
    /**
     * Kept so refreshLockView can detach the previous listener before it attaches a new one.
     */
    private PatternLockListener patternLockListener;

    public LockFragment() {
        lockLength = -1;
        // Registration happens at construction because AndroidX only allows result launchers to be
        // registered before the fragment is created.
        resultLauncher = registerForActivityResult(new S_2(3), new ActivityActionHandler(this, 17));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The settings button closes the drawer; clicks on any view other than this one or the
        // open-hide-folder layout are ignored.
        if (id == R.id.fab_setting) {
            ((MainActivity) requireActivity()).closeDrawer();
            return;
        }
        if (id != R.id.layout_open_hide_folder) {
            return;
        }
        ((BaseActivity) requireActivity()).runAction(new LockActionCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_lock, viewGroup, false);
        // i tracks the ID currently being looked up, so the exception below can name whichever
        // view was missing.
        int i = R.id.layout_open_hide_folder;
        LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.d_2.l(R.id.layout_open_hide_folder, viewInflate);
        if (linearLayout != null) {
            i = R.id.pv_password;
            PassCodeView passCodeView = (PassCodeView) com.bumptech.glide.d_2.l(R.id.pv_password, viewInflate);
            if (passCodeView != null) {
                i = R.id.pv_pattern;
                PatternLockView patternLockView = (PatternLockView) com.bumptech.glide.d_2.l(R.id.pv_pattern, viewInflate);
                if (patternLockView != null) {
                    i = R.id.tv_password_title;
                    TextView textView = (TextView) com.bumptech.glide.d_2.l(R.id.tv_password_title, viewInflate);
                    if (textView != null) {
                        i = R.id.tv_pattern_msg;
                        TextView textView2 = (TextView) com.bumptech.glide.d_2.l(R.id.tv_pattern_msg, viewInflate);
                        if (textView2 != null) {
                            i = R.id.vg_pattern;
                            LinearLayout linearLayout2 = (LinearLayout) com.bumptech.glide.d_2.l(R.id.vg_pattern, viewInflate);
                            if (linearLayout2 != null) {
                                i = R.id.vg_pattern_password;
                                LinearLayout linearLayout3 = (LinearLayout) com.bumptech.glide.d_2.l(R.id.vg_pattern_password, viewInflate);
                                if (linearLayout3 != null) {
                                    LinearLayout rootLayout = (LinearLayout) viewInflate;
                                    // Each lookup has returned non-null at this point, so every
                                    // view in the holder is present.
                                    this.binding = new GridItemHolder(rootLayout, linearLayout, passCodeView, patternLockView, textView, textView2, linearLayout2, linearLayout3);
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null: if vg_pattern is absent, for example, i still
        // holds R.id.vg_pattern and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshLockView();
    }

    public final void refreshLockView() {
        this.lockType = FragmentUtils.parseEnumValue(PrefsHelper.getString(requireContext(), "KEY_PREF_LOCK_TYPE"));
        // The stored level selects the PIN length or the pattern grid size
        int length = 4;
        // For a PIN, level 1 gives 5 digits, level 2 gives 6, and any other level keeps 4.
        if (this.lockType == 1) {
            int pinLevel = PrefsHelper.getInt(requireContext(), "KEY_PREF_PIN_PASSWORD_LEVEL");
            if (pinLevel == 1) {
                length = 5;
            } else if (pinLevel == 2) {
                length = 6;
            }
        } else {
            // For a pattern, level 1 keeps 4 dots, level 2 gives 5, and any other level, including
            // 0, gives 3.
            int patternLevel = PrefsHelper.getInt(requireContext(), "KEY_PREF_PATTERN_PASSWORD_LEVEL");
            if (patternLevel == 2) {
                length = 5;
            } else if (patternLevel != 1) {
                length = 3;
            }
        }
        this.lockLength = length;
        ((LinearLayout) this.binding.openHideFolderLayout).setVisibility(0);
        ((LinearLayout) this.binding.openHideFolderLayout).setOnClickListener(this);
        // mainBinding must already be non-null here, or this line throws.
        this.mainBinding.toolbar.settingButton.setOnClickListener(this);
        // 0 and 8 are View.VISIBLE and View.GONE, so only the input that matches lockType is
        // shown.
        if (this.lockType == 1) {
            ((LinearLayout) this.binding.patternLayout).setVisibility(8);
            ((LinearLayout) this.binding.passwordLayout).setVisibility(0);
            ((PassCodeView) this.binding.passCodeView).reset();
            ((TextView) this.binding.passwordTitle).setText(getString(R.string.util_create_password, String.valueOf(this.lockLength)));
            // The digits list is randomly reordered on every refresh, so its order changes between
            // resumes.
            Collections.shuffle(((PassCodeView) this.binding.passCodeView).digits);
            ((PassCodeView) this.binding.passCodeView).setDigitLength(this.lockLength);
            ((PassCodeView) this.binding.passCodeView).setOnTextChangeListener(new MultiTargetCallback(this, 27));
        } else {
            ((LinearLayout) this.binding.passwordLayout).setVisibility(8);
            ((LinearLayout) this.binding.patternLayout).setVisibility(0);
            ((PatternLockView) this.binding.patternLockView).setDotCount(this.lockLength);
            ((PatternLockView) this.binding.patternLockView).resetPattern();
            ((TextView) this.binding.patternMessage).setText(R.string.mp_icon);
            // When KEY_PREF_PATTERN_IS_VISIBLE is true, the view is put into stealth mode.
            boolean stealthMode = PrefsHelper.getBoolean(requireActivity(), "KEY_PREF_PATTERN_IS_VISIBLE");
            ((PatternLockView) this.binding.patternLockView).setInStealthMode(stealthMode);
            PatternLockView patternLockView = (PatternLockView) this.binding.patternLockView;
            // onResume can run many times, so the previous listener is removed before a new one is
            // added, which stops listeners from stacking. On the first call the field is still
            // null and nothing matches.
            patternLockView.listeners.remove(this.patternLockListener);
            this.patternLockListener = new PatternLockListener(this);
            patternLockView.listeners.add(this.patternLockListener);
        }
    }

    public final void openHideFolder() {
        // With no media found in storage, HideActivity starts directly; otherwise the host
        // activity's launchIntent starts it.
        if (!AlbumScanner.hasMediaInStorage()) {
            startActivity(new Intent(requireActivity(), HideActivity.class));
        } else {
            ((BaseActivity) requireActivity()).launchIntent(new Intent(requireActivity(), HideActivity.class));
        }
    }

    /**
     * Ignores its argument. Unlike the no-argument constructor, it leaves lockLength at 0 and
     * resultLauncher null.
     */
    public LockFragment(int i) {}
}
