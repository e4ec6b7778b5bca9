/*
 * Shows the trash album, id "trashID", as a zoomable grid and lets the user select items to
 * restore or delete. Media come from AlbumCache when cached; otherwise AlbumScanner loads them and
 * calls onLoaded. Either way showMediaList builds the adapter, grid and subtitle. The selection
 * lives in the static SelectionState.entries map keyed by media id; the toggle handlers edit it
 * and updateSelectionUi reflects it. Loading follows the KEY_PREF_REFRESH_TRASH_FOLDER_DATA flag:
 * onCreate sets it, onResume clears it and reloads, and onAlbumsChanged prunes the cache and
 * reloads.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.CustomGridLayoutManager;

import app.click.ClickAction;
import app.album.AlbumScanner;
import app.binding.TrashBinding;
import cache.AlbumCache;
import app.dialog.DismissClickListener;
import app.dialog.MediaManager;
import app.dialog.MediaTransferTask;
import app.dialog.SelectionState;
import app.dialog.SwitchTask;
import app.dialog.TouchListener;
import app.empty.EmptyViewBinding;
import callback.LoadListener;
import app.listener.AlbumsChangedListener;
import app.listener.MediaClickHandler;
import prefs.PrefsHelper;
import app.sticker.StickerFactory;
import app.model.ItemType;
import app.ui2.MediaAdapter;
import app.view.DialogBinding;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class TrashActivity extends BaseActivity implements LoadListener, MediaClickHandler, View.OnClickListener, AlbumsChangedListener {
    public static final int DEFAULT_MODE;
    public MediaAdapter adapter;
    public Album album;
    public TrashBinding binding;
    public CustomGridLayoutManager currentLayoutManager;
    public CustomGridLayoutManager gridLayout3;
    public CustomGridLayoutManager gridLayout4;
    public CustomGridLayoutManager gridLayout5;
    /**
     * Replaced by the list given to showMediaList; the select-all state compares the selection
     * count against its size.
     */
    public ArrayList mediaList = new ArrayList();
    public PopupWindow popupWindow;
    public ScaleGestureDetector scaleDetector;
    public String subtitle;
    /**
     * -1 marks the total size as unknown; showMediaList resets it on every load.
     */
    public long totalSize = -1L;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Select-all is checked only when the list is non-empty and the selection count equals its
     * size. With 5 items and 5 selected it is checked; with 0 items and 0 selected it is not.
     */
    public final void updateSelectionUi() {
        if (!this.mediaList.isEmpty() && SelectionState.entries.size() == this.mediaList.size()) {
            this.binding.selectAllCheckBox.setChecked(true);
        } else {
            this.binding.selectAllCheckBox.setChecked(false);
        }
        // For example, 3 selected entries show "3 " followed by the selected label.
        this.binding.countView.setText(SelectionState.entries.size() + " " + getString(R.string.txt_selected));
        this.binding.selectionActions.setVisibility(8);
        this.binding.defaultActions.setVisibility(0);
        setRefreshEnabled(false);
        this.binding.bottomBar.setVisibility(0);
    }

    /**
     * true clears the shared selection, unchecks select-all, hides the bottom bar, shows the
     * selection action row, enables pull-to-refresh and redraws every row. false only refreshes
     * the header through updateSelectionUi.
     */
    public final void setSelectionMode(boolean z) {
        if (z) {
            this.binding.selectionActions.setVisibility(0);
            this.binding.defaultActions.setVisibility(8);
            setRefreshEnabled(true);
            this.binding.bottomBar.setVisibility(8);
            SelectionState.clearState();
            this.binding.selectAllCheckBox.setChecked(false);
            RecyclerView.Adapter adapter = this.adapter;
            // The adapter is null until showMediaList first runs, as when onCreate calls this, so
            // no redraw happens then.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        updateSelectionUi();
    }

    public final void showConfirmDialog(String str) {
        Dialog dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            // Window features must be requested before content is set, so this comes first. 1 is
            // Window.FEATURE_NO_TITLE, and the transparent ColorDrawable leaves the background to
            // the inflated layout.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        DialogBinding inflate = DialogBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView((RelativeLayout) inflate.root);
        if (dialog.getWindow() != null) {
            // Full width, height of its content.
            dialog.getWindow().setLayout(-1, -2);
        }
        // Back presses and outside taps do not dismiss it; only the listeners set below react.
        dialog.setCancelable(false);
        // Showing a dialog for a finishing or destroyed activity can throw, so it is skipped then,
        // though the views below are still filled in.
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
        ((TextView) inflate.messageView).setText(str);
        ((TextView) inflate.confirmText).setText(getString(R.string.txt_restore) + " (" + SelectionState.entries.size() + ")");
        ((ImageView) inflate.closeButton).setOnClickListener(new DismissClickListener(dialog, 7));
        ((LinearLayout) inflate.actionLayout).setOnClickListener(new ClickAction(4, this, dialog));
    }

    /**
     * A cached list with items is shown at once. A null or empty cache starts a scan with this
     * activity as the LoadListener, so results arrive later in onLoaded. The progress view stays
     * up until showMediaList or showEmptyState hides it.
     */
    public final void reloadTrash() {
        this.binding.progressContainer.setVisibility(0);
        ArrayList mediaList = AlbumCache.getMediaCache().getMediaList(this.album.getId());
        if (mediaList == null || mediaList.isEmpty()) {
            AlbumScanner.instance.requestLoad(this.album.getId(), this.album, 4, this);
        } else {
            showMediaList(mediaList);
        }
    }

    public final void setRefreshEnabled(boolean z) {
        this.binding.swipeRefresh.setEnabled(z);
        // Also stops any running spinner, so toggling never leaves a refresh animation going.
        this.binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Keeps pull-to-refresh enabled on the empty screen. The views hidden here come back only
     * through onLoaded.
     */
    public final void showEmptyState() {
        ((LinearLayout) this.binding.emptyState.emptyLayout).setVisibility(0);
        ((ImageView) this.binding.emptyState.emptyIcon).setImageResource(R.drawable.ic_delete_all);
        ((TextView) this.binding.emptyState.emptyText).setText(getString(R.string.txt_no_trash));
        this.binding.headerBar.setVisibility(8);
        this.binding.subtitleView.setText("");
        this.binding.selectAllCheckBox.setVisibility(8);
        this.binding.moreButton.setVisibility(8);
        this.binding.bottomBar.setVisibility(8);
        this.binding.progressContainer.setVisibility(8);
        setRefreshEnabled(true);
    }

    /**
     * An empty list goes straight to the empty state. Otherwise each call rebuilds the adapter,
     * the three grid managers and the subtitle from the new list.
     */
    public final void showMediaList(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            showEmptyState();
            return;
        }
        MyApplication.getInstance().showBanner(this, (ViewGroup) findViewById(R.id.bannerViewContainer));
        this.mediaList = arrayList;
        this.gridLayout3 = new CustomGridLayoutManager(3);
        this.gridLayout4 = new CustomGridLayoutManager(4);
        this.gridLayout5 = new CustomGridLayoutManager(5);
        // The saved column count picks the grid. 0 (never saved) or 3 saves 3 and uses three
        // columns, and 4 or 5 use their own grids. Any other value keeps whatever
        // currentLayoutManager already held.
        int i = getSharedPreferences("MyPref", 0).getInt("KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN", 0);
        if (i == 0 || i == 3) {
            PrefsHelper.putInt(this, 3, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
            this.currentLayoutManager = this.gridLayout3;
        } else if (i == 4) {
            this.currentLayoutManager = this.gridLayout4;
        } else if (i == 5) {
            this.currentLayoutManager = this.gridLayout5;
        }
        this.binding.recyclerView.setLayoutManager(this.currentLayoutManager);
        this.scaleDetector = new ScaleGestureDetector(this, new GridZoomListener(this, 1));
        this.binding.recyclerView.setOnTouchListener(new TouchListener(this, 4));
        this.adapter = new MediaAdapter(this, this.mediaList, this.album, this);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.totalSize = -1L;
        int size = this.mediaList.size();
        // The list is non-empty here, so size <= 1 means exactly one item and the singular string.
        // For example, 12 items give txt_items with "12".
        if (size <= 1) {
            this.subtitle = getString(R.string.txt_item, String.valueOf(size));
        } else {
            this.subtitle = getString(R.string.txt_items, String.valueOf(size));
        }
        // With totalSize at -1, the count-only subtitle is shown and a SwitchTask(this, 2) goes to
        // StickerFactory's executor.
        if (this.totalSize == -1) {
            StickerFactory.getInstance().executeTask(new SwitchTask(this, 2));
            this.binding.subtitleView.setText(this.subtitle);
        } else {
            this.binding.subtitleView.setText(this.subtitle + " | " + com.bumptech.glide.d_2.n(this.totalSize));
        }
        this.binding.progressContainer.setVisibility(8);
    }

    /**
     * Shows progress and disables refresh only when an adapter exists but the list is null or
     * empty. Before the first showMediaList call it does nothing.
     */
    @Override
    public final void showLoading() {
        if (this.adapter == null) {
            return;
        }
        ArrayList arrayList = this.mediaList;
        if (arrayList == null || arrayList.isEmpty()) {
            this.binding.progressContainer.setVisibility(0);
            setRefreshEnabled(false);
        }
    }

    @Override
    public final void onLoaded(ArrayList arrayList) {
        // A null or empty scan result shows the empty screen instead.
        if (arrayList == null || arrayList.isEmpty()) {
            showEmptyState();
            return;
        }
        // showMediaList does not bring back the views that showEmptyState hid. A load that follows
        // an empty screen restores the header, select-all and more button here.
        showMediaList(arrayList);
        ((LinearLayout) this.binding.emptyState.emptyLayout).setVisibility(8);
        this.binding.headerBar.setVisibility(0);
        this.binding.selectAllCheckBox.setVisibility(0);
        this.binding.moreButton.setVisibility(0);
        this.binding.progressContainer.setVisibility(8);
        setRefreshEnabled(true);
    }

    @Override
    public final void onMediaToggle(Media media, int i) {
        if (SelectionState.entries.containsKey(media.getId())) {
            SelectionState.entries.remove(media.getId());
        } else {
            SelectionState.entries.put(media.getId(), media);
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(i);
        }
        updateSelectionUi();
    }

    /**
     * The same toggle as onMediaToggle, but the header updates before the row is redrawn.
     */
    @Override
    public final void onMediaLongPress(Media media, int i) {
        if (SelectionState.entries.containsKey(media.getId())) {
            SelectionState.entries.remove(media.getId());
        } else {
            SelectionState.entries.put(media.getId(), media);
        }
        updateSelectionUi();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(i);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A popup still showing is dismissed first, so repeated taps replace it instead of
        // stacking a second one.
        if (view.getId() == R.id.moreButton) {
            ImageView imageView = this.binding.moreButton;
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null && popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
            View root = LayoutInflater.from(this).inflate(R.layout.popup_trash_layout, (ViewGroup) null, false);
            TextView findViewById = (TextView) com.bumptech.glide.d_2.l(R.id.emptyTrashButton, root);
            if (findViewById == null) {
                // The popup layout must contain the empty-trash button; without it, this throws
                // with that id's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.emptyTrashButton)));
            }
            // Wraps its content. Because it is focusable and outside-touchable, a tap outside
            // closes it.
            this.popupWindow = new PopupWindow((RelativeLayout) root, -2, -2, false);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.showAsDropDown(imageView);
            findViewById.setText(getString(R.string.txt_empty_trash));
            findViewById.setOnClickListener(new TrashClickListener(this, 0));
            return;
        }
        if (view.getId() == R.id.selectButton) {
            setSelectionMode(true);
        } else if (view.getId() == R.id.restoreAction) {
            MediaManager.getInstance();
            // Hands the shared selection map to a MediaTransferTask on AsyncTask's thread pool,
            // off the UI thread. This activity is passed in both of its context and listener
            // positions.
            new MediaTransferTask(this, SelectionState.entries, this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (view.getId() == R.id.deleteAction) {
            // Delete acts only after confirmation: it opens the dialog with the permanent-delete
            // title as its message.
            showConfirmDialog(getString(R.string.txt_title_permanently_delete));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(2131558456, (ViewGroup) null, false);
        // missingId always holds the id being looked up, so when the block is left early the throw
        // after it names the missing view.
        int missingId = 2131361934;
        // Binds the layout's views; leaves the block at the first view that is missing
        bind:
        {
            ImageView backButton = (ImageView) com.bumptech.glide.d_2.l(missingId, root);
            if (backButton == null) {
                break bind;
            }
            missingId = R.id.selectButton;
            // The select button, delete action and restore action are only checked for presence;
            // they are not kept in the binding.
            if ((ImageView) com.bumptech.glide.d_2.l(missingId, root) == null) {
                break bind;
            }
            missingId = R.id.deleteAction;
            if ((LinearLayout) com.bumptech.glide.d_2.l(missingId, root) == null) {
                break bind;
            }
            missingId = R.id.moreButton;
            ImageView moreButton = (ImageView) com.bumptech.glide.d_2.l(missingId, root);
            if (moreButton == null) {
                break bind;
            }
            missingId = R.id.restoreAction;
            if ((LinearLayout) com.bumptech.glide.d_2.l(missingId, root) == null) {
                break bind;
            }
            missingId = 2131362032;
            CheckBox selectAllCheckBox = (CheckBox) com.bumptech.glide.d_2.l(missingId, root);
            if (selectAllCheckBox == null) {
                break bind;
            }
            missingId = 2131362316;
            LinearLayout headerBar = (LinearLayout) com.bumptech.glide.d_2.l(missingId, root);
            if (headerBar == null) {
                break bind;
            }
            missingId = 2131362329;
            View emptyView = com.bumptech.glide.d_2.l(missingId, root);
            if (emptyView == null) {
                break bind;
            }
            EmptyViewBinding emptyState = EmptyViewBinding.bind(emptyView);
            missingId = 2131362349;
            LinearLayout bottomBar = (LinearLayout) com.bumptech.glide.d_2.l(missingId, root);
            if (bottomBar == null) {
                break bind;
            }
            missingId = 2131362351;
            LinearLayout selectionActions = (LinearLayout) com.bumptech.glide.d_2.l(missingId, root);
            if (selectionActions == null) {
                break bind;
            }
            missingId = 2131362354;
            LinearLayout defaultActions = (LinearLayout) com.bumptech.glide.d_2.l(missingId, root);
            if (defaultActions == null) {
                break bind;
            }
            missingId = 2131362506;
            RelativeLayout progressContainer = (RelativeLayout) com.bumptech.glide.d_2.l(missingId, root);
            if (progressContainer == null) {
                break bind;
            }
            missingId = 2131362536;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.l(missingId, root);
            if (recyclerView == null) {
                break bind;
            }
            missingId = 2131362649;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) com.bumptech.glide.d_2.l(missingId, root);
            if (swipeRefresh == null) {
                break bind;
            }
            missingId = 2131362771;
            TextView subtitleView = (TextView) com.bumptech.glide.d_2.l(missingId, root);
            if (subtitleView == null) {
                break bind;
            }
            missingId = 2131362774;
            TextView titleView = (TextView) com.bumptech.glide.d_2.l(missingId, root);
            if (titleView == null) {
                break bind;
            }
            missingId = 2131362776;
            TextView countView = (TextView) com.bumptech.glide.d_2.l(missingId, root);
            if (countView == null) {
                break bind;
            }
            missingId = 2131362785;
            TextView hintView = (TextView) com.bumptech.glide.d_2.l(missingId, root);
            if (hintView == null) {
                break bind;
            }
            // Every required view was found, and the root itself must be a RelativeLayout for this
            // cast.
            RelativeLayout rootLayout = (RelativeLayout) root;
            this.binding = new TrashBinding(rootLayout, backButton, moreButton, selectAllCheckBox, headerBar, emptyState,
                    bottomBar, selectionActions, defaultActions, progressContainer, recyclerView, swipeRefresh,
                    subtitleView, titleView, countView, hintView);
            setContentView(rootLayout);
            getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 26));
            this.binding.backButton.setOnClickListener(new TrashClickListener(this, 1));
            this.binding.titleView.setText(getString(R.string.title_trash));
            this.binding.hintView.setVisibility(0);
            // Setting this flag makes the first onResume load the trash, because onResume reloads
            // only when the flag is set.
            PrefsHelper.getPrefs(this).edit().putBoolean("KEY_PREF_REFRESH_TRASH_FOLDER_DATA", true).apply();
            // Starts from an empty selection; no adapter exists yet, so nothing is redrawn.
            setSelectionMode(true);
            Album album = new Album();
            // The same id keys the cached list read by reloadTrash and the entry removed in
            // onDestroy.
            album.setId("trashID");
            album.setItemType(ItemType.TRASH);
            album.setName(getString(R.string.title_trash));
            this.album = album;
            this.binding.selectAllCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 7));
            this.binding.swipeRefresh.setOnRefreshListener(new androidx.core.app.n_2(this, 15));
            return;
        }
        // Reached only through a break, when a required view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        ((WeakHashMap) AlbumCache.getMediaCache().albumMediaMap).remove("trashID");
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean z = PrefsHelper.getBoolean(this, "KEY_PREF_REFRESH_TRASH_FOLDER_DATA");
        if (z) {
            // The flag is cleared before reloading, so later resumes reload only if something sets
            // it again.
            PrefsHelper.getEditor(this).putBoolean("KEY_PREF_REFRESH_TRASH_FOLDER_DATA", false).apply();
            reloadTrash();
        }
    }

    @Override
    public final void onMediaOpen(Media media) {
        // Opens the pager on the tapped item, passing the whole trash album and the chosen media
        // id as extras.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("extra_album", this.album);
        intent.putExtra("extra_id_selected", media.getId());
        launchIntent(intent);
    }

    /**
     * Flags the folder screens to refresh and drops the restored or deleted media from the cached
     * list, so reloadTrash shows the rest without a scan. An empty list makes reloadTrash scan instead.
     */
    @Override
    public final void onAlbumsChanged(ArrayList arrayList) {
        PrefsHelper.getEditor(this).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
        PrefsHelper.getEditor(this).putBoolean("KEY_PREF_REFRESH_FOLDER_SUB_DATA", true).apply();
        AlbumCache.getMediaCache().removeMedia(this.album.getId(), arrayList);
        // The selection is cleared before the reload, so restored or deleted items are no longer
        // counted as selected.
        setSelectionMode(true);
        reloadTrash();
    }
}
