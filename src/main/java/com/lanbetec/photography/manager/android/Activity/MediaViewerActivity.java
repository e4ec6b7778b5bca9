/*
 * Base activity for swiping through one album's media in a ViewPager; subclasses supply the list,
 * the per-item info display and extra view setup. onCreate binds the layout and calls loadMedia
 * once storage permission is granted, or onResume does so later, with initialized keeping it to
 * one call. loadMedia takes the album from intent extras or builds one from the intent's data Uri,
 * fills mediaList and hands that list to a MediaPagerAdapter. onMediaListLoaded refills the same
 * list and returns to the remembered item by id. Page events recolor the current page fragment and
 * refresh the info, and showControls ends slideshow mode by restoring colors and bars and stopping
 * the timer and handler work.
 */
package com.lanbetec.photography.manager.android.Activity;


import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.M_2;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialog.DismissClickListener;
import app.dialog.FileUtils;
import app.folder.HideImageFragment;
import app.folder.PhotoFragment;
import app.folder.VideoPlayerFragment;
import app.gesture.TypedWrapper;
import app.pager.PageCallback;
import app.pager.TaskRunnable;
import app.sticker.StickerFactory;
import app.ui2.MediaPagerAdapter;
import app.config.MediaQuery;
import bindings.DialogAction;
import cache.AlbumCache;
import dialog.InfoDialogFragment;
import com.bumptech.glide.d_2;
import compat.ContextCompatHelper;
import databinding.ActivityMediaViewerBinding;
import loader.MediaLoadListener;
import prefs.PrefsHelper;
import storage.AlbumFiles;
import app.model.ItemType;
import types.MediaType;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.PhotoView.PhotoView;
import com.lanbetec.photography.manager.android.SubScaleView.SubsamplingScaleImageView;
import com.lanbetec.photography.manager.android.Utils.View.CustomViewPager;
import com.lanbetec.photography.manager.android.Utils.View.PullBackLayout;
import com.lanbetec.photography.manager.android.Utils.View.SquareImageView_Vertical;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.WeakHashMap;

public abstract class MediaViewerActivity extends BaseActivity implements MediaLoadListener, PageCallback {

    /**
     * Set once in onCreate; every other method reads its views through it.
     */
    public ActivityMediaViewerBinding binding;
    /**
     * Cancelled by showControls when a slideshow ends; a cancelled java.util.Timer cannot schedule
     * again, so each slideshow needs a fresh one.
     */
    public Timer timer;
    /**
     * Id of the item to show: filled from the intent or from the current page in onLoadStarted,
     * and cleared by onMediaListLoaded once used.
     */
    public String selectedMediaId;
    public Album album;
    public PopupWindow popupWindow;
    public MediaPagerAdapter adapter;
    /**
     * Indices match the pager positions; it is given to the adapter and afterwards only cleared
     * and refilled in place, followed by notifyDataSetChanged.
     */
    public final ArrayList mediaList = new ArrayList<>();

    /**
     * True when the activity was opened from a data Uri rather than an album extra; onDestroy then
     * drops the album's entry from AlbumCache.
     */
    public boolean fromIntentData = false;
    /**
     * Set when the data Uri's path does not start with "/files", so the Uri string itself becomes
     * the media path.
     */
    public boolean isRawUri = false;
    public int rotation = 0;
    /**
     * Chooses the page colors in onPageScrolled; showControls does nothing unless this is true,
     * and resets it to false.
     */
    public boolean isSlideshowActive = false;
    public int retryCount = 0;
    public int lastIndex = 0;
    public long hideDelayMillis = 2000;
    /**
     * showControls removes every pending callback and message on this handler when a slideshow
     * ends.
     */
    public final Handler handler = new Handler();

    public final TaskRunnable pageTimeoutListener = new TaskRunnable(this, 14);
    /**
     * set in onCreate or onResume, after media loaded with storage permission granted. onResume loads
     * only while this is false.
     */
    public boolean initialized = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each required child view is looked up and null-checked in turn. missingId always holds
        // the id being checked, so when a lookup yields null the nested ifs fall through to the
        // throw below, which names that id.
        View view = getLayoutInflater().inflate(2131558444, null, false);
        int missingId = 2131361919;
        LinearLayout bottomBar = (LinearLayout) d_2.l(2131361919, view);
        if (bottomBar != null) {
            missingId = 2131361934;
            ImageView backButton = (ImageView) d_2.l(2131361934, view);
            if (backButton != null) {
                missingId = 2131361949;
                LinearLayout actionsLayout = (LinearLayout) d_2.l(2131361949, view);
                if (actionsLayout != null) {
                    missingId = 2131361952;
                    LinearLayout optionsLayout = (LinearLayout) d_2.l(2131361952, view);
                    if (optionsLayout != null) {
                        missingId = 2131361954;
                        ImageView actionIcon = (ImageView) d_2.l(2131361954, view);
                        if (actionIcon != null) {
                            missingId = 2131361965;
                            ImageView optionIcon = (ImageView) d_2.l(2131361965, view);
                            if (optionIcon != null) {
                                missingId = 2131361990;
                                TextView secondaryActionText = (TextView) d_2.l(2131361990, view);
                                if (secondaryActionText != null) {
                                    missingId = 2131361991;
                                    LinearLayout detailsLayout = (LinearLayout) d_2.l(2131361991, view);
                                    if (detailsLayout != null) {
                                        missingId = 2131361992;
                                        LinearLayout controlsLayout = (LinearLayout) d_2.l(2131361992, view);
                                        if (controlsLayout != null) {
                                            missingId = 2131361996;
                                            ImageView menuIcon = (ImageView) d_2.l(2131361996, view);
                                            if (menuIcon != null) {
                                                missingId = 2131361998;
                                                LinearLayout toolsLayout = (LinearLayout) d_2.l(2131361998, view);
                                                if (toolsLayout != null) {
                                                    missingId = 2131362003;
                                                    TextView primaryActionText = (TextView) d_2.l(2131362003, view);
                                                    if (primaryActionText != null) {
                                                        missingId = 2131362254;
                                                        // This view only has to exist; it is not kept in the
                                                        // binding.
                                                        if ((SquareImageView_Vertical) d_2.l(2131362254, view) != null) {
                                                            // The inflated root is itself the RelativeLayout and
                                                            // is passed twice to the binding, as the root and as
                                                            // the rootLayout field.
                                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                                            missingId = 2131362347;
                                                            LinearLayout slideshowLayout = (LinearLayout) d_2.l(2131362347, view);
                                                            if (slideshowLayout != null) {
                                                                missingId = 2131362351;
                                                                LinearLayout toolbarLayout = (LinearLayout) d_2.l(2131362351, view);
                                                                if (toolbarLayout != null) {
                                                                    missingId = 2131362371;
                                                                    View overlayView = d_2.l(2131362371, view);
                                                                    if (overlayView != null) {
                                                                        LinearLayout overlayLayout = (LinearLayout) overlayView;
                                                                        TypedWrapper overlayBinding = new TypedWrapper(overlayLayout, 19);
                                                                        missingId = 2131362774;
                                                                        TextView titleText = (TextView) d_2.l(2131362774, view);
                                                                        if (titleText != null) {
                                                                            missingId = 2131362804;
                                                                            CustomViewPager viewPager = (CustomViewPager) d_2.l(2131362804, view);
                                                                            if (viewPager != null) {
                                                                                this.binding = new ActivityMediaViewerBinding(rootLayout, bottomBar,
                                                                                        backButton, actionsLayout, optionsLayout, actionIcon,
                                                                                        optionIcon, secondaryActionText, detailsLayout,
                                                                                        controlsLayout, menuIcon, toolsLayout, primaryActionText,
                                                                                        rootLayout, slideshowLayout, toolbarLayout, overlayBinding,
                                                                                        titleText, viewPager);
                                                                                setContentView(rootLayout);
                                                                                getOnBackPressedDispatcher().addCallback(this, new M_2(this, 2));
                                                                                binding.backButton.setOnClickListener(new ActionClickListener(this, 2));
                                                                                // Without permission, loading waits for onResume,
                                                                                // which tries again on each resume until permission
                                                                                // is present.
                                                                                if (AlbumFiles.hasStoragePermission(this)) {
                                                                                    loadMedia();
                                                                                    initialized = true;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // Ends any running slideshow first, so its timer and queued handler work stop with the
        // activity.
        showControls();
        // Only albums built from a data Uri, and only those with a non-empty id, are removed from
        // the shared cache.
        if (fromIntentData && album != null && !TextUtils.isEmpty(album.getId())) {
            ((WeakHashMap) AlbumCache.getInstance().map).remove(album.getId());
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen always ends slideshow mode.
        showControls();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AlbumFiles.hasStoragePermission(this)) {
            // Covers permission granted after onCreate; initialized keeps loadMedia to one run,
            // since each run adds listeners and builds a new adapter.
            if (!this.initialized) {
                loadMedia();
                this.initialized = true;
                return;
            }
            return;
        }
        // Without permission an info dialog is shown, but it is skipped once the activity is
        // finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            new InfoDialogFragment(this).show(getSupportFragmentManager(), "");
        }
    }

    public final void loadMedia() {
        // Click listeners and the page listener are attached here rather than in onCreate, so they
        // exist only once media loading has begun.
        binding.primaryActionText.setOnClickListener(new ActionClickListener(this, 0));
        binding.secondaryActionText.setOnClickListener(new ActionClickListener(this, 1));
        binding.viewPager.addOnPageChangeListener(this);
        Intent intent = getIntent();
        intent.hasExtra("extra_start_from_main");
        // An album extra supplies the album and selected id directly. Otherwise a data Uri is
        // resolved through MediaQuery into a new Album holding the media's album id and parent
        // folder path, and the selected id becomes that media's id.
        if (intent.hasExtra("extra_album")) {
            this.album = intent.getParcelableExtra("extra_album");
            this.selectedMediaId = intent.getStringExtra("extra_id_selected");
        } else {
            Uri data = intent.getData();
            if (data != null) {
                this.fromIntentData = true;
                // If the Uri resolves to no media, album stays null and the path-based fallback
                // below is tried instead.
                Media mediaFromUri = MediaQuery.instance.getMediaFromUri(data);
                if (mediaFromUri != null) {
                    Album album = new Album();
                    this.album = album;
                    album.setId(mediaFromUri.getIdAlbum());
                    this.album.setPath(new File(mediaFromUri.getPath()).getParent());
                    this.selectedMediaId = mediaFromUri.getId();
                }
            }
        }
        Item item = this.album;
        ArrayList arrayList = this.mediaList;
        // With a known album id, the subclass list is used as is; a null list means
        // loadMediaFromStorage is called instead, leaving mediaList empty for now.
        if (item != null && !TextUtils.isEmpty(item.getId())) {
            ArrayList loadMediaList = loadMediaList();
            if (loadMediaList != null) {
                arrayList.addAll(loadMediaList);
            } else {
                loadMediaFromStorage();
            }
        } else if (AlbumFiles.hasStoragePermission(this)) {
            try {
                Intent intent2 = getIntent();
                if (intent2 != null) {
                    Uri data2 = intent2.getData();
                    if (data2 != null) {
                        this.fromIntentData = true;
                        String path = data2.getPath();
                        this.album = new Album();
                        if (!TextUtils.isEmpty(path)) {
                            // Paths under "/files" are mapped into FileUtils.filesDir, so
                            // "/files/a/b.jpg" becomes filesDir plus "/a/b.jpg". The entry is
                            // added only if the file exists and its canonical path stays inside
                            // filesDir.
                            if (path.startsWith("/files")) {
                                String str = FileUtils.filesDir.getAbsolutePath() + path.replaceFirst("/files", "");
                                File file = new File(str);
                                if (file.exists() && isInsideFilesDir(file)) {
                                    Item item2 = AlbumFiles.createItem(file);
                                    item2.setItemType(ItemType.NORMAL);
                                    item2.setPath(str);
                                    arrayList.add(item2);
                                }
                            } else {
                                // Any other path is shown straight from the Uri string, with an id
                                // taken from a new Random object's toString rather than from the
                                // media store.
                                this.isRawUri = true;
                                Media media = new Media();
                                media.setId(new Random().toString());
                                media.setItemType(ItemType.NORMAL);
                                media.setPath(data2.toString());
                                arrayList.add(media);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // an unreadable uri leaves the list as it is
            }
        }
        // No album from either source closes the activity; finish only schedules this, so
        // initViews and refreshUi still run below.
        if (this.album == null) {
            finish();
        } else {
            MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), this.album, arrayList);
            this.adapter = mediaPagerAdapter;
            binding.viewPager.setAdapter(mediaPagerAdapter);
            // An unknown or null selected id selects position 0.
            binding.viewPager.setCurrentItem(indexOfMediaId(this.selectedMediaId));
            // Skipped on an empty list, where get would throw.
            if (!arrayList.isEmpty()) {
                showMediaInfo((Media) arrayList.get(binding.viewPager.getCurrentItem()));
            }
        }
        initViews();
        refreshUi();
    }

    @Override
    public final void onLoadStarted() {
        // Remembers the id of the page being shown before a reload, so onMediaListLoaded can
        // return to the same item even if its position changes.
        if (this.mediaList == null || this.mediaList.isEmpty()) {
            return;
        }
        this.selectedMediaId = ((Media) this.mediaList.get(binding.viewPager.getCurrentItem())).getId();
    }

    @Override
    public final void onMediaListLoaded(ArrayList arrayList) {
        // A null or empty result is ignored and the current list kept.
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        ArrayList arrayList2 = this.mediaList;
        // Refilling in place keeps the list object the adapter was built with.
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        this.adapter.notifyDataSetChanged();
        // Without a remembered id, the pager stays at its current position.
        if (TextUtils.isEmpty(this.selectedMediaId) || arrayList2.isEmpty()) {
            return;
        }
        String str = this.selectedMediaId;
        ViewPager viewPager = binding.viewPager;
        int iIndexOfMediaId = indexOfMediaId(str);
        // Jumps without animation; if the remembered id now sits at index 5, the pager moves
        // straight to 5. Clearing the id afterwards stops later loads from jumping back.
        viewPager.setCurrentItem(iIndexOfMediaId, false);
        this.selectedMediaId = null;
        showMediaInfo((Media) arrayList2.get(binding.viewPager.getCurrentItem()));
    }

    // ottiene il Fragment corrente e applica il colore alla pagina
    public final void applyPageColor(int colorResId, boolean showExtraUi) {
        MediaPagerAdapter adapter = this.adapter;
        // Looks up the fragment registered for the current position; when none is registered, or
        // it is some other type, nothing changes.
        Fragment fragment = adapter.registeredFragments.get(binding.viewPager.getCurrentItem());
        if (fragment instanceof VideoPlayerFragment) {
            VideoPlayerFragment videoFragment = (VideoPlayerFragment) fragment;
            ((PullBackLayout) videoFragment.binding.pullBackLayout).setBackgroundColor(
                    ContextCompatHelper.getColor(this, colorResId));
            ((FrameLayout) videoFragment.binding.playerContainer).setBackgroundColor(
                    ContextCompatHelper.getColor(this, colorResId));
            // Only video pages toggle views: the preview image and the player are shown or hidden
            // together.
            if (showExtraUi) {
                ((ImageView) videoFragment.binding.previewImage).setVisibility(View.VISIBLE);
                ((PlayerView) videoFragment.binding.playerView).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) videoFragment.binding.previewImage).setVisibility(View.GONE);
                ((PlayerView) videoFragment.binding.playerView).setVisibility(View.GONE);
            }

        } else if (fragment instanceof PhotoFragment) {
            ((PullBackLayout) ((PhotoFragment) fragment).binding.photoPullBackLayout).setBackgroundColor(
                    ContextCompatHelper.getColor(this, colorResId)
            );

        } else if (fragment instanceof HideImageFragment) {
            ((PullBackLayout) ((HideImageFragment) fragment).binding.imagePullBackLayout).setBackgroundColor(
                    ContextCompatHelper.getColor(this, colorResId)
            );
        }
    }

    @Override
    public final void onPageScrolled(int i, float f) {
        // In slideshow mode the page gets one color and any video views are hidden; otherwise it
        // gets the normal color with video views shown.
        if (isSlideshowActive) {
            applyPageColor(2131099722, false);
        } else {
            applyPageColor(2131099721, true);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Position i indexes mediaList directly.
        showMediaInfo((Media) this.mediaList.get(i));
    }

    /**
     * Turns the current photo page by 90 degrees per call. Videos only get a toast, and pages that
     * are not active fragments are left alone.
     */
    public final void rotateCurrentImage() {
        if (getCurrentMedia() != null) {
            Media currentMedia = getCurrentMedia();
            if (currentMedia.getMediaType() != null) {
                if (getCurrentMedia().getMediaType() == MediaType.VIDEO) {
                    Toast.makeText(this, getString(2131886152), Toast.LENGTH_SHORT).show();
                    return;
                }
                MediaPagerAdapter adapter = this.adapter;
                Fragment fragment = adapter.registeredFragments.get(binding.viewPager.getCurrentItem());
                // Each fragment type keeps its own angle, mode for PhotoFragment and pageIndex for
                // HideImageFragment. Only an active fragment, as judged by isFragmentActive, is
                // rotated.
                if (fragment == null || !(fragment instanceof PhotoFragment) || !isFragmentActive(fragment)) {
                    if (fragment != null && (fragment instanceof HideImageFragment) && isFragmentActive(fragment)) {
                        HideImageFragment photoFragment2 = (HideImageFragment) fragment;
                        photoFragment2.pageIndex += 90;
                        // The angle runs 0, 90, 180, 270, 360; the next step gives 450, which
                        // exceeds 360 and resets to 0.
                        if (photoFragment2.pageIndex > 360) {
                            photoFragment2.pageIndex = 0;
                        }
                        ((SubsamplingScaleImageView) photoFragment2.binding.imageView).setRotation(photoFragment2.pageIndex);
                        return;
                    }
                    return;
                }
                PhotoFragment photoFragment = (PhotoFragment) fragment;
                photoFragment.mode += 90;
                // Same wrap as for HideImageFragment: 360 plus 90 exceeds the limit and resets to
                // 0.
                if (photoFragment.mode > 360) {
                    photoFragment.mode = 0;
                }
                ((PhotoView) photoFragment.binding.imageView).setRotation((float) photoFragment.mode);
            }
        }
    }

    public final Media getCurrentMedia() {
        // Null on an empty list; otherwise the entry at the pager's current position.
        if (this.mediaList == null || this.mediaList.isEmpty()) {
            return null;
        }
        return (Media) this.mediaList.get(binding.viewPager.getCurrentItem());
    }

    public final void showControlsDialog() {
        // Shows a full-width, non-cancelable dialog with a radio group whose changes go to
        // TimerChoiceListener.
        Dialog dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            // FEATURE_NO_TITLE must be requested before setContentView, which is why it comes
            // first; the transparent background lets the layout draw its own.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = LayoutInflater.from(this).inflate(2131558491, null, false);
        // Same lookup pattern as onCreate: missingId names the view being checked when a lookup
        // yields null.
        int missingId = 2131361941;
        ImageView closeButton = (ImageView) d_2.l(2131361941, view);
        if (closeButton != null) {
            missingId = 2131362001;
            if ((TextView) d_2.l(2131362001, view) != null) {
                missingId = 2131362511;
                if ((RadioButton) d_2.l(2131362511, view) != null) {
                    missingId = 2131362512;
                    if ((RadioButton) d_2.l(2131362512, view) != null) {
                        missingId = 2131362513;
                        if ((RadioButton) d_2.l(2131362513, view) != null) {
                            missingId = 2131362514;
                            if ((RadioButton) d_2.l(2131362514, view) != null) {
                                missingId = 2131362515;
                                if ((RadioButton) d_2.l(2131362515, view) != null) {
                                    missingId = 2131362520;
                                    RadioGroup radioGroup = (RadioGroup) d_2.l(2131362520, view);
                                    if (radioGroup != null) {
                                        missingId = 2131362540;
                                        // The radio buttons, the text view and this list only need
                                        // to exist; the binding keeps just the root, the close
                                        // button and the radio group.
                                        if ((RecyclerView) d_2.l(2131362540, view) != null) {
                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                            DialogAction dialogMediaBinding = new DialogAction(rootLayout, closeButton, radioGroup);
                                            dialog.setContentView(rootLayout);
                                            if (dialog.getWindow() != null) {
                                                dialog.getWindow().setLayout(-1, -2);
                                            }
                                            // Back presses and outside taps do not close the
                                            // dialog; the close button is the way out.
                                            dialog.setCancelable(false);
                                            // The dialog is not shown on a finishing or destroyed
                                            // activity, but the preference write and listeners
                                            // below still happen.
                                            if (!isFinishing() && !isDestroyed()) {
                                                dialog.show();
                                            }
                                            // A stored 0 or a missing "KEY_PREF_TRANSFORMER" in
                                            // "MyPref" is replaced by 1 through PrefsHelper before
                                            // any choice is made.
                                            if (getSharedPreferences("MyPref", 0).getInt("KEY_PREF_TRANSFORMER", 0) == 0) {
                                                PrefsHelper.putInt(this, 1, "KEY_PREF_TRANSFORMER");
                                            }
                                            radioGroup.setOnCheckedChangeListener(new TimerChoiceListener(this, dialogMediaBinding, dialog));
                                            closeButton.setOnClickListener(new DismissClickListener(dialog, 1));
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final int indexOfMediaId(String str) {
        // Linear scan returning the first matching position, or 0 when nothing matches, including
        // for a null id.
        for (int i = 0; i < this.mediaList.size(); i++) {
            Media media = (Media) this.mediaList.get(i);
            if (media.getId().equals(str)) {
                media.getWidth();
                return i;
            }
        }
        return 0;
    }

    public final void showControls() {
        // Does nothing outside a slideshow. Otherwise it restores the normal status bar, page and
        // root colors, shows the toolbar, buttons and bottom bar, and re-enables swiping.
        if (this.isSlideshowActive) {
            setSystemBarColor(ContextCompatHelper.getColor(this, 2131099721));
            applyPageColor(2131099721, true);
            binding.rootLayout.setBackgroundColor(
                    ContextCompatHelper.getColor(this, 2131099721));
            binding.slideshowLayout.setVisibility(View.GONE);

            binding.toolbarLayout.setVisibility(View.VISIBLE);
            binding.toolbarLayout.setBackgroundColor(
                    ContextCompatHelper.getColor(this, 2131099721));
            binding.backButton.setVisibility(View.VISIBLE);
            binding.backButton.setImageTintList(ColorStateList.valueOf(
                    ContextCompatHelper.getColor(this, 2131099734)));
            binding.titleText.setTextColor(ContextCompatHelper.getColor(this, 2131099734));
            binding.menuIcon.setVisibility(View.VISIBLE);
            binding.actionIcon.setVisibility(View.VISIBLE);
            binding.optionIcon.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.viewPager.setPagingEnabled(true);
            Toast.makeText(this, getString(2131886329), Toast.LENGTH_SHORT).show();
            if (this.timer != null) {
                this.timer.cancel();
            }
            // A null token removes every queued callback and message on the handler, not only the
            // slideshow's.
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
            // Cleared last, so onPageScrolled picks the normal colors from here on.
            this.isSlideshowActive = false;
        }
    }

    public final void markRefreshFlags() {
        // Marks six refresh flags true, with one asynchronous apply per key.
        PrefsHelper.edit(this).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
        PrefsHelper.edit(this).putBoolean("KEY_PREF_REFRESH_FOLDER_SUB_DATA", true).apply();
        PrefsHelper.edit(this).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER_DATA", true).apply();
        PrefsHelper.edit(this).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER", true).apply();
        PrefsHelper.edit(this).putBoolean("KEY_PREF_REFRESH_TRASH_FOLDER_DATA", true).apply();
        PrefsHelper.edit(this).putBoolean("KEY_PREF_REFRESH_RECOVER_DATA", true).apply();
    }

    /**
     * Called at the end of every loadMedia run.
     */
    public abstract void refreshUi();

    /**
     * Return the album's media, or null to have loadMediaFromStorage called instead.
     */
    public abstract ArrayList loadMediaList();

    public abstract void loadMediaFromStorage();

    /**
     * Called for the shown item after the first load, after each non-empty reload and on each page
     * change.
     */
    public abstract void showMediaInfo(Media media);

    /**
     * Called by loadMedia just before refreshUi, even when the activity is finishing.
     */
    public abstract void initViews();

    private static boolean isInsideFilesDir(File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so "/files/../x" fails the check. The
        // added separator stops a sibling such as ".../files2" from matching a base ".../files".
        // IO errors are thrown and absorbed by loadMedia's catch.
        String base = FileUtils.filesDir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    public static boolean isFragmentActive(Fragment fragment) {
        // True only for a fragment that is added, not detached, not being removed, has an activity
        // and a view, and is visible.
        return !fragment.isRemoving() && fragment.getActivity() != null && !fragment.isDetached() && fragment.isAdded() && fragment.getView() != null && fragment.isVisible();
    }

    public final void setSystemBarColor(int i) {
        // Sets the status bar color; on API levels above 34 it also asks for dark status bar icons
        // through the light-status-bar appearance.
        getWindow().setStatusBarColor(i);
        if (Build.VERSION.SDK_INT > 34) {
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            controller.setAppearanceLightStatusBars(true);
        }
    }

}
