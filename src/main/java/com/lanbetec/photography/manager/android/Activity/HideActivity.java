/*
 * Hosts a three-tab screen (photos, videos, albums) for albums of PRIVACY item type, placing one
 * fragment at a time in the fl_folder container. onCreate checks and binds every required view,
 * highlights the photos tab and shows the photos fragment. In onClick, tab taps call
 * updateTabSelection and then either showMediaFragment or a direct folder-fragment transaction.
 * The folderFragment and mediaFragment fields hold the last fragment of each kind, and
 * isFragmentActive decides which one the back and menu actions apply to. The menu and add paths
 * share one popupWindow field, and each path dismisses any popup still showing before it builds a
 * new one.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;

import compat.ContextCompatHelper;
import app.databinding.ActivityHideBinding;
import app.dialog.SelectionState;
import app.folder.HideFolderFragment;
import app.folder.HideMediaListFragment;
import app.font.FontUtils;
import app.menu.AlbumBinding;
import app.model.ItemType;
import app.popup.DialogBinding;
import prefs.PrefsHelper;

/**
 * Also serves as a View.OnClickListener; onClick handles the back, menu and add buttons and the
 * three tab layouts by view id.
 */
public class HideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate after every required view is found. updateTabSelection,
     * showMediaFragment and onClick all dereference it, so they must not run before onCreate
     * completes.
     */
    public ActivityHideBinding binding;

    /**
     * Shared by the iv_menu and iv_add paths. Each path dismisses it if it is showing and then
     * replaces it, so opening one popup closes the other instead of stacking them.
     */
    public PopupWindow popupWindow;

    /**
     * Assigned in the albums-tab branch and kept after another tab replaces that fragment, so a
     * non-null value does not mean the fragment is on screen. This is why onClick pairs each null
     * check with isFragmentActive.
     */
    public HideFolderFragment folderFragment;
    /**
     * showMediaFragment replaces it with a new instance on every photos or videos selection. Like
     * folderFragment, it may still point to a fragment that is no longer shown.
     */
    public HideMediaListFragment mediaFragment;

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView attaches it only after every
        // lookup below succeeds.
        View root = getLayoutInflater().inflate(2131558438, null, false);
        // Bind the required views in order; the first missing one is reported by its resource name
        int missingId = 2131361934;
        // missingId is updated before each lookup. When a lookup gives null, control drops out of
        // every nested if to the throw at the end, which names that view. Example: if iv_add is
        // absent, missingId holds R.id.iv_add when the throw runs.
        ImageView navigationButton = (ImageView) com.bumptech.glide.d_2.l(2131361934, root);
        if (navigationButton != null) {
            missingId = R.id.iv_back;
            // iv_back is only checked for presence and not kept. ll_albums, ll_photo, ll_video and
            // the view with id 2131362774 are handled the same way.
            if ((ImageView) com.bumptech.glide.d_2.l(R.id.iv_back, root) != null) {
                missingId = R.id.iv_add;
                ImageView addButton = (ImageView) com.bumptech.glide.d_2.l(R.id.iv_add, root);
                if (addButton != null) {
                    missingId = R.id.iv_menu;
                    ImageView menuButton = (ImageView) com.bumptech.glide.d_2.l(R.id.iv_menu, root);
                    if (menuButton != null) {
                        missingId = 2131362032;
                        CheckBox checkBox = (CheckBox) com.bumptech.glide.d_2.l(2131362032, root);
                        if (checkBox != null) {
                            missingId = R.id.fl_folder;
                            FrameLayout fragmentContainer = (FrameLayout) com.bumptech.glide.d_2.l(R.id.fl_folder, root);
                            if (fragmentContainer != null) {
                                missingId = R.id.ll_albums;
                                if ((LinearLayout) com.bumptech.glide.d_2.l(R.id.ll_albums, root) != null) {
                                    missingId = R.id.ll_photo;
                                    if ((LinearLayout) com.bumptech.glide.d_2.l(R.id.ll_photo, root) != null) {
                                        missingId = 2131362351;
                                        LinearLayout headerLayout = (LinearLayout) com.bumptech.glide.d_2.l(2131362351, root);
                                        if (headerLayout != null) {
                                            missingId = 2131362354;
                                            LinearLayout tabsLayout = (LinearLayout) com.bumptech.glide.d_2.l(2131362354, root);
                                            if (tabsLayout != null) {
                                                missingId = R.id.ll_video;
                                                if ((LinearLayout) com.bumptech.glide.d_2.l(R.id.ll_video, root) != null) {
                                                    missingId = 2131362751;
                                                    TextView folderTabText = (TextView) com.bumptech.glide.d_2.l(2131362751, root);
                                                    if (folderTabText != null) {
                                                        missingId = 2131362763;
                                                        TextView photoTabText = (TextView) com.bumptech.glide.d_2.l(2131362763, root);
                                                        if (photoTabText != null) {
                                                            missingId = 2131362774;
                                                            if ((TextView) com.bumptech.glide.d_2.l(2131362774, root) != null) {
                                                                missingId = 2131362776;
                                                                TextView titleText = (TextView) com.bumptech.glide.d_2.l(2131362776, root);
                                                                if (titleText != null) {
                                                                    missingId = 2131362783;
                                                                    TextView videoTabText = (TextView) com.bumptech.glide.d_2.l(2131362783, root);
                                                                    if (videoTabText != null) {
                                                                        missingId = 2131362802;
                                                                        View folderIndicator = com.bumptech.glide.d_2.l(2131362802, root);
                                                                        if (folderIndicator != null) {
                                                                            missingId = 2131362807;
                                                                            View photoIndicator = com.bumptech.glide.d_2.l(2131362807, root);
                                                                            if (photoIndicator != null) {
                                                                                missingId = 2131362811;
                                                                                View videoIndicator = com.bumptech.glide.d_2.l(2131362811, root);
                                                                                if (videoIndicator != null) {
                                                                                    // The layout root must be a RelativeLayout; any
                                                                                    // other root type throws ClassCastException here,
                                                                                    // even after all lookups have succeeded.
                                                                                    RelativeLayout rootLayout = (RelativeLayout) root;
                                                                                    // The views found above are passed in lookup order,
                                                                                    // and later code reads them back through the
                                                                                    // binding's named fields.
                                                                                    binding = new ActivityHideBinding(rootLayout, navigationButton,
                                                                                            addButton, menuButton, checkBox, fragmentContainer,
                                                                                            headerLayout, tabsLayout, folderTabText, photoTabText,
                                                                                            titleText, videoTabText, folderIndicator,
                                                                                            photoIndicator, videoIndicator);
                                                                                    setContentView(rootLayout);
                                                                                    // This must follow setContentView because
                                                                                    // findViewById searches the content view set there.
                                                                                    // ll_ads is not among the checked views, so its
                                                                                    // lookup result goes to showBanner unchecked.
                                                                                    MyApplication.getInstance().showBanner(this, (ViewGroup) findViewById(R.id.ll_ads));
                                                                                    // Registered with the activity as lifecycle owner,
                                                                                    // so the callback is active only while the activity
                                                                                    // is at least started and is removed when the
                                                                                    // activity is destroyed.
                                                                                    getOnBackPressedDispatcher()
                                                                                            .addCallback(
                                                                                                    this,
                                                                                                    new androidx.fragment.app.M_2(this, 8));
                                                                                    // The navigation button gets its own
                                                                                    // HideMenuItemClickListener with code 6 rather than
                                                                                    // this activity's onClick.
                                                                                    binding.navigationButton.setOnClickListener(
                                                                                            new HideMenuItemClickListener(this, 6));
                                                                                    // Highlights the photos tab before the photos
                                                                                    // fragment is shown, so the first highlight and the
                                                                                    // first content agree.
                                                                                    updateTabSelection(binding.photoTabText, binding.photoIndicator);

                                                                                    // Show the photos tab by default
                                                                                    showMediaFragment(
                                                                                            SelectionState.TYPE_PHOTOS,
                                                                                            createHideAlbum(),
                                                                                            "PHOTO_FRAGMENT");
                                                                                    binding.checkBox
                                                                                            .setOnCheckedChangeListener(
                                                                                                    new CheckedChangeListener(
                                                                                                            this, 0));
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
        // Reached only when some lookup above returned null; getResourceName turns missingId into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Resets all three tabs to the unselected look, then styles the given pair as selected. The
     * order matters: doing the reset last would undo the highlight. Example: for the video tab,
     * all three indicators become INVISIBLE, then videoIndicator becomes VISIBLE and videoTabText
     * gets the selected color and font.
     */
    public final void updateTabSelection(TextView selectedText, View selectedBar) {
        binding.photoIndicator.setVisibility(View.INVISIBLE);
        binding.videoIndicator.setVisibility(View.INVISIBLE);
        binding.folderIndicator.setVisibility(View.INVISIBLE);

        selectedBar.setVisibility(View.VISIBLE);
        // Color 2131099747 and font 2131296258 are applied to every tab as the unselected style;
        // color 2131100266 and font 2131296257 below go only to the selected text.
        binding.photoTabText.setTextColor(ContextCompatHelper.getColor(this, 2131099747));
        binding.videoTabText.setTextColor(ContextCompatHelper.getColor(this, 2131099747));
        binding.folderTabText.setTextColor(ContextCompatHelper.getColor(this, 2131099747));
        binding.photoTabText.setTypeface(FontUtils.getFont(this, 2131296258));
        binding.videoTabText.setTypeface(FontUtils.getFont(this, 2131296258));
        binding.folderTabText.setTypeface(FontUtils.getFont(this, 2131296258));

        selectedText.setTextColor(ContextCompatHelper.getColor(this, 2131100266));
        selectedText.setTypeface(FontUtils.getFont(this, 2131296257));
    }

    /**
     * Returns a new Album on each call, with the fixed id hidePictureID and PRIVACY item type. The
     * video branch of onClick builds the same shape inline, with id hideVideoID and the same name
     * string.
     */
    public final Album createHideAlbum() {
        Album album = new Album();
        album.setId("hidePictureID");
        album.setName(getString(2131886537));
        album.setItemType(ItemType.PRIVACY);
        return album;
    }

    /**
     * Builds a fresh HideMediaListFragment for the given mode and album and puts it in fl_folder,
     * discarding whatever fragment was there. The tag tells the photos and videos instances apart
     * in the FragmentManager.
     */
    public final void showMediaFragment(String mode, Album album, String tag) {
        // The add button is hidden for both media tabs; the albums-tab branch in onClick does not
        // go through here and leaves the button's visibility as it is.
        binding.addButton.setVisibility(View.GONE);

        Bundle args = new Bundle();
        // Stored under extra_album, the same key HideAlbumPickerActivity uses when it returns its
        // chosen album.
        args.putParcelable("extra_album", album);

        // Reassigning mediaFragment here is what lets the back and menu branches of onClick find
        // the current media list.
        mediaFragment = new HideMediaListFragment(mode, true);
        mediaFragment.setArguments(args);

        androidx.fragment.app.FragmentManager fm
                = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction tx
                = fm.beginTransaction();

        tx.replace(R.id.fl_folder, mediaFragment, tag);
        // commit is asynchronous, so the fragment is not yet added when this returns. If it is
        // called after the activity's state has been saved, commit throws IllegalStateException.
        tx.commit();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; ids outside these cases are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                // The folder fragment wins when both could qualify. isFragmentActive is needed
                // because the field may still hold a fragment that has been replaced.
                if (folderFragment != null && isFragmentActive(folderFragment)) {
                    folderFragment.resetSelection();
                } else if (mediaFragment != null && isFragmentActive(mediaFragment)) {
                    HideMediaListFragment fragment = mediaFragment;
                    // SelectionState is cleared statically before the fragment redraws, so
                    // updateSelectionUi works from the empty state.
                    SelectionState.clearState();
                    fragment.updateSelectionUi();
                }
                break;
            case R.id.iv_menu:
                // Opens one of two menus: a three-item menu for the albums view or a DialogBinding
                // menu for the media view. If neither fragment is active, nothing opens.
                if (folderFragment != null && isFragmentActive(folderFragment)) {
                    ImageView anchor = binding.menuButton;
                    // Dismissing first keeps a repeated tap from stacking popups on the same
                    // anchor.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    View optionsLayout =
                            LayoutInflater.from(HideActivity.this)
                                    .inflate(2131558610, null, false);
                    int missingId = R.id.tv_menu_pw;
                    TextView pwItem = (TextView) com.bumptech.glide.d_2.l(R.id.tv_menu_pw, optionsLayout);
                    if (pwItem != null) {
                        missingId = R.id.tv_edit_pw;
                        TextView editPwItem =
                                (TextView) com.bumptech.glide.d_2.l(R.id.tv_edit_pw, optionsLayout);
                        if (editPwItem != null) {
                            missingId = R.id.tv_remove_pw;
                            TextView removeItem = (TextView) com.bumptech.glide.d_2.l(R.id.tv_remove_pw, optionsLayout);
                            if (removeItem != null) {
                                // The inflated root must be a RelativeLayout. Making it focusable
                                // and outside-touchable lets a tap outside it, or the back key,
                                // close the popup.
                                popupWindow = new PopupWindow((RelativeLayout) optionsLayout,
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                                popupWindow.setTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.showAsDropDown(anchor);
                                if (folderFragment != null) {
                                    // The remove item is offered only when zero or one album is
                                    // selected; for example, with two selected albums it is GONE.
                                    if (folderFragment.selectedAlbums.size() > 1) {
                                        removeItem.setVisibility(View.GONE);
                                    } else {
                                        removeItem.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Each of the three items gets its own listener instance with its
                                // own code: remove 0, tv_menu_pw 3, tv_edit_pw 4.
                                removeItem.setOnClickListener(
                                        new HideMenuItemClickListener(
                                                this, 0));
                                pwItem.setOnClickListener(
                                        new HideMenuItemClickListener(
                                                this, 3));
                                editPwItem.setOnClickListener(
                                        new HideMenuItemClickListener(
                                                this, 4));
                                // Leaves the switch once the popup is wired; falling out of the
                                // nested ifs instead reaches the throw below.
                                break;
                            }
                        }
                    }
                    // Thrown when one of the three menu items is absent, naming the first one
                    // missing in the order checked.
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(optionsLayout.getResources().getResourceName(missingId)));
                } else if (mediaFragment != null && isFragmentActive(mediaFragment)) {
                    ImageView anchor = binding.menuButton;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // Its positional fields are cast at each use: first as the popup root, and
                    // second to sixth as TextViews, each with its own listener code.
                    DialogBinding menuBinding =
                            DialogBinding.inflate(
                                    LayoutInflater.from(HideActivity.this));
                    popupWindow =
                            new PopupWindow(
                                    (RelativeLayout) menuBinding.first, ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAsDropDown(anchor);
                    ((TextView) menuBinding.sixth).setOnClickListener(
                            new HideMenuItemClickListener(
                                    this, 7));
                    ((TextView) menuBinding.third).setOnClickListener(
                            new HideMenuItemClickListener(
                                    this, 8));
                    ((TextView) menuBinding.second).setOnClickListener(
                            new HideMenuItemClickListener(
                                    this, 9));
                    ((TextView) menuBinding.fifth).setOnClickListener(
                            new HideMenuItemClickListener(
                                    this, 1));
                    ((TextView) menuBinding.fourth).setOnClickListener(
                            new HideMenuItemClickListener(
                                    this, 2));
                }
                break;
            case R.id.iv_add:
                ImageView anchor = binding.addButton;
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Builds the add popup from AlbumBinding; its header text is hidden and its
                // options depend on the saved layout type.
                AlbumBinding menuBinding = AlbumBinding.inflate(LayoutInflater.from(this));
                popupWindow = new PopupWindow((RelativeLayout) menuBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(anchor);
                ((TextView) menuBinding.headerText).setVisibility(View.GONE);
                // The saved layout type, defaulting to 0 when unset. The column option is shown
                // only for 0; for example, a stored 1 hides columnOption, though its click
                // listener is still attached below.
                int saveViewType =
                        PrefsHelper.getPrefs(this).getInt("KEY_PREF_HIDE_FOLDER_LAYOUT_TYPE", 0);

                if (saveViewType == 0) {
                    ((LinearLayout) menuBinding.columnOption).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) menuBinding.columnOption).setVisibility(View.GONE);
                }
                ((LinearLayout) menuBinding.viewTypeOption).setOnClickListener(
                        new HideMenuItemClickListener(
                                this, 5));
                ((LinearLayout) menuBinding.sortOption).setOnClickListener(
                        new HidePopupClickListener(
                                this, this, binding.addButton, 0));
                ((LinearLayout) menuBinding.columnOption).setOnClickListener(
                        new HidePopupClickListener(
                                this, this, binding.addButton, 1));
                break;
            case R.id.ll_albums:
                // Unlike the media tabs, this branch creates its fragment inline rather than
                // through showMediaFragment, so no arguments bundle is set and the add button's
                // visibility is not changed.
                updateTabSelection(binding.folderTabText, binding.folderIndicator);

                // A new HideFolderFragment is created on every tap. mediaFragment keeps pointing
                // to the replaced media fragment, which isFragmentActive rejects once that
                // fragment is removed.
                folderFragment = new HideFolderFragment();
                androidx.fragment.app.FragmentManager fm =
                        getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction tx =
                        fm.beginTransaction();
                tx.replace(R.id.fl_folder, folderFragment, "FOLDER_FRAGMENT");
                tx.commit();
                break;
            case R.id.ll_photo:
                updateTabSelection(binding.photoTabText, binding.photoIndicator);
                // Creates a new album and fragment even if photos is already the visible tab.
                showMediaFragment(
                        SelectionState.TYPE_PHOTOS,
                        createHideAlbum(),
                        "PHOTO_FRAGMENT");
                break;
            case R.id.ll_video:
                updateTabSelection(binding.videoTabText, binding.videoIndicator);
                // The video album is built inline with id hideVideoID; its name uses the same
                // string resource as the photos album.
                String videoMode = SelectionState.TYPE_VIDEOS;
                Album videoAlbum = new Album();
                videoAlbum.setId("hideVideoID");
                videoAlbum.setName(getString(2131886537));
                videoAlbum.setItemType(ItemType.PRIVACY);
                showMediaFragment(
                        videoMode,
                        videoAlbum,
                        "VIDEO_FRAGMENT");
                break;
        }
    }

    /**
     * Returns true only for a fragment that is actually on screen. It returns false for null, and
     * while the fragment is being removed, has no activity, is detached, is not added, has no view
     * or is not visible. The checks short-circuit in that order.
     */
    public static boolean isFragmentActive(Fragment fragment) {
        return fragment != null && !fragment.isRemoving() && fragment.getActivity() != null && !fragment.isDetached() && fragment.isAdded() && fragment.getView() != null && fragment.isVisible();
    }
}
