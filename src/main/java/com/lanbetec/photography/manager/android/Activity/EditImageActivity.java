/*
 * Hosts a sticker editor for one photo: onCreate builds the view binding, sets up the editor
 * canvas, the sticker picker, the pager and the tabs, then resolves a Media item from the intent
 * and asks Glide to load its bitmap into callback objects that take over from there. The picker
 * row, sub-toolbar, options and text panels share one layout; toggleStickerPanel and the back
 * buttons change it, and resetPanels restores its base state. editMode is 1 while stickers are
 * being picked and 0 once the activity finishes with a result. Every method reads binding, and
 * loadImage also needs media, so onCreate has to complete before any of them run.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photography.manager.android.AviIndicator.AVLoadingIndicatorView;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.RecyclerTabLayout;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;
import app.click.ClickAction;
import app.ui2.SectionAdapter;
import app.binding.EditImageBinding;
import compat.ContextCompatHelper;
import app.config.MediaQuery;
import app.copy.CopyOptions;
import app.dialog.DialogHelper;
import app.dialog.DismissClickListener;
import app.dialog.FileUtils;
import app.editor.ColorPagerListener;
import app.editor.EditImageCallback;
import app.editor.TextEditorDialogFragment;
import app.editor.TextStyleCallback;
import app.gallery.ui.GalleryUiListener;
import com.bumptech.glide.Glide;
import loader.AlbumItemsLoader;
import app.model.ItemType;
import app.settings.SettingsDefault;
import app.sticker.StickerFactory;
import app.stickers.FlipStickerFactory;
import sticker.StickerIcon;

import java.io.File;
import java.util.Arrays;

public class EditImageActivity extends BaseActivity implements View.OnClickListener, GalleryUiListener, EditImageCallback {
    public static final int DEFAULT_MODE;
    /**
     * Starts at 1; toggleStickerPanel sets it back to 1 whenever it shows the sticker list, and
     * finishWithResult sets it to 0 just before finishing.
     */
    public int editMode = 1;
    public EditImageBinding binding;
    /**
     * Holds the same callback object that showTextDialog hands to the text editor dialog, and is
     * replaced each time that dialog is opened.
     */
    public TextStyleCallback colorListener;
    public final String[] toolNames = {"Cat", "Cheek", "Diadem", "Emoji", "Eye", "Giddy", "Glasses", "Heard", "Muscle", "Other", "Tattoo", "Text", "Tie"};
    /**
     * Null until onCreate builds it with the editor canvas as its target.
     */
    public ActivityActionHandler stickerController;
    /**
     * Comes from the parcelable intent extra or is resolved from the intent URI; onCreate finishes
     * the activity when it stays null, so the other methods can rely on it being set.
     */
    public Media media;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Static and given the activity explicitly, so a caller holding only a reference to the
     * activity can open the dialog; it returns at once when the activity is finishing, so no
     * dialog is attached to a window that is closing.
     */
    public static void showExitDialog(final EditImageActivity editImageActivity) {
        if (editImageActivity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(editImageActivity);
        // Not cancelable: back presses and outside taps leave it open, so only the two buttons
        // wired below can close it.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // 1 is Window.FEATURE_NO_TITLE, and a window feature must be requested before content
            // is set, which is why this comes before setContentView; the transparent ColorDrawable
            // lets the layout's own background show.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setContentView(2131558497);
        if (dialog.getWindow() != null) {
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
            dialog.getWindow().setLayout(-1, -2);
        }
        dialog.findViewById(2131362722).setOnClickListener(new DismissClickListener(dialog, 2));
        dialog.findViewById(2131362724).setOnClickListener(new ClickAction(2, editImageActivity, dialog));
        dialog.show();
    }

    /**
     * Slides the view down by its own height from its resting place, e.g. a 200 px panel goes from
     * translationY 0 to 200; visibility is not changed, and a view not yet laid out has height 0
     * and does not move.
     */
    public static void hidePanel(View view) {
        ObjectAnimator.ofFloat(view, "translationY", 0.0f, view.getHeight()).start();
    }

    /**
     * The reverse of hidePanel, starting one full height below and ending at translationY 0;
     * because it always starts from the full offset, calling it on a panel already in place makes
     * the panel jump down and slide back.
     */
    public static void showPanel(View view) {
        ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0.0f).start();
    }

    /**
     * Turns the loading indicator on, then starts an asynchronous Glide load of the bitmap;
     * ImageLoadListener gets the request outcome and EditImageBitmapCallback receives the decoded
     * bitmap.
     */
    public final void loadImage() {
        showLoading(true);
        try {
            // PRIVACY items are loaded from a File built from their path, and all other items by
            // the path string itself; Integer.MIN_VALUE for both sizes is Glide's
            // Target.SIZE_ORIGINAL, so the image is decoded at its own size rather than the
            // view's, and dontAnimate skips the fade-in.
            com.bumptech.glide.RequestBuilder withLoadListener = Glide.with(this).asBitmap()
                    .load(this.media.getItemType() == ItemType.PRIVACY ? new File(this.media.getPath()) : this.media.getPath())
                    .dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).listener(new ImageLoadListener(this, 0));
            withLoadListener.into(new EditImageBitmapCallback(this));
        } catch (Exception unused) {
        }
    }

    /**
     * Sets the initial visibility of each panel and wires every listener; onCreate calls it only
     * after binding is assigned, and calls resetPanels after it.
     */
    public final void setupViews() {
        // INVISIBLE (4) rather than GONE (8) keeps the canvas in the layout, so it still takes up
        // space and has a size while hidden; 0 is VISIBLE.
        this.binding.photoEditorView.setVisibility(4);
        this.binding.optionsLayout.setVisibility(8);
        this.binding.bottomBarCard.setVisibility(0);
        this.binding.labelText.setVisibility(0);
        // The click handlers all wrap this activity and differ only by their int tag, one tag per
        // view.
        this.binding.labelText.setOnClickListener(new EditImageClickHandler(this, 0));
        this.binding.iconButton.setOnClickListener(new EditImageClickHandler(this, 1));
        // Both seek bars report to the same listener class, told apart by the tags 0 and 1.
        this.binding.stickerSeekBar.setOnSeekBarChangeListener(new StickerSeekBarListener(this, 0));
        this.binding.pagerSeekBar.setOnSeekBarChangeListener(new StickerSeekBarListener(this, 1));
        this.binding.optionsLayout.setVisibility(8);
        this.binding.optionsLayout.setOnClickListener(new EditImageClickHandler(this, 2));
        this.binding.hostLayout.setVisibility(8);
        this.binding.optionsButton.setOnClickListener(new EditImageClickHandler(this, 3));
        // Builds the canvas icons in pairs: each action is created once with its own drawable and
        // once with a drawable shared by all pairs, and both icons of a pair get the same integer,
        // name and kind of event. ZOOM appears twice, with the integers 3 and 1, so there are six
        // pairs and twelve icons, and each icon gets its own event object.
        StickerIcon stickerIcon = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231002), 0, "REMOVE");
        stickerIcon.event = new StickerFactory(25);
        StickerIcon stickerIcon2 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231004), 0, "REMOVE");
        stickerIcon2.event = new StickerFactory(25);
        StickerIcon stickerIcon3 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231003), 1, "FLIP");
        stickerIcon3.event = new FlipStickerFactory(25);
        StickerIcon stickerIcon4 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231004), 1, "FLIP");
        stickerIcon4.event = new FlipStickerFactory(25);
        StickerIcon stickerIcon5 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231001), 2, "ALIGN_HORIZONTALLY");
        stickerIcon5.event = new SettingsDefault(25);
        StickerIcon stickerIcon6 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231004), 2, "ALIGN_HORIZONTALLY");
        stickerIcon6.event = new SettingsDefault(25);
        StickerIcon stickerIcon7 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231006), 3, "ZOOM");
        stickerIcon7.event = new StickerFactory(26);
        StickerIcon stickerIcon8 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231004), 3, "ZOOM");
        stickerIcon8.event = new StickerFactory(26);
        StickerIcon stickerIcon9 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231005), 3, "ROTATE");
        stickerIcon9.event = new CopyOptions(25);
        StickerIcon stickerIcon10 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231004), 3, "ROTATE");
        stickerIcon10.event = new CopyOptions(25);
        StickerIcon stickerIcon11 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231006), 1, "ZOOM");
        stickerIcon11.event = new StickerFactory(26);
        StickerIcon stickerIcon12 = new StickerIcon(ContextCompatHelper.getDrawable(this, 2131231004), 1, "ZOOM");
        stickerIcon12.event = new StickerFactory(26);
        // In this list the shared-drawable icon of each pair comes first, and the pairs run
        // REMOVE, ZOOM with 3, FLIP, ZOOM with 1, ROTATE, ALIGN_HORIZONTALLY.
        this.binding.photoEditorView.setIcons(Arrays.asList(stickerIcon2, stickerIcon, stickerIcon8, stickerIcon7, stickerIcon4, stickerIcon3, stickerIcon12, stickerIcon11, stickerIcon10, stickerIcon9, stickerIcon6, stickerIcon5));
        PhotoEditorView photoEditorView = this.binding.photoEditorView;
        // Writing these fields does not redraw the view by itself, so each write is followed by
        // invalidate or postInvalidate; toggleStickerPanel later sets locked back to true.
        photoEditorView.locked = false;
        photoEditorView.invalidate();
        PhotoEditorView photoEditorView2 = this.binding.photoEditorView;
        photoEditorView2.constrained = true;
        photoEditorView2.postInvalidate();
        // This handler wraps the activity, while the one kept in stickerController is built
        // differently in onCreate and targets the canvas.
        this.binding.photoEditorView.onStickerOperationListener = new ActivityActionHandler(this, 0);
        getWindowManager().getDefaultDisplay().getSize(new Point());
        this.binding.viewPager.setOffscreenPageLimit(0);
        this.binding.viewPager.addOnPageChangeListener(new ColorPagerListener(this, 3));
        // The tab adapter is built around the same ViewPager that has just received its adapter,
        // which links the tabs to the pages.
        StickerPagerAdapter stickerPagerAdapter = new StickerPagerAdapter(this);
        this.binding.viewPager.setAdapter(stickerPagerAdapter);
        EditImageBinding editImageBinding = this.binding;
        EditImageAdapter editImageAdapter = new EditImageAdapter(this, editImageBinding.viewPager, getApplicationContext());
        RecyclerTabLayout recyclerTabLayout = editImageBinding.tabLayout;
        recyclerTabLayout.setUpWithAdapter(editImageAdapter);
        this.binding.tabLayout.setPositionThreshold(0.5f);
    }

    /**
     * A non-null URI becomes the result data with RESULT_OK (-1) and is passed to
     * FileUtils.handleSavedUri; a null URI only shows a toast from a string resource, so the
     * caller gets RESULT_CANCELED unless a result was set earlier. Either way editMode drops to 0
     * and the activity finishes, unless one of these calls throws, in which case the catch ends
     * the method without finishing.
     */
    public final void finishWithResult(Uri uri) {
        try {
            if (uri != null) {
                Intent intent = new Intent();
                intent.setData(uri);
                setResult(-1, intent);
                FileUtils.handleSavedUri(this, uri);
            } else {
                DialogHelper dialogHelper = DialogHelper.getInstance();
                String string = getString(2131886518);
                dialogHelper.showToast(this, string, 1);
            }
            this.editMode = 0;
            finish();
        } catch (Exception unused) {
        }
    }

    /**
     * Runs for the sticker-panel buttons in onClick: it picks one of three layouts from whether
     * the canvas has stickers and which panels are open, then always resets the base panels,
     * clears the selection and locks the canvas.
     */
    public final void toggleStickerPanel() {
        // Case 1, the canvas has no stickers: the sub-toolbar slides away, the options layout
        // hides and the sticker list slides in, back in mode 1.
        if (this.binding.photoEditorView.getStickers().isEmpty()) {
            hidePanel(this.binding.subToolbarPanel);
            this.binding.optionsLayout.setVisibility(8);
            this.binding.labelText.setVisibility(0);
            showPanel(this.binding.stickerList);
            this.editMode = 1;
        } else if (this.binding.optionsLayout.getVisibility() == 0 || this.binding.subToolbarPanel.getVisibility() == 0) {
            this.binding.optionsLayout.setVisibility(8);
            this.binding.tabBar.setVisibility(0);
            this.binding.subToolbar.setVisibility(8);
            hidePanel(this.binding.subToolbarPanel);
            showPanel(this.binding.stickerList);
            this.binding.stickerList.setVisibility(0);
            this.editMode = 1;
        } else {
            // Case 3, stickers exist and neither panel is open: the content frame hides and the
            // options layout opens; resetPanels below touches neither of them, so this state
            // survives it.
            this.binding.contentFrame.setVisibility(8);
            this.binding.optionsLayout.setVisibility(0);
        }
        // Runs after every branch, so the branch's changes to the sub-toolbar panel and the
        // sticker list are replaced by the base layout, with the panel always ending GONE and the
        // list VISIBLE.
        resetPanels();
        // Clears the current sticker selection, then locks the canvas; the redraw is needed
        // because writing the field alone does not redraw.
        this.binding.photoEditorView.setHandlingSticker(null);
        PhotoEditorView photoEditorView = this.binding.photoEditorView;
        photoEditorView.locked = true;
        photoEditorView.invalidate();
    }

    /**
     * Opens the text editor dialog with the text "Test" and a color from resources already filled
     * in, under the fragment tag "k".
     */
    public final void showTextDialog() {
        if (isFinishing()) {
            return;
        }
        int color = ContextCompatHelper.getColor(this, 2131100522);
        Bundle bundle = new Bundle();
        bundle.putString("extra_input_text", "Test");
        bundle.putInt("extra_color_code", color);
        TextEditorDialogFragment textEditorDialogFragment = new TextEditorDialogFragment();
        textEditorDialogFragment.setArguments(bundle);
        textEditorDialogFragment.show(getSupportFragmentManager(), "k");
        // show() only schedules the fragment transaction, so a listener set right after it is in
        // place before the dialog appears; the same callback object is kept in colorListener.
        MultiTargetCallback multiTargetCallback = new MultiTargetCallback(this, 0);
        this.colorListener = multiTargetCallback;
        textEditorDialogFragment.listener = multiTargetCallback;
    }

    /**
     * Posts the change to the UI thread, so loaders and callbacks running on other threads can
     * call it; the flag is passed on to the posted task unchanged.
     */
    public final void showLoading(boolean z) {
        runOnUiThread(new com.bumptech.glide.manager.p_2(2, this, z));
    }

    /**
     * Back to the base layout: sticker list with its bar, tab bar and label visible; pager content,
     * host, sub-toolbar panel, text bar and sub-toolbar gone.
     */
    public final void resetPanels() {
        this.binding.stickerList.setVisibility(0);
        this.binding.bottomBar.setVisibility(0);
        this.binding.tabBar.setVisibility(0);
        this.binding.labelText.setVisibility(0);
        this.binding.pagerContent.setVisibility(8);
        this.binding.hostLayout.setVisibility(8);
        this.binding.subToolbarPanel.setVisibility(8);
        this.binding.textBarPanel.setVisibility(8);
        this.binding.subToolbar.setVisibility(8);
    }

    /**
     * Adds the sticker tapped in the picker, read from the app's assets, in the middle of the photo
     * and selects it. A picture that cannot be read adds nothing.
     */
    @Override
    public void onStickerSelected(String assetPath) {
        // try-with-resources closes the asset stream whether decoding succeeds or throws; an
        // IOException, such as one for a missing asset path, is only logged.
        try (java.io.InputStream stream = getAssets().open(assetPath)) {
            android.graphics.drawable.Drawable drawable = android.graphics.drawable.Drawable.createFromStream(stream, assetPath);
            if (drawable != null) {
                this.binding.photoEditorView.addSticker(new sticker.ImageSticker(drawable));
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules EditImageUiRunnable to run on the UI thread through the editor view after 500 ms;
     * an exception thrown while posting is ignored.
     */
    public final void delayedInit() {
        try {
            this.binding.photoEditorView.postDelayed(new EditImageUiRunnable(this, 2), 500L);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        AlbumItemsLoader.attach(this);
    }

    @Override
    public void onClick(View view) {
        // Two pairs of view ids share behaviour. The first pair resets the panels and then sends
        // back through the dispatcher, so the callback registered in onCreate decides what back
        // does. The second pair toggles the sticker panel, and any other id is ignored.
        int id = view.getId();
        if (id != 2131362251 && id != 2131362271) {
            if (id == 2131362250 || id == 2131362270) {
                toggleStickerPanel();
                return;
            }
            return;
        }
        resetPanels();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View decorView = getWindow().getDecorView();
        // Adds SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) and SYSTEM_UI_FLAG_IMMERSIVE_STICKY (4096) to
        // the flags already set, keeping the navigation bar hidden until the user swipes it in.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 2 | 4096);
        // Inflated without a parent, because the root itself is passed to setContentView
        // afterwards.
        View inflate = getLayoutInflater().inflate(2131558433, (ViewGroup) null, false);
        // Each nested step checks one required view id and stores that id in i first; a null
        // result skips every remaining step and falls through to the exception at the end, which
        // uses i to name the first missing view. Several lookups are only checked and are not kept
        // in the binding.
        int i = 2131361874;
        LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.d_2.l(2131361874, inflate);
        if (linearLayout != null) {
            i = 2131361875;
            ImageView imageView = (ImageView) com.bumptech.glide.d_2.l(2131361875, inflate);
            if (imageView != null) {
                i = 2131361898;
                if (((AVLoadingIndicatorView) com.bumptech.glide.d_2.l(2131361898, inflate)) != null) {
                    i = 2131361993;
                    TextView textView = (TextView) com.bumptech.glide.d_2.l(2131361993, inflate);
                    if (textView != null) {
                        i = 2131362002;
                        if (((TextView) com.bumptech.glide.d_2.l(2131362002, inflate)) != null) {
                            i = 2131362250;
                            if (((ImageView) com.bumptech.glide.d_2.l(2131362250, inflate)) != null) {
                                i = 2131362251;
                                if (((ImageView) com.bumptech.glide.d_2.l(2131362251, inflate)) != null) {
                                    i = 2131362270;
                                    if (((ImageView) com.bumptech.glide.d_2.l(2131362270, inflate)) != null) {
                                        i = 2131362271;
                                        if (((ImageView) com.bumptech.glide.d_2.l(2131362271, inflate)) != null) {
                                            i = 2131362295;
                                            ImageView imageView2 = (ImageView) com.bumptech.glide.d_2.l(2131362295, inflate);
                                            if (imageView2 != null) {
                                                i = 2131362310;
                                                RelativeLayout relativeLayout = (RelativeLayout) com.bumptech.glide.d_2.l(2131362310, inflate);
                                                if (relativeLayout != null) {
                                                    i = 2131362375;
                                                    CardView cardView = (CardView) com.bumptech.glide.d_2.l(2131362375, inflate);
                                                    if (cardView != null) {
                                                        i = 2131362497;
                                                        PhotoEditorView photoEditorView = (PhotoEditorView) com.bumptech.glide.d_2.l(2131362497, inflate);
                                                        if (photoEditorView != null) {
                                                            i = 2131362542;
                                                            RecyclerTabLayout recyclerTabLayout = (RecyclerTabLayout) com.bumptech.glide.d_2.l(2131362542, inflate);
                                                            if (recyclerTabLayout != null) {
                                                                i = 2131362552;
                                                                LinearLayout linearLayout2 = (LinearLayout) com.bumptech.glide.d_2.l(2131362552, inflate);
                                                                if (linearLayout2 != null) {
                                                                    i = 2131362555;
                                                                    if (((RelativeLayout) com.bumptech.glide.d_2.l(2131362555, inflate)) != null) {
                                                                        i = 2131362561;
                                                                        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.l(2131362561, inflate);
                                                                        if (recyclerView != null) {
                                                                            i = 2131362635;
                                                                            SeekBar seekBar = (SeekBar) com.bumptech.glide.d_2.l(2131362635, inflate);
                                                                            if (seekBar != null) {
                                                                                i = 2131362636;
                                                                                LinearLayout linearLayout3 = (LinearLayout) com.bumptech.glide.d_2.l(2131362636, inflate);
                                                                                if (linearLayout3 != null) {
                                                                                    i = 2131362638;
                                                                                    RelativeLayout relativeLayout2 = (RelativeLayout) com.bumptech.glide.d_2.l(2131362638, inflate);
                                                                                    if (relativeLayout2 != null) {
                                                                                        i = 2131362639;
                                                                                        RelativeLayout relativeLayout3 = (RelativeLayout) com.bumptech.glide.d_2.l(2131362639, inflate);
                                                                                        if (relativeLayout3 != null) {
                                                                                            i = 2131362641;
                                                                                            ViewPager viewPager = (ViewPager) com.bumptech.glide.d_2.l(2131362641, inflate);
                                                                                            if (viewPager != null) {
                                                                                                i = 2131362671;
                                                                                                SeekBar seekBar2 = (SeekBar) com.bumptech.glide.d_2.l(2131362671, inflate);
                                                                                                if (seekBar2 != null) {
                                                                                                    i = 2131362672;
                                                                                                    LinearLayout linearLayout4 = (LinearLayout) com.bumptech.glide.d_2.l(2131362672, inflate);
                                                                                                    if (linearLayout4 != null) {
                                                                                                        i = 2131362728;
                                                                                                        if (((TextView) com.bumptech.glide.d_2.l(2131362728, inflate)) != null) {
                                                                                                            i = 2131362737;
                                                                                                            if (((TextView) com.bumptech.glide.d_2.l(2131362737, inflate)) != null) {
                                                                                                                i = 2131362770;
                                                                                                                TextView textView2 = (TextView) com.bumptech.glide.d_2.l(2131362770, inflate);
                                                                                                                if (textView2 != null) {
                                                                                                                    i = 2131362829;
                                                                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) com.bumptech.glide.d_2.l(2131362829, inflate);
                                                                                                                    if (relativeLayout4 != null) {
                                                                                                                        i = 2131362831;
                                                                                                                        FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.d_2.l(2131362831, inflate);
                                                                                                                        if (frameLayout != null) {
                                                                                                                            // Reached only when every lookup succeeded; the
                                                                                                                            // binding holds the root and the views that were
                                                                                                                            // kept, and every later method reaches views through
                                                                                                                            // it.
                                                                                                                            this.binding = new EditImageBinding((RelativeLayout) inflate, linearLayout, imageView, textView, imageView2, relativeLayout, cardView, photoEditorView, recyclerTabLayout, linearLayout2, recyclerView, seekBar, linearLayout3, relativeLayout2, relativeLayout3, viewPager, seekBar2, linearLayout4, textView2, relativeLayout4, frameLayout);
                                                                                                                            setContentView(inflate);
                                                                                                                            // The banner container is looked up after
                                                                                                                            // setContentView, because the activity's
                                                                                                                            // findViewById only searches content that has been
                                                                                                                            // set.
                                                                                                                            MyApplication.getInstance().showBanner(this, (ViewGroup) findViewById(2131362193));
                                                                                                                            try {
                                                                                                                                // setupViews needs the binding assigned above; any
                                                                                                                                // exception from here to the end of setup is logged
                                                                                                                                // and finishes the activity.
                                                                                                                                setupViews();
                                                                                                                                // 0 is the horizontal orientation and false means
                                                                                                                                // the list is not reversed; the adapter receives
                                                                                                                                // this activity for both of its constructor
                                                                                                                                // arguments.
                                                                                                                                this.binding.stickerList.setLayoutManager(new LinearLayoutManager(this, 0, false));
                                                                                                                                this.binding.stickerList.setAdapter(new SectionAdapter(this, this));
                                                                                                                                // A second ActivityActionHandler, built with 15 and
                                                                                                                                // pointed at the editor canvas, which is kept in
                                                                                                                                // stickerController.
                                                                                                                                ActivityActionHandler activityActionHandler = new ActivityActionHandler(15);
                                                                                                                                activityActionHandler.target = this.binding.photoEditorView;
                                                                                                                                this.stickerController = activityActionHandler;
                                                                                                                                // Called after setupViews so the panels start from
                                                                                                                                // the base layout whatever setupViews left visible.
                                                                                                                                resetPanels();
                                                                                                                                // The parcelable extra takes precedence, and only
                                                                                                                                // without it is the intent URI resolved through
                                                                                                                                // MediaQuery; a missing URI, or one that resolves to
                                                                                                                                // nothing, leaves media null.
                                                                                                                                if (getIntent().hasExtra("extra_media")) {
                                                                                                                                    this.media = (Media) getIntent().getParcelableExtra("extra_media");
                                                                                                                                } else {
                                                                                                                                    Uri data = getIntent().getData();
                                                                                                                                    if (data != null) {
                                                                                                                                        this.media = MediaQuery.instance.getMediaFromUri(data);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                // Without a media item there is nothing to load, so
                                                                                                                                // the activity finishes before loadImage runs and
                                                                                                                                // before the back callback is registered.
                                                                                                                                if (this.media == null) {
                                                                                                                                    finish();
                                                                                                                                    return;
                                                                                                                                }
                                                                                                                                loadImage();
                                                                                                                                // From here on, back presses go through this
                                                                                                                                // callback, including the ones onClick sends through
                                                                                                                                // the dispatcher.
                                                                                                                                getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 3));
                                                                                                                                return;
                                                                                                                            } catch (Exception e) {
                                                                                                                                e.printStackTrace();
                                                                                                                                finish();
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName turns the id in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
