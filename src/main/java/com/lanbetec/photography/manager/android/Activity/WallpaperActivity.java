/*
 * Wallpaper screen that loads the image from the intent's data URI into a crop view. The user
 * picks a 4:5 or 9:16 crop and a target of home, lock or both, and the apply view shows a loading
 * dialog and runs TaskRunnable 26 on a new thread. The three target flags are set only by onClick,
 * each choice making exactly one of them true; all start false.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.WallpaperBinding;
import compat.ContextCompatHelper;
import app.dialog.DialogHelper;
import app.dialog.MultiActionClickListener;
import app.pager.TaskRunnable;
import app.thumbnail.ThumbnailManager;

import com.lanbetec.photography.manager.android.EditPhoto.Utils.CropImageView;
import com.lanbetec.photography.manager.android.MyApplication;

public class WallpaperActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_TAB = 0;

    /**
     * Assigned in onCreate only after every required view is found.
     */
    public WallpaperBinding binding;
    public Uri wallpaperUri;
    public boolean isLockScreen = false;
    public boolean isBothScreens = false;
    public boolean isHomeScreen = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ORs in immersive-sticky and hidden-navigation flags, keeping the flags already set on
        // the decor view.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Inflated with no parent and not attached; it becomes the content view once all lookups
        // succeed.
        View root = getLayoutInflater().inflate(2131558429, null, false);
        int id;
        // Every required child view must be present, otherwise the missing id is reported below.
        findViews: {
            // id always holds the view being looked up, so a break leaves it naming the missing
            // view.
            id = 2131361934;
            ImageView backButton = (ImageView) com.bumptech.glide.d_2.l(id, root);
            if (backButton == null) {
                break findViews;
            }
            // This view and the ones with ids 2131361951, 2131361960 and 2131361964 are only
            // checked for presence; the binding does not keep them.
            id = 2131361936;
            if ((LinearLayout) com.bumptech.glide.d_2.l(id, root) == null) {
                break findViews;
            }
            id = 2131361951;
            if ((ImageView) com.bumptech.glide.d_2.l(id, root) == null) {
                break findViews;
            }
            id = 2131361960;
            if ((LinearLayout) com.bumptech.glide.d_2.l(id, root) == null) {
                break findViews;
            }
            id = 2131361961;
            RelativeLayout btn45 = (RelativeLayout) com.bumptech.glide.d_2.l(id, root);
            if (btn45 == null) {
                break findViews;
            }
            id = 2131361964;
            if ((LinearLayout) com.bumptech.glide.d_2.l(id, root) == null) {
                break findViews;
            }
            id = 2131362008;
            RelativeLayout btn916 = (RelativeLayout) com.bumptech.glide.d_2.l(id, root);
            if (btn916 == null) {
                break findViews;
            }
            id = 2131362069;
            CropImageView cropView = (CropImageView) com.bumptech.glide.d_2.l(id, root);
            if (cropView == null) {
                break findViews;
            }
            id = 2131362247;
            ImageView homeIcon = (ImageView) com.bumptech.glide.d_2.l(id, root);
            if (homeIcon == null) {
                break findViews;
            }
            id = 2131362258;
            ImageView lockIcon = (ImageView) com.bumptech.glide.d_2.l(id, root);
            if (lockIcon == null) {
                break findViews;
            }
            id = 2131362260;
            ImageView bothIcon = (ImageView) com.bumptech.glide.d_2.l(id, root);
            if (bothIcon == null) {
                break findViews;
            }
            id = 2131362506;
            RelativeLayout loadingContainer = (RelativeLayout) com.bumptech.glide.d_2.l(id, root);
            if (loadingContainer == null) {
                break findViews;
            }
            id = 2131362748;
            TextView homeLabel = (TextView) com.bumptech.glide.d_2.l(id, root);
            if (homeLabel == null) {
                break findViews;
            }
            id = 2131362755;
            TextView lockLabel = (TextView) com.bumptech.glide.d_2.l(id, root);
            if (lockLabel == null) {
                break findViews;
            }
            id = 2131362757;
            TextView bothLabel = (TextView) com.bumptech.glide.d_2.l(id, root);
            if (bothLabel == null) {
                break findViews;
            }
            // The layout's root must be a RelativeLayout, or this cast throws.
            RelativeLayout rootLayout = (RelativeLayout) root;
            binding = new WallpaperBinding(rootLayout, backButton, btn45, btn916, cropView, homeIcon, lockIcon,
                    bothIcon, loadingContainer, homeLabel, lockLabel, bothLabel);
            setContentView(rootLayout);
            // Looked up after setContentView, because findViewById searches the content set by
            // that call.
            MyApplication.getInstance().showBanner(this, (ViewGroup) findViewById(2131362193));
            // Registered with this activity as lifecycle owner, so the callback is removed when
            // the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 27));
            binding.backButton.setOnClickListener(new MultiActionClickListener(this, 16));
            wallpaperUri = getIntent().getData();
            // With no URI the screen closes without starting a load; the banner and back callback
            // are already set up by then.
            if (wallpaperUri == null) {
                finish();
                return;
            }
            // The loading container is made visible before the image request is submitted.
            binding.loadingContainer.setVisibility(View.VISIBLE);
            com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) ((ThumbnailManager) com.bumptech.glide.Glide.with(getApplicationContext()))
                    .asBitmap().load(wallpaperUri).listener(new BaseActivityCallback(this, 1))
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // The request runs into a future target at the original size; the listener gets the
            // bitmap.
            requestBuilder.submit();
            return;
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131361951:
                // The dialog is shown on the UI thread before the worker thread starts, so it is
                // visible during the work.
                DialogHelper.getInstance().showLoadingDialog(this, getString(2131886546), null);
                new Thread(new TaskRunnable(this, 26)).start();
                return;
            case 2131361964:
                // The visuals are updated first, then the flags are set so that only the
                // both-screens flag is true.
                selectOption((ImageView) binding.bothIcon, binding.bothLabel);
                this.isBothScreens = true;
                this.isLockScreen = false;
                this.isHomeScreen = false;
                return;
            case 2131361961:
                // The 4:5 button gets the highlight drawable and the 9:16 button loses it, so only
                // one ratio looks chosen.
                binding.btn45.setBackground(ContextCompatHelper.getDrawable(this, 2131230895));
                binding.btn916.setBackground(null);
                ((CropImageView) binding.cropView).setAspectRatio(4, 5);
                return;
            case 2131362008:
                setAspectNineSixteen();
                return;
            case 2131361936:
                selectOption((ImageView) binding.homeIcon, binding.homeLabel);
                this.isBothScreens = false;
                this.isLockScreen = false;
                this.isHomeScreen = true;
                return;
            case 2131361960:
                selectOption((ImageView) binding.lockIcon, binding.lockLabel);
                this.isBothScreens = false;
                this.isLockScreen = true;
                this.isHomeScreen = false;
                return;
            default:
                return;
        }
    }

    /**
     * Resets all three icons and labels to the unselected colour, then marks the given pair. The
     * reset must come first because the chosen pair is always one of the three, and a later reset
     * would undo the mark.
     */
    public final void selectOption(ImageView selectedIcon, TextView selectedLabel) {
        binding.bothIcon.setSelected(false);
        binding.lockIcon.setSelected(false);
        binding.homeIcon.setSelected(false);
        binding.bothLabel.setTextColor(ContextCompatHelper.getColor(this, 2131099750));
        binding.lockLabel.setTextColor(ContextCompatHelper.getColor(this, 2131099750));
        binding.homeLabel.setTextColor(ContextCompatHelper.getColor(this, 2131099750));
        selectedLabel.setTextColor(ContextCompatHelper.getColor(this, 2131099734));
        selectedIcon.setSelected(true);
    }

    /**
     * Mirror of the 4:5 branch: it moves the highlight to the 9:16 button and sets the crop to 9
     * by 16.
     */
    public final void setAspectNineSixteen() {
        binding.btn45.setBackground(null);
        binding.btn916.setBackground(ContextCompatHelper.getDrawable(this, 2131230895));
        ((CropImageView) binding.cropView).setAspectRatio(9, 16);
    }
}
