/*
 * Shows an album's media one item at a time in a ViewPager and handles the per-item actions of the
 * bottom bar and the more popup. The inherited MediaViewerActivity flow calls the overridden hooks
 * to fetch the list from AlbumCache, adjust the controls, show per-item info and reload.
 * showMediaInfo stores a mode in the inherited rotation field, and that mode later decides which
 * popup entries appear. Edits, album picks and deferred actions go out through four result
 * launchers. Removals come back through onAlbumsChanged, which prunes the list and cache and
 * finishes when nothing is left, and the content observer registered in refreshUi is released in
 * onDestroy.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.ads.BannerAdListener;
import cache.AlbumCache;
import app.binding.DialogBinding;
import app.config.MediaDatabase;
import app.config.MediaLoaderFactory;
import app.config.MediaQuery;
import app.dialog.DialogHelper;
import app.dialog.DismissClickListener;
import app.dialog.FileUtils;
import app.dialog.MediaManager;
import app.dialog.MediaTransferTask;
import app.dialog.SelectionState;
import app.files.AlbumFiles;
import app.listener.AlbumsChangedListener;
import app.popup.PopupMenuBinding;
import prefs.PrefsHelper;
import app.album.AlbumScanner;
import app.model.ItemType;
import types.MediaType;

import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

/**
 * onAlbumsChanged implements AlbumsChangedListener and removes the given items from the pager; the
 * activity also passes itself as the last argument to the MediaTransferTask, MediaManager and
 * AlbumScanner calls below.
 */
public class ImagePagerActivity extends MediaViewerActivity implements View.OnClickListener, AlbumsChangedListener {

    public static final int DEFAULT_ACTION = 0;

    // Checked state applied to the popup's favorite checkbox
    public boolean checked = false;

    // URI awaiting processing; cleared once its media has been loaded
    public Uri pendingUri;


    // Observer: monitors changes on the media content URIs
    public final ImagePagerObserver mediaObserver = new ImagePagerObserver(this, new Handler());


    // Result launcher handled by ImagePagerResultHandler2
    public final androidx.activity.result.ActivityResultLauncher pendingActionLauncher =
            registerForActivityResult(new androidx.fragment.app.S_2(3), new ImagePagerResultHandler2(this));


    // Result launchers handled by ImagePagerResultHandler
    public final androidx.activity.result.ActivityResultLauncher imageEditLauncher =
            registerForActivityResult(new androidx.fragment.app.S_2(3), new ImagePagerResultHandler(this, 0));

    /**
     * videoEditLauncher and albumPickerLauncher differ from imageEditLauncher only in the mode
     * given to ImagePagerResultHandler (1 and 2). All launchers are field initializers because
     * AndroidX requires registerForActivityResult before the activity reaches STARTED.
     */
    public final androidx.activity.result.ActivityResultLauncher videoEditLauncher =
            registerForActivityResult(new androidx.fragment.app.S_2(3), new ImagePagerResultHandler(this, 1));
    /**
     * openPicker launches this one, so a move or copy result arrives at ImagePagerResultHandler
     * with mode 2.
     */
    public final androidx.activity.result.ActivityResultLauncher albumPickerLauncher =
            registerForActivityResult(new androidx.fragment.app.S_2(3), new ImagePagerResultHandler(this, 2));

    // Helper: returns the file name of a media item
    public static String getMediaName(Media media) {
        // A null media or a null name yields an empty string, and an empty name falls back to the
        // last path segment, so name "" with path /storage/DCIM/a.jpg gives "a.jpg".
        if(media == null || media.getName() == null) return "";
        String fileName = media.getName();
        if (fileName.isEmpty()) {
            // Fallback to last part of path if name empty
            fileName = new File(media.getPath()).getName();
        }
        return fileName;
    }

    // Load media list from cache based on album ID; returns null if not valid
    @Override
    public final ArrayList loadMediaList() {
        // Without an album, or with an empty album id, there is nothing to look up, so null is
        // returned; otherwise the list stored in AlbumCache for that id is returned.
        if( album == null || TextUtils.isEmpty(album.getId())) return null;
        return AlbumCache.getInstance().getMedia(album.getId());
    }

    // Refresh UI and register observers for media changes
    @Override
    public final void refreshUi() {
        // Both URIs are registered with notifyForDescendants true on the resolver of the context
        // held by MediaQuery, so changes to any item beneath them reach mediaObserver; onDestroy
        // unregisters it from that same resolver.
        Context c = MediaQuery.instance.context;
        c.getContentResolver().registerContentObserver(MediaQuery.videoUri, true, mediaObserver);
        c.getContentResolver().registerContentObserver(MediaQuery.imageUri, true, mediaObserver);

        // For trash or recovery albums → show limited UI controls
        if (album != null && ( album.getItemType() == ItemType.TRASH || album.getItemType() == ItemType.RECOVER )) {
            // Trash and recover albums get restore, delete and the name label, and lose more,
            // share, star and edit; full screen and rotate are made INVISIBLE rather than GONE, so
            // they keep their space in the bar.
            binding.ivRestore.setVisibility(View.VISIBLE);
            binding.ivDelete.setVisibility(View.VISIBLE);

            binding.tvName.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.GONE);
            binding.ivShare.setVisibility(View.GONE);
            binding.ivStar.setVisibility(View.GONE);

            binding.ivFullScreen.setVisibility(View.INVISIBLE);
            binding.ivEdit.setVisibility(View.GONE);
            binding.ivRotate.setVisibility(View.INVISIBLE);

        } else if (isRawUri) {
            // For a raw URI only more and share remain visible; any other album leaves every
            // control as the layout set it.
            binding.ivRestore.setVisibility(View.GONE);
            binding.ivDelete.setVisibility(View.GONE);
            binding.ivMore.setVisibility(View.VISIBLE);

            binding.ivShare.setVisibility(View.VISIBLE);
            binding.ivStar.setVisibility(View.GONE);
            binding.ivFullScreen.setVisibility(View.GONE);
            binding.ivEdit.setVisibility(View.GONE);
            binding.ivRotate.setVisibility(View.GONE);
        }
    }

    // Update UI when media info is available (popup mode, name, favorite icon)
    @Override
    public final void showMediaInfo(Media media) {
        // Trash items only get their name; the star icon and popup mode are not touched, and
        // refreshUi hides both the star and more buttons for trash.
        if (album.getItemType() == ItemType.TRASH) {
            binding.tvName.setText(getMediaName(media));
        } else if (!isRawUri) {
            // Popup mode: 0 = raw URI, 1 = video, 2 = other media
            rotation = (media.getMediaType() == MediaType.VIDEO) ? 1 : 2;
            // refreshMediaInfo follows so that the star and the name match the item just shown.
            refreshMediaInfo(media);
        } else {
            // Raw URIs get mode 0 and no star or name update.
            rotation = 0;
        }
    }


    // Initialize UI elements (ads, buttons, pager, etc.)
    @Override
    public final void initViews() {
        // --- Show Banner Ads if allowed ---
        MyApplication myApp = MyApplication.getInstance();
        // The banner is shown only when the user is not premium, the device is online, an ad model
        // exists, canRequestAd allows it, appA is nonzero, appV is not 44, and the unit id is
        // neither empty nor the literal text "null". Every other outcome, including any exception,
        // empties and hides the container.
        LinearLayout adsContainer = (LinearLayout) binding.layoutBanner.bannerContainer;
        try {
            if (!myApp.isPremiumUser() && MyApplication.isOnline(this) && myApp.getAdModel() != null && myApp.canRequestAd()) {
                int appA = myApp.getAdModel().getAppA();
                int appV = myApp.getAdModel().getAppV();
                String admId = myApp.getAdModel().getgBHome();

                if (appA != 0 && appV != 44) {
                    if (admId != null && !admId.isEmpty() && !admId.equalsIgnoreCase("null")) {
                        adsContainer.setVisibility(View.VISIBLE);

                        // --- Create AdView ---
                        AdView adView = new AdView(this);
                        // Unit id and size are both set before loadAd, since an AdView refuses to
                        // load without them.
                        adView.setAdUnitId(admId);

                        AdSize adSize = myApp.getAdSize(this, adsContainer);
                        adView.setAdSize(adSize);

                        // Load Ad request
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);

                        // --- Ad Listener ---
                        adView.setAdListener(new BannerAdListener(adsContainer, adView,1));
                    } else {
                        adsContainer.removeAllViews();
                        adsContainer.setVisibility(View.GONE);
                    }
                } else {
                    adsContainer.removeAllViews();
                    adsContainer.setVisibility(View.GONE);
                }
            } else {
                adsContainer.removeAllViews();
                adsContainer.setVisibility(View.GONE);
            }
        } catch (Exception exc) {
            adsContainer.removeAllViews();
            adsContainer.setVisibility(View.GONE);
        }

        // Attach listeners
        binding.ivEdit.setOnClickListener(this);
        // All eight bar controls, and later the popup entries, use this activity as their click
        // listener, so onClick dispatches on the view id.
        binding.ivDelete.setOnClickListener(this);
        binding.ivRotate.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivStar.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.ivRestore.setOnClickListener(this);
        binding.ivFullScreen.setOnClickListener(this);

        // Setup ViewPager listener to sync info with swipe
        binding.viewPager.addOnPageChangeListener(this);
    }

    // Trigger media reload from storage (used after changes)
    @Override
    public final void loadMediaFromStorage() {
        // The request key is "dataChanged_" followed by the album id, so album id 42 gives
        // "dataChanged_42".
        String key = "dataChanged_" + album.getId();
        AlbumScanner.instance.requestLoad(key, album, 4, this);
    }

    // --- Utility methods for popups and pickers ---
    public final void dismissPopup() {
        // Does nothing when no popup was created or it has already closed, so any popup entry can
        // call it without checking first.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // Open folder/album picker (used for copy/move)
    public final void openPicker(ImagePagerActivity imagePagerActivity, int operation) {
        // The picker is started from the given activity, but its result always returns through
        // albumPickerLauncher; the subtitle is the literal count "1 " followed by a string
        // resource.
        Intent intent = new Intent(imagePagerActivity, AlbumPickerActivity.class);
        intent.putExtra("extra_action_picker", operation); // 1 = move, 2 = copy
        intent.putExtra("sub_title", "1 " + getString(2131886295));
        albumPickerLauncher.launch(intent);
    }

    // Handle new media added via URI
    public final void addMediaFromUri(Uri uri) {
        // Any exception while querying, sorting, caching or paging is caught and discarded, so
        // steps already done remain done and later ones are skipped.
        try {
            // Returning on null leaves pendingUri set; it is cleared only once media for the URI
            // has been found.
            Media newMedia = MediaQuery.instance.getMediaFromUri(uri);
            if (newMedia == null) return;

            pendingUri = null;
            ArrayList<Media> list = mediaList;
            // The item is appended to the inherited mediaList, the whole list is reordered by the
            // current sort type (2 and 3 each select their own ordering call, every other value a
            // third), and the sorted list is stored back in AlbumCache under the album id.
            list.add(newMedia);
            AlbumCache cache = AlbumCache.getInstance();

            // Apply current sort mode to new list
            int sort = MediaLoaderFactory.instance.getSortType();
            if (sort == 2) {
                com.bumptech.glide.d_2.F(list);
            } else if (sort != 3) {
                com.bumptech.glide.d_2.B(list);
            } else {
                com.bumptech.glide.d_2.A(list);
            }

            cache.put(album.getId(), list);
            adapter.notifyDataSetChanged();

            // Jump pager to newly added media
            String id = newMedia.getId();
            ViewPager viewPager = binding.viewPager;
            // The position is looked up by id after sorting, because sorting can place the new
            // item anywhere in the list.
            int idx = indexOfMediaId(id);
            viewPager.setCurrentItem(idx, false);

            selectedMediaId = null;
            markRefreshFlags();

            // Auto-add to favorites if in starred album
            if (album.getItemType() == ItemType.STAR) {
                // In a starred album the new item also becomes a favorite, and refreshMediaInfo
                // then redraws the star from the database.
                MediaDatabase.instance.addFavorite(newMedia);
                refreshMediaInfo(newMedia);
            }
        } catch (Exception e) {
        }
    }

    // Update UI elements (favorite icon and file name)
    public final void refreshMediaInfo(Media media) {
        // Raw URIs show no favorite state or name, so nothing is updated; otherwise the star icon
        // follows MediaDatabase and the name comes from getMediaName.
        if (isRawUri) return;
        if (MediaDatabase.instance.isFavorite(media.getId())) {
            binding.ivStar.setImageResource(2131231140);
        } else {
            binding.ivStar.setImageResource(2131231139);
        }
        binding.tvName.setText(getMediaName(media));
    }

    // --- CLICK HANDLING (bottom bar + popup menu) ---
    @Override
    public void onClick(View view) {
        Intent intent;

        // Bar buttons and popup entries all arrive here; many popup actions call dismissPopup
        // first so the dropdown closes before they act.
        int id = view.getId();
        switch(id) {

                case R.id.more:
                    // Show dynamic menu depending on media type
                    ImageView popupAnchor = binding.ivMore;
                    // A popup that is already showing is closed before a new one is built, so
                    // repeated taps on more never stack popups.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    PopupMenuBinding popupMenu = PopupMenuBinding.inflate(LayoutInflater.from(this));
                    popupWindow = new PopupWindow((RelativeLayout) popupMenu.root, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, false);

                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAsDropDown(popupAnchor);

                    TextView copyPath = (TextView) popupMenu.copyPath;
                     TextView share = (TextView) popupMenu.share;
                     TextView info = (TextView) popupMenu.info;
                     TextView wallpaper = (TextView) popupMenu.wallpaper;
                   TextView hide = (TextView) popupMenu.hide;
                     TextView delete = (TextView) popupMenu.delete;
                     CheckBox favorite = (CheckBox) popupMenu.favorite;
                     TextView rotate = (TextView) popupMenu.rotate;
                     TextView edit = (TextView) popupMenu.edit;
                     TextView videoShare = (TextView) popupMenu.videoShare;
                     TextView videoShareAlt = (TextView) popupMenu.videoShareAlt;

                    // rotation holds the mode set in showMediaInfo: 0 leaves only copy path
                    // visible, 1 (video) shows videoShare and hides edit and rotate, and any other
                    // value hides videoShare and edit and shows videoShareAlt.
                    if (rotation != 0) {
                        if (rotation != 1) {
                            videoShare.setVisibility(View.GONE);
                            edit.setVisibility(View.GONE);
                            videoShareAlt.setVisibility(View.VISIBLE);
                        } else {
                            videoShare.setVisibility(View.VISIBLE);
                            videoShareAlt.setVisibility(View.GONE);
                            edit.setVisibility(View.GONE);
                            rotate.setVisibility(View.GONE);
                        }
                    } else {
                        delete.setVisibility(View.GONE);
                        hide.setVisibility(View.GONE);
                        wallpaper.setVisibility(View.GONE);
                        edit.setVisibility(View.GONE);
                        info.setVisibility(View.GONE);
                        share.setVisibility(View.GONE);
                        videoShare.setVisibility(View.GONE);
                        rotate.setVisibility(View.GONE);
                        videoShareAlt.setVisibility(View.GONE);
                        favorite.setVisibility(View.GONE);
                        copyPath.setVisibility(View.VISIBLE);
                    }
                    // The favorite box starts from the checked field, not from the database, and
                    // its changes go to CheckedChangeListener mode 2.
                    favorite.setChecked(checked);
                    delete.setOnClickListener(this);
                    hide.setOnClickListener(this);
                    wallpaper.setOnClickListener(this);
                    share.setOnClickListener(this);
                    videoShareAlt.setOnClickListener(this);
                    copyPath.setOnClickListener(this);
                    videoShare.setOnClickListener(this);
                    info.setOnClickListener(this);
                    rotate.setOnClickListener(this);

                    favorite.setOnCheckedChangeListener(new CheckedChangeListener(this,2));
                    break;

                case R.id.star:
                    Media media = getCurrentMedia();
                    if (media != null) {
                        // Toggle favorite in database
                        if (MediaDatabase.instance.isFavorite(media.getId())) {
                            MediaDatabase.instance.removeFavorite(media.getId());
                            PrefsHelper.getPrefs(this).edit()
                                    .putBoolean("KEY_PREF_REFRESH_FOLDER_SUB_DATA", true)
                                    .apply();
                        } else {
                            MediaDatabase.instance.addFavorite(media);
                        }
                        refreshMediaInfo(getCurrentMedia());
                    } break;

                case 2131361998:
                    showControlsDialog();
                    break;
                case R.id.info_item:
                    dismissPopup(); // hide dropdown menu
                    intent = new Intent(this, InfoActivity.class);
                    intent.putExtra("extra_media", getCurrentMedia());
                    intent.putExtra("extra_album", album);
                    startActivity(intent);
                    break;

                case  R.id.copyPath:
                      dismissPopup();
                      if (getCurrentMedia() != null) {
                          ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                          clipboardManager.setPrimaryClip(ClipData.newPlainText("copypath", getCurrentMedia().getPath()));
                          Toast.makeText(this, getCurrentMedia().getPath(), Toast.LENGTH_SHORT).show();
                    }
                    break;


                case 2131361992:
                    // Rotate current image
                    rotateCurrentImage();
                    break;

                case R.id.edit_item:
                    // Edit image/video depending on type
                    Media  currentmedia = getCurrentMedia();
                    if (currentmedia == null) return;
                    // A file on a removable storage with no granted folder access asks for that
                    // access instead of opening an editor.
                    if (FileUtils.needsDocumentAccess(this, currentmedia.getPath())
                            && AlbumFiles.findExisting(this, new File(currentmedia.getPath())) == null) {
                        // When the path needs document access and no existing document is found
                        // for the file, folder access is requested and the click ends; the edit
                        // does not resume on its own, so the user taps edit again after granting.
                        AlbumFiles.requestFolderAccess(this, currentmedia.getPath());
                        return;
                    }
                    // Photos use EditLaunchCallback mode 0; other media is edited only when its
                    // MIME type is video/mp4, video/m4v or video/3gp, matched ignoring case, and
                    // anything else shows a toast. Both launches go through runAction rather than
                    // starting an editor directly.
                    if (currentmedia.getMediaType() == MediaType.PHOTO) {
                        //  Photo edit flow
                        EditLaunchCallback editcallback = new EditLaunchCallback(this, currentmedia, 0);
                        runAction(editcallback);
                    } else if (currentmedia.getMimeType().equalsIgnoreCase("video/mp4") || currentmedia.getMimeType().equalsIgnoreCase("video/m4v") || currentmedia.getMimeType().equalsIgnoreCase("video/3gp")) {
                        //  Video edit flow
                        EditLaunchCallback editvcallback = new EditLaunchCallback(this, currentmedia, 1);
                        runAction(editvcallback);
                    } else {
                        Toast.makeText(this, getResources().getString(2131886219), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.rename:
                    dismissPopup();
                        Media media1 = getCurrentMedia();
                        if (media1 != null) {
                            // Split file name into name + extension
                            String fileName = getMediaName(media1);
                            String baseName = fileName;
                            String extension = "";
                            // Splits at the last dot: "trip.day1.jpg" gives base "trip.day1" and
                            // extension ".jpg", a name with no dot keeps the whole name with an
                            // empty extension, and ".nomedia" gives an empty base. Only the base
                            // is offered for editing, and the extension is handed to
                            // RenameInputCallback.
                            int dot = fileName.lastIndexOf(".");
                            if(dot != -1){
                                baseName = fileName.substring(0,dot);
                                extension = fileName.substring(dot);
                            }
                            // Open rename dialog
                            DialogHelper.getInstance().showInputDialog(
                                                            this,
                                                            getString(2131886583),
                                                            baseName,
                                                            getString(2131886582),
                                    new RenameInputCallback(this,extension,media1,0));
                            }
                    break;

                case R.id.printItem:
                    dismissPopup();
                    try {
                        if (getCurrentMedia() != null) {
                            String imagePath = getCurrentMedia().getPath();
                            // Only paths that AlbumScanner recognizes as images are printed; the
                            // bitmap is decoded from the path and passed with the absolute path to
                            // a new ImagePagerResultHandler2, and any exception while decoding or
                            // printing shows the toast.
                            if (AlbumScanner.isImageFile(imagePath)) {
                                new ImagePagerResultHandler2(this).printBitmap(
                                        new File(getCurrentMedia().getPath()).getAbsolutePath(),
                                        BitmapFactory.decodeFile(getCurrentMedia().getPath()));
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "Unable to print this image", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2131361996:
                    // Share the current item, preferring a content URI for its path
                    Item shareItem = getCurrentMedia();
                    if (shareItem != null) {
                        // If the first conversion yields no URI, the raw path string is parsed as
                        // a URI and shared instead; when there is no current item nothing is
                        // shared.
                        Uri shareUri = com.bumptech.glide.d_2.j(this, shareItem.getPath());
                        if (shareUri != null) {
                            com.bumptech.glide.d_2.y(this, shareUri);
                            break;
                        }
                        com.bumptech.glide.d_2.y(this, Uri.parse(shareItem.getPath()));
                    }
                    break;

                case R.id.copyItem:
                    dismissPopup();
                    openPicker(this, 2);
                    break;

                case R.id.video_share_option1:
                    dismissPopup();
                    if (getCurrentMedia() != null) {
                        try{
                            Intent vshareIntent = new Intent(Intent.ACTION_VIEW);
                            vshareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            vshareIntent.setDataAndType(com.bumptech.glide.d_2.j(this, getCurrentMedia().getPath()), "video/*");
                            vshareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(vshareIntent);
                        }catch (Exception e){
                            Toast.makeText(this, "Unable to open this video", Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;

                case R.id.moveItem:
                    dismissPopup();
                    openPicker(this, 1);
                    break;

                case 2131361974:
                    dismissPopup();
                    runAction(new ImagePagerResultHandler(this, 3));
                    break;

                case  R.id.restoreItem:
                    Media selectedMedia = getCurrentMedia();
                    if (selectedMedia != null) {
                        // The album id picks the transfer mode: "trashID" uses 1 and "recoverID"
                        // uses 0, and any other album does nothing. The task runs on AsyncTask's
                        // thread pool executor, so it runs alongside other tasks instead of
                        // queuing behind them on the serial default.
                        if (album.getId().equals("trashID")) {
                            MediaManager.getInstance().getClass();
                            MediaTransferTask transferTask = new MediaTransferTask(this, MediaManager.singleMap(selectedMedia), this, 1);
                            transferTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else if (album.getId().equals("recoverID")) {
                            MediaManager.getInstance().getClass();
                            MediaTransferTask transferTask = new MediaTransferTask(this, MediaManager.singleMap(selectedMedia), this, 0);
                            transferTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                         }
                    }
                    break;

                case R.id.lockItem:
                    // Delete confirmation logic depending on album type
                    Media mediaItem = getCurrentMedia();
                    if (mediaItem == null) return;

                    // Delete takes one of three routes: trash items go to
                    // MediaManager.showDeleteConfirm, recover items get the custom dialog below,
                    // and every other album goes straight to deleteSelected with false.
                    if(album.getItemType() == ItemType.TRASH){
                        MediaManager.getInstance().getClass();
                        MediaManager.showDeleteConfirm(this, MediaManager.singleMap(mediaItem), this);
                    }
                    else if(album.getItemType() == ItemType.RECOVER){
                        Dialog confirmDialog = new Dialog(this);
                        if (confirmDialog.getWindow() != null) {
                            // requestFeature must run before setContentView, because a window
                            // rejects feature requests once content has been added; the
                            // transparent background lets the dialog layout's own background show.
                            confirmDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        DialogBinding deleteItemsView = DialogBinding.inflateDialog(LayoutInflater.from(this));
                        confirmDialog.setContentView((RelativeLayout) deleteItemsView.root);
                        if (confirmDialog.getWindow() != null) {
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the
                            // window width and is only as tall as its content.
                            confirmDialog.getWindow().setLayout(-1, -2);
                        }
                        confirmDialog.setCancelable(false);
                        // The dialog is not cancelable, so only its cancel or confirm views close
                        // it; showing is skipped while the activity is finishing or destroyed.
                        if (!isFinishing() && !isDestroyed()) {
                            confirmDialog.show();
                        }

                        String deleteTitle = getString(2131886221);
                        ((TextView) deleteItemsView.title).setText(deleteTitle);

                        // The message always carries the count "(1)", since this dialog acts on
                        // the single current item.
                        String deleteConfirm = getString(2131886206) + " (1)";
                        ((TextView) deleteItemsView.message).setText(deleteConfirm);

                        DismissClickListener dismissClickListener = new DismissClickListener(confirmDialog,3);
                        ((ImageView) deleteItemsView.cancel).setOnClickListener(dismissClickListener);

                        // Confirm passes the dialog and the item to PopupClickListener mode 0, and
                        // cancel uses DismissClickListener mode 3.
                        PopupClickListener clickListener = new PopupClickListener(this, confirmDialog, mediaItem,0);
                        ((LinearLayout) deleteItemsView.confirm).setOnClickListener(clickListener);
                    }
                    else{
                        MediaManager mediaManager = MediaManager.getInstance();
                        mediaManager.deleteSelected(this, MediaManager.singleMap(mediaItem), this, false);
                    }
                    break;

            case R.id.set_image_as:
                dismissPopup();
                if (getCurrentMedia() != null) {
                    // The wallpaper screen receives a file URI built from the raw path and is
                    // started through the inherited launchIntent.
                    String pathString = getCurrentMedia().getPath();
                    Intent wallpaperIntent = new Intent(ImagePagerActivity.this, WallpaperActivity.class);
                    wallpaperIntent.setData(Uri.fromFile(new File(pathString)));
                    launchIntent(wallpaperIntent);
                }
                break;

            default: break;

        }
    }

    /*
     Lifecycle → cleanup when activity destroyed
     Unregister content observer (avoid leaks).
     Calls super.onDestroy().
    */
    @Override
    public final void onDestroy() {
        // The observer is unregistered before super.onDestroy, from the same resolver it was
        // registered on in refreshUi.
        MediaQuery.instance.context.getContentResolver()
                .unregisterContentObserver(mediaObserver);
        super.onDestroy();
    }

    //   Called when media items are removed (e.g., deleted/moved)
    @Override
    public final void onAlbumsChanged(ArrayList list) {
        // removeAll matches the reported items by equals; the same items are then dropped from
        // AlbumCache under this album's id, and the adapter is told the list changed.
        ArrayList<Media> list2 = mediaList;
        list2.removeAll(list);
        AlbumCache.getInstance().removeMedia(album.getId(), list);
        adapter.notifyDataSetChanged();
        markRefreshFlags();
        // Once the last item is gone the screen closes; for example, deleting the only photo in an
        // album empties the list and finishes the activity after any running transition.
        if (list2.isEmpty()) {
            androidx.core.app.ActivityCompat.finishAfterTransition(this);
        }
    }
}
