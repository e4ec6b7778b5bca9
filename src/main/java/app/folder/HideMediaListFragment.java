/*
 * Lists hidden media in a zoomable grid, either one album or all hidden photos or videos, and
 * drives multi-selection and batch actions on them. onViewCreated reads the album argument and
 * calls loadMedia, which asks AlbumScanner to load and passes this fragment as the receiver;
 * onDataLoaded and onDataEmpty then build or show the grid. Selection is kept in the static
 * SelectionState.entries map keyed by media id, shared with the host activity. onMediaToggle and
 * onMediaLongPress change that map, and updateSelectionUi mirrors it into HideActivity when
 * inHideRoot is true, otherwise into HideFolderDetailsActivity. Menu actions and picker results go
 * through MediaManager; the preference flag KEY_PREF_REFRESH_HIDE_FOLDER_DATA makes onResume
 * reload once.
 */
package app.folder;

import app.ads.AdManager;
import app.album.AlbumScanner;
import app.binding.HideMediaListBinding;
import cache.AlbumCache;
import app.common.IntentBundlePair;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import app.dialog.MediaManager;
import app.dialog.SelectionState;
import app.dialog.SmallFileCopyTask;
import app.dialog.SwitchTask;
import app.dialog.TouchListener;
import app.listener.AlbumsChangedListener;
import app.listener.ControllerCallbacks;
import app.listener.MediaClickHandler;
import prefs.PrefsHelper;
import app.sticker.StickerFactory;
import app.ui2.MediaGridAdapter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.S_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;
import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.Activity.GridZoomListener;
import com.lanbetec.photography.manager.android.Activity.HideActivity;
import com.lanbetec.photography.manager.android.Activity.HideAlbumPickerActivity;
import com.lanbetec.photography.manager.android.Activity.HideFolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.ImagePagerHideActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.Utils.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

public class HideMediaListFragment extends Fragment implements ControllerCallbacks, MediaClickHandler, AlbumsChangedListener, View.OnClickListener {

    public Album album;
    public HideMediaListBinding binding;
    public MediaGridAdapter2 adapter;
    /**
     * Compared with SelectionState.TYPE_PHOTOS and TYPE_VIDEOS to choose the load mode and picker
     * action. Any other value, including the default empty string, means a single album is listed.
     */
    public String sourceKey = "";
    /**
     * Replaced by the list from onDataLoaded and shared by reference with the adapter. Select-all
     * iterates it, and its size decides when the select-all box is checked.
     */
    public ArrayList mediaList = new ArrayList<>();
    /**
     * Count text built in onDataLoaded, for example from a count of 12; it is also shown on the
     * folder details toolbar.
     */
    public String subtitle;
    /**
     * -1 makes onDataLoaded run a SwitchTask. Any other value is passed through d_2.n and appended
     * to the folder details subtitle when the fragment is not in the hide root.
     */
    public long folderId = -1L;
    /**
     * Selects the host: true means HideActivity and a visible add button, false means
     * HideFolderDetailsActivity. Every activity cast in this class depends on it matching the real
     * host.
     */
    public boolean inHideRoot = false;

    /**
     * moveLauncher serves COPY_TO and MOVE_TO, moveOutLauncher serves MOVE_OUT, and pickLauncher
     * serves the add button. They are final and created in the constructors because AndroidX
     * requires registerForActivityResult before the fragment is created.
     */
    public final ActivityResultLauncher moveLauncher;
    public final ActivityResultLauncher moveOutLauncher;
    public final ActivityResultLauncher pickLauncher;

    /**
     * Three managers of 3, 4 and 5 columns are rebuilt on each grid rebuild in onDataLoaded;
     * gridLayoutManager points at the one in use.
     */
    public CustomGridLayoutManager threeColumnLayoutManager;
    public CustomGridLayoutManager fourColumnLayoutManager;
    public CustomGridLayoutManager fiveColumnLayoutManager;
    public CustomGridLayoutManager gridLayoutManager;
    /**
     * Created with a GridZoomListener in onDataLoaded; the TouchListener set on the RecyclerView
     * receives this fragment and so can reach it.
     */
    public ScaleGestureDetector scaleDetector;

    /**
     * Public no-argument constructor for framework re-creation of the fragment. In that case
     * sourceKey stays empty and inHideRoot stays false, so the fragment loads a single album for
     * HideFolderDetailsActivity.
     */
    public HideMediaListFragment() {
        new ArrayList<>();
        this.moveLauncher = registerForActivityResult(new S_2(3), new ActivityResultHandler(this, 1));
        this.moveOutLauncher = registerForActivityResult(new S_2(3), new AlbumResultHandler(this));
        this.pickLauncher = registerForActivityResult(new S_2(3), new ActivityResultHandler(this, 0));
    }

    /**
     * isFrom becomes sourceKey, and inHideRoot picks the host activity layout that the selection
     * UI writes to.
     */
    public HideMediaListFragment(String isFrom, boolean inHideRoot) {
        new ArrayList<>();
        this.moveLauncher = registerForActivityResult(new S_2(3), new ActivityResultHandler(this, 1));
        this.moveOutLauncher = registerForActivityResult(new S_2(3), new AlbumResultHandler(this));
        this.pickLauncher = registerForActivityResult(new S_2(3), new ActivityResultHandler(this, 0));
        this.sourceKey = isFrom;
        this.inHideRoot = inHideRoot;
    }


    @Override
    public final void onDataLoaded(ArrayList itemList) {
        // The loading layout is hidden first, whatever the outcome.
        this.binding.loadingLayout.setVisibility(View.GONE);
        // A null or empty result hides the list and shows the empty view with its icon and message
        // instead.
        if (itemList == null || itemList.isEmpty()) {
            this.binding.recyclerView.setVisibility(View.GONE);
            ((LinearLayout) this.binding.emptyView.root).setVisibility(View.VISIBLE);
            ImageView ivNoDisplayImage = (ImageView) this.binding.emptyView.icon;
            ivNoDisplayImage.setImageResource(2131231170);
            TextView tvNoData = (TextView) this.binding.emptyView.message;
            tvNoData.setText(this.getString(2131886663));
        } else {
            // The grid, layout managers and adapter are rebuilt only when d_2.u(this) returns
            // true. Otherwise mediaList and the adapter stay as they were, while the count below
            // still uses itemList.
            if (d_2.u(this)) {
                itemList.size();
                this.mediaList = itemList;
                this.getContext();
                this.threeColumnLayoutManager = new CustomGridLayoutManager(3);
                this.getContext();
                this.fourColumnLayoutManager = new CustomGridLayoutManager(4);
                this.getContext();
                this.fiveColumnLayoutManager = new CustomGridLayoutManager(5);
                // A stored value of 0 (nothing stored yet) or 3 selects three columns and writes 3
                // back. 4 or 5 select those managers, and any other value leaves gridLayoutManager
                // as it was.
                int columnCount = PrefsHelper.getInt(this.getContext(), "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                if ((0 == columnCount) || (3 == columnCount)) {
                    this.gridLayoutManager = this.threeColumnLayoutManager;
                    PrefsHelper.putInt(this.getContext(), 3, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                } else {
                    if (4 == columnCount) {
                        this.gridLayoutManager = this.fourColumnLayoutManager;
                    } else if (5 == columnCount) {
                        this.gridLayoutManager = this.fiveColumnLayoutManager;
                    }
                }

                this.binding.recyclerView.setLayoutManager(this.gridLayoutManager);
                Context context = this.getContext();
                // Pinch gestures reach the ScaleGestureDetector with GridZoomListener; the
                // TouchListener on the RecyclerView receives this fragment.
                GridZoomListener gridZoomListener = new GridZoomListener(this, 5);
                this.scaleDetector = new ScaleGestureDetector(context, gridZoomListener);
                TouchListener touchListener = new TouchListener(this, 10);
                this.binding.recyclerView.setOnTouchListener(touchListener);
                FragmentActivity activity = this.getActivity();
                ArrayList items = this.mediaList;
                // The adapter is filled through its fields instead of a constructor; setting
                // listener to this is what routes item taps back to onMediaToggle and
                // onMediaLongPress.
                MediaGridAdapter2 mediaGridAdapter = new MediaGridAdapter2();
                mediaGridAdapter.context = activity;
                mediaGridAdapter.items = items;
                mediaGridAdapter.listener = this;
                this.adapter = mediaGridAdapter;
                this.binding.recyclerView.setAdapter(mediaGridAdapter);
                this.binding.loadingLayout.setVisibility(View.GONE);
            }

            this.binding.recyclerView.setVisibility(View.VISIBLE);
            ((LinearLayout) this.binding.emptyView.root).setVisibility(View.GONE);
            int mediaCount = itemList.size();
            // A count of 0 or 1 uses one format string and 2 or more the other, each given the
            // count as text; 12 items use the second string with "12".
            if (1 >= mediaCount) {
                this.subtitle = this.getContext().getString(2131886632, String.valueOf(mediaCount));
            } else {
                this.subtitle = this.getContext().getString(2131886495, String.valueOf(mediaCount));
            }

            // With folderId -1, a SwitchTask on this fragment runs through the StickerFactory
            // executor. Otherwise, outside the hide root, the details toolbar shows the subtitle,
            // " | " and d_2.n(folderId).
            if (-1L == this.folderId) {
                StickerFactory stickerFactory = StickerFactory.getInstance();
                SwitchTask task = new SwitchTask(this, 4);
                stickerFactory.executeTask(task);
            } else if (!this.inHideRoot) {
                TextView tvFolderDetails = (TextView) ((HideFolderDetailsActivity) this.requireActivity()).binding.subtitleText;
                tvFolderDetails.setText(this.subtitle + " | " + d_2.n(this.folderId));
            }
        }

        // Pull-to-refresh is enabled again and its spinner stopped after every result, empty or
        // not.
        this.setRefreshEnabled(true);
    }

    @Override
    public final void onDataEmpty() {
        // Ignored until the first grid rebuild has created an adapter.
        if (this.adapter == null) {
            return;
        }
        // Only when no media is held is the loading layout shown and refreshing disabled until
        // data arrives.
        if (this.mediaList == null || this.mediaList.isEmpty()) {
            this.binding.loadingLayout.setVisibility(View.VISIBLE);
            this.setRefreshEnabled(false);
        }
    }

    @Override
    public final void onMediaToggle(Media media, int position) {
        // Selection is keyed by media id, so selecting an id already in the map removes it. For
        // example, tapping the same item twice leaves it unselected.
        String key = media.getId();
        if (SelectionState.entries.containsKey(key)) {
            SelectionState.entries.remove(key);
        } else {
            SelectionState.entries.put(media.getId(), media);
        }

        // The selection bar is updated first, then only the changed row is redrawn.
        this.updateSelectionUi();
        if (this.adapter != null) {
            this.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public final void onMediaLongPress(Media media, int position) {
        // Behaves exactly like onMediaToggle: a long press adds the id if it is missing and
        // removes it if it is present.
        String key = media.getId();
        if (SelectionState.entries.containsKey(key)) {
            SelectionState.entries.remove(key);
        } else {
            SelectionState.entries.put(media.getId(), media);
        }

        this.updateSelectionUi();
        if (this.adapter != null) {
            this.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the add button's id is handled; clicks from any other view do nothing.
        if (2131361933 == id) {
            Intent intent = new Intent(this.getActivity(), AlbumPickerActivity.class);
            String photosKey = SelectionState.TYPE_PHOTOS;
            if (this.sourceKey.equals(photosKey)) {
                // The picker gets action 4 for the photos source and 9 for the videos source; any
                // other source launches the picker without the extra.
                intent.putExtra("extra_action_picker", 4);
            } else if (this.sourceKey.equals(SelectionState.TYPE_VIDEOS)) {
                intent.putExtra("extra_action_picker", 9);
            }
            this.pickLauncher.launch(intent);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same lookup pattern as other bindings: missingViewId follows each required id so the
        // exception names the one that was missing.
        View view = inflater.inflate(2131558522, container, false);
        int missingViewId = 2131361933;
        ImageView ivAddMedia = (ImageView) d_2.l(2131361933, view);
        if (ivAddMedia != null) {
            missingViewId = 2131362329;
            View glass = d_2.l(2131362329, view);
            if (glass != null) {
                // The included view found here is wrapped with AdManager.bind before being stored
                // in the binding.
                AdManager adBinding = AdManager.bind(glass);
                missingViewId = 2131362506;
                RelativeLayout loadingLayout = (RelativeLayout) d_2.l(2131362506, view);
                if (loadingLayout != null) {
                    missingViewId = 2131362536;
                    RecyclerView rvMedia = (RecyclerView) d_2.l(2131362536, view);
                    if (rvMedia != null) {
                        missingViewId = 2131362649;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) d_2.l(2131362649, view);
                        if (swipeRefreshLayout != null) {
                            LinearLayout root = (LinearLayout) view;
                            this.binding = new HideMediaListBinding(root, ivAddMedia, adBinding, loadingLayout, rvMedia, swipeRefreshLayout);
                            return root;
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        // Selection, FileUtils and AlbumCache are static and outlive this fragment, so they are
        // cleared here and the next screen starts without stale entries.
        FileUtils.reset();
        SelectionState.clearState();
        AlbumCache albumCache = AlbumCache.getInstance();
        ((WeakHashMap) albumCache.cache).clear();

        Album currentAlbum = this.album;
        // A load is cancelled only for an album with an id; the photos and videos sources have no
        // album.
        if (currentAlbum != null && currentAlbum.getId() != null) {
            AlbumScanner.instance.cancelLoad(this.album.getId());
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is set by handleAlbumAction and onAlbumsChanged; it is reset after reloading so
        // each setting causes one reload.
        if (PrefsHelper.getBoolean(this.getContext(), "KEY_PREF_REFRESH_HIDE_FOLDER_DATA")) {
            this.reload();
            PrefsHelper.edit(this.getContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER_DATA", false).apply();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, album stays null, which suits the photos and videos sources. With
        // arguments but no album, the host activity is finished and nothing loads.
        if (this.getArguments() != null) {
            this.album = (Album) this.getArguments().getParcelable("extra_album");
            if (this.album == null) {
                this.getActivity().finish();
                return;
            }
        }

        this.binding.addButton.setVisibility(this.inHideRoot ? View.VISIBLE : View.GONE);
        this.binding.addButton.setOnClickListener(this);
        // Pull-to-refresh is handled by an AlbumResultHandler on this fragment, the same handler
        // class used for move-out results.
        this.binding.swipeRefresh.setOnRefreshListener(new AlbumResultHandler(this));
        this.loadMedia();
    }

    /**
     * Also stops any spinner in progress, so callers need not reset it separately.
     */
    public final void setRefreshEnabled(boolean enabled) {
        this.binding.swipeRefresh.setEnabled(enabled);
        this.binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * The pager receives the album, the tapped media id and the source key; the host must be a
     * BaseActivity for launchIntent.
     */
    public final void openImagePager(Media item) {
        Intent intent = new Intent(this.getActivity(), ImagePagerHideActivity.class);
        intent.putExtra("extra_album", this.album);
        intent.putExtra("extra_id_selected", item.getId());
        intent.putExtra("isFrom", this.sourceKey);
        ((BaseActivity) this.getActivity()).launchIntent(intent);
    }

    public final void updateSelectionUi() {
        // With a selection, the host toolbar is swapped for the selection bar showing "N" plus the
        // label string. Select-all is checked when the count equals mediaList size, for example 5
        // of 5. This branch never unchecks it.
        if (!SelectionState.entries.isEmpty()) {
            if (this.inHideRoot) {
                this.binding.addButton.setVisibility(View.GONE);
                ((HideActivity) this.requireActivity()).binding.toolbarLayout.setVisibility(View.GONE);
                String selectedCountText = SelectionState.entries.size() + " " + this.getString(2131886622);
                ((HideActivity) this.requireActivity()).binding.selectedCountText.setText(selectedCountText);
                ((HideActivity) this.requireActivity()).binding.selectAllCheckBox.setVisibility(View.VISIBLE);
                ((HideActivity) this.requireActivity()).binding.selectionLayout.setVisibility(View.VISIBLE);
                // Only the hide root also shows the select-all box explicitly and hides the add
                // button.
                if (SelectionState.entries.size() == this.mediaList.size()) {
                    ((HideActivity) this.requireActivity()).binding.selectAllCheckBox.setChecked(true);
                }
            } else {
                LinearLayout toolbarLayout = (LinearLayout) ((HideFolderDetailsActivity) this.requireActivity()).binding.toolbarLayout;
                toolbarLayout.setVisibility(View.GONE);
                TextView tvSelectedTitle = (TextView) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectedCountText;
                tvSelectedTitle.setText(SelectionState.entries.size() + " " + this.getString(2131886622));
                LinearLayout llSelectionContainer = (LinearLayout) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectionLayout;
                llSelectionContainer.setVisibility(View.VISIBLE);
                if (SelectionState.entries.size() == this.mediaList.size()) {
                    CheckBox checkBox = (CheckBox) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectAllCheckBox;
                    checkBox.setChecked(true);
                }
            }
        } else {
            // An empty selection restores the toolbar and unchecks select-all, and the root shows
            // the add button again. The whole adapter is redrawn so every check mark clears; the
            // non-empty branch leaves row redraws to its callers.
            SelectionState.clearState();
            if (this.inHideRoot) {
                ((HideActivity) this.requireActivity()).binding.selectionLayout.setVisibility(View.GONE);
                ((HideActivity) this.requireActivity()).binding.toolbarLayout.setVisibility(View.VISIBLE);
                ((HideActivity) this.requireActivity()).binding.selectAllCheckBox.setChecked(false);
                this.binding.addButton.setVisibility(View.VISIBLE);
            } else {
                LinearLayout selectionLayout = (LinearLayout) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectionLayout;
                selectionLayout.setVisibility(View.GONE);
                LinearLayout toolbarLayout = (LinearLayout) ((HideFolderDetailsActivity) this.requireActivity()).binding.toolbarLayout;
                toolbarLayout.setVisibility(View.VISIBLE);
                CheckBox selectAllCheckBox = (CheckBox) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectAllCheckBox;
                selectAllCheckBox.setChecked(false);
            }

            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The Boolean is unboxed, so null throws. The add button is hidden in both cases.
     */
    public final void setAllSelected(Boolean selected) {
        this.binding.addButton.setVisibility(View.GONE);
        if (selected) {
            SelectionState.isAllSelected = true;
            SelectionState.entries.clear();
            // Every item is put under its id, so items sharing an id collapse into one entry and
            // the shown count can be below mediaList size.
            Iterator iterator = this.mediaList.iterator();
            while (iterator.hasNext()) {
                Media media = (Media) iterator.next();
                SelectionState.entries.put(media.getId(), media);
            }

            if (this.inHideRoot) {
                ((HideActivity) this.requireActivity()).binding.selectAllCheckBox.setChecked(true);
                ((HideActivity) this.requireActivity()).binding.selectedCountText
                        .setText(SelectionState.entries.size() + " " + this.getString(2131886622));
            } else {
                ((CheckBox) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectAllCheckBox).setChecked(true);
                ((TextView) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectedCountText)
                        .setText(SelectionState.entries.size() + " " + this.getString(2131886622));
            }
        } else {
            // Deselecting clears the map, so the count text written below always reads 0.
            SelectionState.isAllSelected = false;
            SelectionState.entries.clear();
            SelectionState.clearState();
            if (this.inHideRoot) {
                ((HideActivity) this.requireActivity()).binding.selectAllCheckBox.setChecked(false);
                ((HideActivity) this.requireActivity()).binding.selectedCountText
                        .setText(SelectionState.entries.size() + " " + this.getString(2131886622));
            } else {
                ((CheckBox) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectAllCheckBox).setChecked(false);
                ((TextView) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectedCountText)
                        .setText(SelectionState.entries.size() + " " + this.getString(2131886622));
            }
        }

        // The whole grid is redrawn because every row's state may have changed.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Back first leaves selection mode if its bar is showing. Only otherwise does it finish the
     * host, checking the details host before the root host.
     */
    public final void handleBackPress() {
        if (!this.inHideRoot && ((LinearLayout) ((HideFolderDetailsActivity) this.requireActivity()).binding.selectionLayout).getVisibility() == View.VISIBLE) {
            SelectionState.clearState();
            this.updateSelectionUi();
            return;
        }

        if (!this.inHideRoot) {
            ((HideFolderDetailsActivity) this.requireActivity()).finish();
            return;
        }

        if (this.inHideRoot && ((HideActivity) this.requireActivity()).binding.selectionLayout.getVisibility() == View.VISIBLE) {
            SelectionState.clearState();
            this.updateSelectionUi();
            return;
        }

        ((HideActivity) this.requireActivity()).finish();
    }

    /**
     * The action numbers match the extra_action_picker values that onMenuAction sends: 2 for
     * COPY_TO, 1 for MOVE_TO and 7 for MOVE_OUT.
     */
    public final void handleAlbumAction(Album album, int action) {
        if (2 == action) {
            MediaManager mediaManager = MediaManager.getInstance();
            FragmentActivity activity = this.getActivity();
            LinkedHashMap selection = SelectionState.entries;
            String destinationName = album.getName();
            String path = album.getPath();
            IntentBundlePair doneCallback = new IntentBundlePair(this, album, 6, false);
            // Runs a batch of mode 1 over the whole selection into the chosen album's name and
            // path; the IntentBundlePair is the completion callback.
            mediaManager.startBatch(activity, 1, selection, destinationName, path, doneCallback);
        } else if (1 == action) {
            // Choosing the album already shown does no batch and just leaves selection mode; any
            // other album runs a batch of mode 2.
            if (!this.album.getId().equals(album.getId())) {
                MediaManager mediaManager = MediaManager.getInstance();
                FragmentActivity activity = this.getActivity();
                LinkedHashMap selection = SelectionState.entries;
                String destinationName = album.getName();
                String path = album.getPath();
                FileListHandler fileListHandler = new FileListHandler(this);
                mediaManager.startBatch(activity, 2, selection, destinationName, path, fileListHandler);
            } else {
                SelectionState.clearState();
                this.updateSelectionUi();
            }

            // Both refresh flags are set whether or not a batch ran, so this screen reloads on the
            // next onResume.
            PrefsHelper.edit(this.getContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER_DATA", true).apply();
            PrefsHelper.edit(this.getContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER", true).apply();
        } else if (7 == action) {
            MediaManager mediaManager = MediaManager.getInstance();
            FragmentActivity activity = this.getActivity();
            LinkedHashMap selection = SelectionState.entries;
            String path = album.getPath();
            ActivityResultHandler handler = new ActivityResultHandler(this, 2);
            // The move dialog gets the selection and the destination path; an
            // ActivityResultHandler on this fragment receives the outcome.
            mediaManager.showMoveDialog(activity, selection, path, handler);
        }
    }

    @Override
    public final void onAlbumsChanged(ArrayList removedItems) {
        AlbumCache albumCache = AlbumCache.getInstance();
        String albumId = this.album.getId();
        WeakHashMap cache = (WeakHashMap) albumCache.cache;
        // The cached list for this album is trimmed in place so a cached read does not return
        // removed items; if nothing is cached for this id, nothing is trimmed.
        if (cache.containsKey(albumId)) {
            ((ArrayList) cache.get(albumId)).removeAll(removedItems);
        }

        // Reloads immediately and sets both refresh flags for screens that check them on resume.
        this.reload();
        PrefsHelper.edit(this.getContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER_DATA", true).apply();
        PrefsHelper.edit(this.getContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER", true).apply();
    }

    /**
     * Order matters: clearing first lets updateSelectionUi take its empty branch and restore the
     * toolbar before new data arrives.
     */
    public final void reload() {
        SelectionState.clearState();
        this.updateSelectionUi();
        this.loadMedia();
    }

    public final void loadMedia() {
        String photosKey = SelectionState.TYPE_PHOTOS;
        if (this.sourceKey.equals(photosKey)) {
            // Photos and videos loads use HideFolderFragment's class name as the key with no
            // album, in modes 6 and 7. A single album uses its own id, the album and mode 5, which
            // is why album must be non-null there.
            AlbumScanner.instance.requestLoad(HideFolderFragment.class.getName(), null, 6, this);
        } else if (this.sourceKey.equals(SelectionState.TYPE_VIDEOS)) {
            AlbumScanner.instance.requestLoad(HideFolderFragment.class.getName(), null, 7, this);
        } else {
            AlbumScanner.instance.requestLoad(this.album.getId(), this.album, 5, this);
        }
    }

    public final void onMenuAction(String action) {
        // Action names are matched case-insensitively; unknown names do nothing.
        if (action.equalsIgnoreCase("SHARE")) {
            if (SelectionState.entries.size() == 0) {
                return;
            }
            // Sharing allows at most 10 items, and each must be at most 104857600 bytes (100 MiB).
            // For example, 3 items where one is 150 MiB show a toast with the limit and share
            // nothing, while 11 items show the toast with "10".
            if (SelectionState.entries.size() <= 10) {
                ArrayList items = new ArrayList<>(SelectionState.entries.values());
                Iterator itr = items.iterator();
                while (itr.hasNext()) {
                    Media file = (Media) itr.next();
                    if (file.getSize() > 104857600L) {
                        DialogHelper dialogHelper = DialogHelper.getInstance();
                        FragmentActivity activity = this.getActivity();
                        String message = this.getString(2131886415, d_2.n(104857600L));
                        dialogHelper.showToast(activity, message, 1);
                        return;
                    }
                }

                MediaManager.getInstance();
                FragmentActivity activity = this.getActivity();
                LinkedHashMap selection = SelectionState.entries;
                FileListHandler finishCallback = new FileListHandler(this);
                // Sharing is done by a SmallFileCopyTask over the selection, with a
                // FileListHandler on this fragment as the finish callback.
                new SmallFileCopyTask(activity, selection, finishCallback).execute();
                return;
            }

            DialogHelper dialogHelper = DialogHelper.getInstance();
            FragmentActivity activity = this.getActivity();
            String message = this.getString(2131886408, "10");
            dialogHelper.showToast(activity, message, 1);
            return;
        }

        if (action.equalsIgnoreCase("DELETE")) {
            // Deletes the whole selection through MediaManager, with this fragment passed as the
            // listener.
            MediaManager.getInstance().deleteSelected(this.getActivity(), SelectionState.entries, this, true);
        } else {
            if (action.equalsIgnoreCase("COPY_TO")) {
                Intent intent = new Intent(this.getActivity(), HideAlbumPickerActivity.class);
                intent.putExtra("extra_action_picker", 2);
                // The picker subtitle is the selection count followed by a label string. COPY_TO
                // sends picker action 2 and MOVE_TO sends 1, and both return through moveLauncher.
                intent.putExtra("sub_title", SelectionState.entries.size() + " " + this.getString(2131886295));
                this.moveLauncher.launch(intent);
            } else if (action.equalsIgnoreCase("MOVE_TO")) {
                Intent intent = new Intent(this.getActivity(), HideAlbumPickerActivity.class);
                intent.putExtra("extra_action_picker", 1);
                intent.putExtra("sub_title", SelectionState.entries.size() + " " + this.getString(2131886295));
                this.moveLauncher.launch(intent);
            } else if (action.equalsIgnoreCase("MOVE_OUT")) {
                // Moving out uses the regular AlbumPickerActivity with action 7 and returns
                // through moveOutLauncher.
                Intent intent = new Intent(this.getActivity(), AlbumPickerActivity.class);
                intent.putExtra("extra_action_picker", 7);
                this.moveOutLauncher.launch(intent);
            }
        }
    }
}
