/*
 * Full-screen pager for an album's media that hides its top and bottom bars and sends toolbar and
 * popup clicks through one switch in onClick. The media list is read from the shared AlbumCache by
 * album id, and reloads are requested from AlbumScanner with this activity as listener. When a
 * file is added or items are removed, both the local mediaList and the cached list are updated so
 * they stay aligned. showMediaInfo records in rotation whether the current item is a video, and
 * the more-popup reads it later to choose its entries. Picker screens are opened through launchers
 * registered at construction, whose results go to ImagePagerResultHandler3.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import cache.AlbumCache;
import databinding.MorePopupBinding;
import app.model.ItemType;
import types.MediaType;
import app.listener.AlbumsChangedListener;
import app.album.AlbumScanner;
import prefs.PrefsHelper;
import storage.AlbumFiles;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import app.dialog.MediaManager;
import app.dialog.SelectionState;
import app.dialog.SmallFileCopyTask;
import app.sticker.StickerFactory;

public class ImagePagerHideActivity extends MediaViewerActivity implements View.OnClickListener, AlbumsChangedListener {

    public static final int DEFAULT_ACTION = 0;
    /**
     * Deleted in onDestroy when non-null, before FileUtils.clearTemp runs.
     */
    public File tempFile;
    /**
     * Copied into the favourite checkbox each time the more-popup is built; checkbox changes go to
     * CheckedChangeListener, not back into this field here.
     */
    public boolean checked = false;
    /**
     * Launchers are field initialisers, so they are registered while the activity is constructed,
     * before it starts, as AndroidX requires. All three share ImagePagerResultHandler3 with a
     * different index (0, 1, 2) in declaration order.
     */
    public final androidx.activity.result.ActivityResultLauncher mediaPickerLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.fragment.app.S_2(3), new ImagePagerResultHandler3(this, 0));
    /**
     * Launched by the album-picker case in onClick, with action 7 in the intent.
     */
    public final androidx.activity.result.ActivityResultLauncher albumPickerLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.fragment.app.S_2(3), new ImagePagerResultHandler3(this, 1));
    /**
     * Launched by openHideAlbumPicker for both hide-picker actions, 1 and 2.
     */
    public final androidx.activity.result.ActivityResultLauncher folderPickerLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.fragment.app.S_2(3), new ImagePagerResultHandler3(this, 2));


    @Override
    public final ArrayList loadMediaList() {
        ArrayList arrayList = null;
        if (album != null && !TextUtils.isEmpty(this.album.getId())) {
            AlbumCache albumCache = AlbumCache.getInstance();
            String id = this.album.getId();
            WeakHashMap weakHashMap = (WeakHashMap) albumCache.map;
            if (weakHashMap.containsKey(id)) {
                arrayList = (ArrayList) weakHashMap.get(id);
            }
        }
        return arrayList;
    }

    @Override
    public final void refreshUi() {
        // 8 is View.GONE, so both bars are taken out of the layout rather than just made
        // invisible.
        this.binding.topBar.setVisibility(8);
        this.binding.bottomBar.setVisibility(8);
    }

    @Override
    public final void showMediaInfo(final Media media) {

        // rotation works as a type flag: 1 for video, 2 for anything else. The more-popup case in
        // onClick shows videoItem for 1 and photoItem otherwise.
        if (media.getMediaType() == MediaType.VIDEO) {

            rotation = 1;
        } else {

            rotation = 2;
        }
        this.binding.titleText.setText(media.getName());
    }

    @Override
    public final void initViews() {
        LinearLayout linearLayout = (LinearLayout) this.binding.layoutBanner.root;
        MyApplication.getInstance().showBanner(this, linearLayout);
        // Every toolbar button shares this activity's onClick, which dispatches on view id.
        this.binding.backButton.setOnClickListener(this);
        this.binding.infoButton.setOnClickListener(this);
        this.binding.shareButton.setOnClickListener(this);
        this.binding.editButton.setOnClickListener(this);
        this.binding.moreButton.setOnClickListener(this);
        this.binding.deleteButton.setOnClickListener(this);
        ViewPager viewPager = this.binding.pager;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public final void loadMediaFromStorage() {
        try {
            // The isFrom extra picks the load mode: a case-insensitive match on TYPE_PHOTOS gives
            // 6, an exact match on TYPE_VIDEOS gives 7, and any other non-empty value gives 5. A
            // missing or empty extra requests nothing. Each request is keyed "dataChanged_" plus
            // the album id.
            String stringExtra = getIntent().getStringExtra("isFrom");

            if (stringExtra != null && !stringExtra.isEmpty()) {
                if (stringExtra.equalsIgnoreCase(SelectionState.TYPE_PHOTOS)) {
                    AlbumScanner.instance.requestLoad("dataChanged_" + album.getId(), album, 6, this);
                } else if (stringExtra.equals(SelectionState.TYPE_VIDEOS)) {
                    AlbumScanner.instance.requestLoad("dataChanged_" + album.getId(), album, 7, this);
                } else {
                    AlbumScanner.instance.requestLoad("dataChanged_" + album.getId(), album, 5, this);
                }
            }
        } catch (Exception e) {
            // Any failure here, including a null album, is only logged and no load is requested.
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when no popup exists or it is already hidden, so every popup action can call it
     * unconditionally.
     */
    public final void dismissPopup() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    /**
     * The first parameter serves only as the intent's context. The action code (1 or 2 from
     * onClick) goes in extra_action_picker, and the subtitle is "1 " plus a string resource, for
     * the single current item. The result comes back through folderPickerLauncher.
     */
    public final void openHideAlbumPicker(ImagePagerHideActivity imagePagerActivityHidden, int i) {
        Intent intent1 = new Intent(imagePagerActivityHidden, HideAlbumPickerActivity.class);
        intent1.putExtra("extra_action_picker", i);
        intent1.putExtra("sub_title", "1 " + getString(2131886295));
        folderPickerLauncher.launch(intent1);
    }

    public final void editMedia(final Media media) {
        // Checks run in a fixed order and the first one that fails ends the method. Missing
        // document access triggers a request. Next, a size over 104857600 bytes (100 × 1024 ×
        // 1024) shows a toast with that limit formatted. Then a size above the free space at the
        // path shows the default toast. Only after that does the media type decide. Example: a
        // 150000000-byte photo stops at the size check.
        try {
            if (FileUtils.needsDocumentAccess(this, media.getPath()) && AlbumFiles.findDocumentFile(this, new File(media.getPath())) == null) {
                AlbumFiles.requestAccess(this, media.getPath());
            } else if (media.getSize() > 104857600L) {
                DialogHelper.getInstance().showToast(this, getString(2131886414, com.bumptech.glide.d_2.n(104857600L)), Toast.LENGTH_LONG);
            } else if (media.getSize() > FileUtils.getAvailableSpace(media.getPath())) {
                DialogHelper.getInstance().showDefaultToast(this);
            } else if (media.getMediaType() == MediaType.PHOTO) {
                runAction(new EditMediaCallback(this, media, 0));
            } else if (media.getMimeType().equalsIgnoreCase("video/mp4") || media.getMimeType().equalsIgnoreCase("video/m4v") || media.getMimeType().equalsIgnoreCase("video/3gp")) {
                runAction(new EditMediaCallback(this, media, 1));
            } else {
                Toast.makeText(this, getResources().getString(2131886219), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the new item to the activity's own mediaList, then stores that same list under the
     * album id, so the cache and pager share one list afterwards.
     */
    public final void addMediaFile(final File file) {
        try {
            Item createItem = AlbumFiles.createItem(file);

            ArrayList mediaList1 = mediaList;
            mediaList1.add(createItem);
            com.bumptech.glide.d_2.F(mediaList1);


            AlbumCache.getInstance().put(album.getId(), mediaList1);
            // The adapter is notified before indexOfMediaId and setCurrentItem, so the pager
            // already counts the new page when it jumps there; false turns off smooth scrolling.
            adapter.notifyDataSetChanged();
            String id = createItem.getId();
            ViewPager viewPager = binding.pager;
            int position = indexOfMediaId(id);
            viewPager.setCurrentItem(position, false);

            // After jumping, the selection id is cleared, markRefreshFlags runs, and both
            // hide-folder refresh preference keys are set to true in two separate edits.
            selectedMediaId = null;
            markRefreshFlags();
            PrefsHelper.getPreferences(this).edit().putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER_DATA", true).apply();
            PrefsHelper.getPreferences(this).edit().putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Toolbar buttons and more-popup items all land here. Each case matches one view id, and
        // cases for popup items call dismissPopup first.
        switch (view.getId()) {

            case 2131361945 -> {
                // copy the current media path to the clipboard
                dismissPopup();
                try {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copypath", getCurrentMedia().getPath()));
                    Toast.makeText(this, getCurrentMedia().getPath(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 2131361946 -> {
                dismissPopup();
                openHideAlbumPicker(this, 2);
            }
            case 2131361949 -> {
                try {
                    Media currentMedia3 = getCurrentMedia();
                    // A null current media leaves the switch without deleting.
                    if (currentMedia3 == null) break;


                    // Trash albums show a confirmation first; other albums call deleteSelected
                    // directly with false as its last argument.
                    if (album.getItemType() == ItemType.TRASH) {
                        MediaManager.getInstance().showDeleteConfirm(this, MediaManager.singleMap(currentMedia3), this);
                    } else {
                        MediaManager.getInstance().deleteSelected(this, MediaManager.singleMap(currentMedia3), this, false);
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            }
            case 2131361950 -> {

                dismissPopup();


                // Passes the current media and album under extra_media and extra_album, the keys
                // InfoActivity reads in onCreate.
                Intent intent4 = new Intent(this, InfoActivity.class);
                intent4.putExtra("extra_media", getCurrentMedia());
                intent4.putExtra("extra_album", album);
                startActivity(intent4);
            }
            case 2131361952 -> {
                try {
                    Media currentMedia2 = getCurrentMedia();
                    if (currentMedia2 != null) {

                        editMedia(currentMedia2);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            case 2131361965 -> {

                ImageView imageView3 = this.binding.moreButton;
                PopupWindow popupWindow = this.popupWindow;
                // Any earlier popup is dismissed so only one is ever anchored to the more button.
                if (popupWindow != null && popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                }

                MorePopupBinding itemMoreBinding = MorePopupBinding.inflate(LayoutInflater.from(this));

                // -2 is WRAP_CONTENT for both sizes. Focusable plus outside-touchable lets a tap
                // outside the popup close it.
                this.popupWindow = new PopupWindow((RelativeLayout) itemMoreBinding.root, -2, -2, false);
                this.popupWindow.setTouchable(true);
                this.popupWindow.setFocusable(true);
                this.popupWindow.setOutsideTouchable(true);
                this.popupWindow.showAsDropDown(imageView3);

                // rotation was set by showMediaInfo, with 1 meaning video.
                int type = rotation;


                TextView photoItem = (TextView) itemMoreBinding.photoItem;
                TextView videoItem = (TextView) itemMoreBinding.videoItem;
                if (type == 1) {
                    videoItem.setVisibility(View.VISIBLE);
                    photoItem.setVisibility(View.GONE);
                } else {
                    videoItem.setVisibility(View.GONE);
                    photoItem.setVisibility(View.VISIBLE);
                }

                // In this popup the open entry is always shown, while hide, rename and edit are
                // always hidden.
                TextView openItem = (TextView) itemMoreBinding.openItem;
                openItem.setVisibility(View.VISIBLE);
                TextView hideItem = (TextView) itemMoreBinding.hideItem;
                hideItem.setVisibility(View.GONE);
                TextView renameItem = (TextView) itemMoreBinding.renameItem;
                renameItem.setVisibility(View.GONE);
                TextView editItem = (TextView) itemMoreBinding.editItem;
                editItem.setVisibility(View.GONE);
                boolean isChecked = checked;

                CheckBox favoriteCheck = (CheckBox) itemMoreBinding.favoriteCheck;
                favoriteCheck.setChecked(isChecked);
                ((TextView) itemMoreBinding.shareItem).setOnClickListener(this);
                ((TextView) itemMoreBinding.openWithItem).setOnClickListener(this);
                // Popup entries reuse this activity's onClick, so their ids are handled by the
                // same switch.
                photoItem.setOnClickListener(this);
                ((TextView) itemMoreBinding.deleteItem).setOnClickListener(this);
                videoItem.setOnClickListener(this);
                ((TextView) itemMoreBinding.infoItem).setOnClickListener(this);
                openItem.setOnClickListener(this);

                // The favourite checkbox uses its own listener, with index 3, instead of onClick.
                favoriteCheck.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));

            }
            case 2131361971 -> {
                try {
                    dismissPopup();
                    Intent intent3 = new Intent(this, AlbumPickerActivity.class);
                    // Action 7 is sent to AlbumPickerActivity, and its result is handled by
                    // albumPickerLauncher's handler.
                    intent3.putExtra("extra_action_picker", 7);
                    albumPickerLauncher.launch(intent3);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }

            }
            case 2131361972 -> {
                dismissPopup();
                openHideAlbumPicker(this, 1);
            }
            case 2131361985 -> {
                try {
                    dismissPopup();
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Uri parse2 = Uri.parse(getCurrentMedia().getPath());
                    intent.setDataAndType(parse2, "video/*");
                    startActivity(intent);
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
            }
            case 2131361992 -> {
                rotateCurrentImage();
            }
            case 2131361995 -> {
                dismissPopup();
                try {
                    // Builds an AlbumClickListener with mode 0 and the current path, then hands it
                    // to StickerFactory to run.
                    AlbumClickListener dataOnClickListener = new AlbumClickListener(0, getCurrentMedia().getPath(), this);

                    StickerFactory.getInstance().executeTask(dataOnClickListener);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            case 2131361996 -> {
                // duplicate the current media
                Media currentMedia = getCurrentMedia();
                if (currentMedia != null) {
                    // Uses the same 104857600-byte limit as editMedia, but with a different
                    // message. Smaller files are copied by SmallFileCopyTask with an n_2 callback
                    // built with index 9.
                    if (currentMedia.getSize() > 104857600L) {
                        DialogHelper.getInstance().showToast(this, getString(2131886415, com.bumptech.glide.d_2.n(104857600L)), Toast.LENGTH_LONG);
                    } else {
                        MediaManager mediaManager = MediaManager.getInstance();
                        androidx.core.app.n_2 copyCallback = new androidx.core.app.n_2(this, 9);
                        new SmallFileCopyTask(this, mediaManager.singleMap(currentMedia), copyCallback).execute();
                    }
                }
            }
            case 2131361998 -> {
                showControlsDialog();
            }
            default -> {
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The temporary file is deleted before super.onDestroy, and the result of delete is
        // ignored.
        File file = tempFile;
        if (file != null) {
            file.delete();
        }
        FileUtils.clearTemp();
        super.onDestroy();
    }

    @Override
    public final void onAlbumsChanged(ArrayList arrayList) {
        // The local variable shadows the field. The removed items are taken out of both the
        // activity list and the cached list for the album. After addMediaFile these are the same
        // object, so the second removeAll then finds nothing left to remove.
        ArrayList mediaList = this.mediaList;
        try {
            mediaList.removeAll(arrayList);


            AlbumCache albumCache = AlbumCache.getInstance();
            String id = album.getId();
            WeakHashMap weakHashMap = (WeakHashMap) albumCache.map;
            if (weakHashMap.containsKey(id)) {
                ((ArrayList) weakHashMap.get(id)).removeAll(arrayList);
            }
            adapter.notifyDataSetChanged();
            markRefreshFlags();
            // Once the last item is gone, the activity finishes with its transition instead of
            // showing an empty pager.
            if (mediaList.size() == 0) {
                androidx.core.app.ActivityCompat.finishAfterTransition(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
