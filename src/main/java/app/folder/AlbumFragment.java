/*
 * Shows the media of one album in a zoomable grid and lets the user select items and act on them.
 * onCreateView builds the view holders; onViewCreated reads the album and source tag from the
 * arguments, wires the toolbar and action-bar clicks, picks the column count from preferences and
 * calls loadMedia, which uses the shared media cache or asks AlbumScanner to load. The scanner
 * reports back through showLoading and onLoaded, and onLoaded either shows an empty state or hands
 * the list to showMedia. Selection lives in the static SelectionState.entries map keyed by media
 * id, so clicks, long presses and bulk actions all read and write that shared map, and
 * updateSelectionUi redraws the counters and favorite icon from it.
 */
package app.folder;

import callback.LoadListener;
import app.listener.AlbumsChangedListener;
import listener.MediaClickHandler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.S_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetec.photography.manager.android.Activity.ActivityActionHandler;
import com.lanbetec.photography.manager.android.Activity.ActivityExitRate;
import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.Activity.CheckedChangeListener;
import com.lanbetec.photography.manager.android.Activity.GridZoomListener;
import com.lanbetec.photography.manager.android.Activity.ImagePagerActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.PopupClickListener;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.CustomGridLayoutManager;
import com.lanbetec.photography.manager.android.Utils.View.SquareImageView_Vertical;

import com.bumptech.glide.d_2;

import app.dialog.DialogHelper;
import app.dialog.MediaManager;
import app.dialog.MultiActionClickListener;
import app.dialog.SelectionState;
import app.dialog.SwitchTask;
import app.dialog.TouchListener;
import app.config.MediaDatabase;
import app.album.AlbumScanner;
import app.ui2.MediaAdapter;
import app.sticker.StickerFactory;
import prefs.PrefsHelper;
import cache.AlbumCache;
import app.ads.AdManager;
import bindings.AlbumBinding;
import app.model.ItemType;
import layouts.DialogBinding;
import layouts.InfoBinding;
import databinding.ContentBinding;
import databinding.ContentLayoutBinding;
import app.view.HideControllerRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlbumFragment extends Fragment implements View.OnClickListener, LoadListener, MediaClickHandler, AlbumsChangedListener {
    public ActivityResultLauncher exitRateLauncher;

    public ActivityResultLauncher pickMediaLauncher;

    public ActivityResultLauncher trimLauncher;

    /**
     * Localized item-count text built by showMedia and written into the toolbar status text.
     */
    public String countText;
    public ScaleGestureDetector scaleDetector;
    public CustomGridLayoutManager column3Layout;
    public CustomGridLayoutManager column4Layout;
    public CustomGridLayoutManager column5Layout;
    public PopupWindow popupWindow;
    public ContentBinding viewBinding;
    public AlbumBinding binding;
    /**
     * Points at one of the three column layouts; it stays null when the saved column value is
     * anything other than 0, 3, 4 or 5.
     */
    public CustomGridLayoutManager currentLayout;
    public MediaAdapter adapter;
    public ArrayList<Media> mediaList;
    /**
     * Set to -1 by the constructor and again by showMedia; showMedia adds a formatted size to the
     * status text only when this is not -1.
     */
    public long pendingPosition;
    /**
     * Source tag from the isFrom argument; when it equals SelectionState.PLACE_TAG, loads skip the
     * cache and always go to the scanner.
     */
    public String sourceFrom;
    public Album album;

    /**
     * The three result launchers are registered in the constructor because androidx only allows
     * registerForActivityResult before the fragment reaches the CREATED state and throws if it is
     * called later.
     */
    public AlbumFragment() {
        mediaList = new ArrayList<>();
        pendingPosition = -1;
        exitRateLauncher = registerForActivityResult(
            new S_2(3), new ActivityActionHandler(this, 18));
        pickMediaLauncher = registerForActivityResult(
            new S_2(3), new AlbumPickerResultHandler(this, 0));
        trimLauncher = registerForActivityResult(
            new S_2(3), new AlbumPickerResultHandler(this, 2));
    }

    // Leaves every field at its default value
    public AlbumFragment(int unused) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root itself.
        View rootView = inflater.inflate(R.layout.content, container, false);
        int id = R.id.bottomBanner;
        // Each required child is looked up in turn, and the nested checks stop at the first lookup
        // that returns null; id still holds that view's id, so the exception below names the exact
        // view that was not found.
        View bannerView = d_2.l(id, rootView);
        if (bannerView != null) {
            AdManager adManager = AdManager.bind(bannerView);
            id = R.id.dialogLayout;
            View dialogView = d_2.l(id, rootView);
            if (dialogView != null) {
                DialogBinding binding = DialogBinding.bind(dialogView);
                id = R.id.loadingLayout;
                RelativeLayout loadingLayout = (RelativeLayout) d_2.l(id, rootView);
                if (loadingLayout != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) d_2.l(id, rootView);
                    if (recyclerView != null) {
                        id = R.id.refreshLayout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) d_2.l(id, rootView);
                        if (refreshLayout != null) {
                            // The root is cast to LinearLayout, so the content layout's root
                            // element must be a LinearLayout or this line throws
                            // ClassCastException.
                            this.binding = new AlbumBinding((LinearLayout) rootView, adManager, binding, loadingLayout, recyclerView, refreshLayout, 4);
                            return rootView;
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here; a fragment created without arguments throws
        // NullPointerException before the album check is reached.
        this.album = getArguments().getParcelable("extra_album");
        this.sourceFrom = getArguments().getString("isFrom");
        // Without an album there is nothing to show, so the host activity is closed and none of
        // the view wiring below runs.
        if (album == null){
            requireActivity().finish();
            return;
        }

        // All wiring and the first load depend on viewBinding being set; when it is null the view
        // stays empty and no load is requested.
        if (viewBinding != null) {
            ContentLayoutBinding toolBar = viewBinding.layout;
            toolBar.leftButton.setVisibility(View.GONE);
            toolBar.rightButton.setVisibility(View.VISIBLE);
            // Puts the toolbar into the no-selection state before listeners are attached: clears
            // the shared selection, hides the action bar and enables pull-to-refresh.
            setSelectionMode(true);
            toolBar.leftButton.setOnClickListener(this);
            toolBar.filterButton.setOnClickListener(this);
            toolBar.optionButton.setOnClickListener(this);
            toolBar.moreMenuButton.setOnClickListener(this);
            toolBar.rightButton.setOnClickListener(this);
            ((LinearLayout) ((DialogBinding) binding.dialogBinding).optionFirst).setOnClickListener(this);
            ((LinearLayout) ((DialogBinding) binding.dialogBinding).optionSecond).setOnClickListener(this);
            ((LinearLayout) ((DialogBinding) binding.dialogBinding).optionThird).setOnClickListener(this);
            ((LinearLayout) ((DialogBinding) binding.dialogBinding).optionFourth).setOnClickListener(this);
            // The select-all checkbox reports its checked changes to this fragment through
            // CheckedChangeListener.
            toolBar.selectAllCheck.setOnCheckedChangeListener(new CheckedChangeListener(this, 9));

            toolBar.titleText.setText(album.getName());
            // Placeholder status text until showMedia writes the real count.
            toolBar.statusText.setText("0 Item | 0 B");

            // requireContext() only checks that the fragment is attached
            requireContext();
            this.column3Layout = new CustomGridLayoutManager(3);
            requireContext();
            this.column4Layout = new CustomGridLayoutManager(4);
            requireContext();
            this.column5Layout = new CustomGridLayoutManager(5);

            // Initialize the current layout manager based on saved column size
            int savedColumn = PrefsHelper.getInt(requireContext(), "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
            // A saved value of 0 means no preference has been stored yet, so 3 columns is both
            // stored and used; 4 and 5 are used as stored. For example, a saved 5 selects
            // column5Layout.
            if (savedColumn == 0 || savedColumn == 3) {
                PrefsHelper.putInt(requireContext(), 3, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                this.currentLayout = this.column3Layout;
            } else if (savedColumn == 4) {
                this.currentLayout = this.column4Layout;
            } else if (savedColumn == 5) {
                this.currentLayout = this.column5Layout;
            }

            ((RecyclerView) binding.recyclerView).setLayoutManager(this.currentLayout);
            // Pinch gestures on the grid are detected by scaleDetector with GridZoomListener as
            // its callback.
            this.scaleDetector = new ScaleGestureDetector(requireContext(), new GridZoomListener(this, 6));
            ((RecyclerView) this.binding.recyclerView).setOnTouchListener(new TouchListener(this, 12));

            // The adapter starts with the current mediaList; showMedia later passes new lists
            // through updateMedia instead of building a new adapter.
            this.adapter = new MediaAdapter(requireActivity(), this.mediaList, album, this);
            ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);

            // Loading starts only after the adapter is attached, so results arriving through
            // showMedia or onLoaded have an adapter to fill.
            loadMedia();

            ((SwipeRefreshLayout) this.binding.refreshLayout).setOnRefreshListener(new ActionCallbacks(this));
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so each time it is set it causes exactly one
        // reload; the selection is dropped first because the item list is about to change.
        if (PrefsHelper.getBoolean(requireContext(), "KEY_PREF_REFRESH_FOLDER_SUB_DATA")){
            PrefsHelper.edit(requireContext()).putBoolean("KEY_PREF_REFRESH_FOLDER_SUB_DATA", false).apply();
            setSelectionMode(true);
            reloadMedia();
        }
    }

    @Override
    public void onDestroy() {
        // Both the selection map and the media cache are shared, so they are cleared here to keep
        // a later album screen from seeing this album's items.
        SelectionState.clearState();
        AlbumCache.getInstance().clear();
        // Cancels both scanner keys this fragment can use: the plain album id from loadMedia and
        // the dataChanged_ key from reloadMedia.
        if (album != null){
            AlbumScanner.instance.cancelLoad(album.getId());
            AlbumScanner.instance.cancelLoad("dataChanged_" + album.getId());
        }
        super.onDestroy();
    }

    // Unfavorites the selection if every item is a favorite, otherwise favorites the rest
    public static void toggleAllSelection() {
        // allMatch returns true for an empty selection, so with nothing selected the first branch
        // runs and removes nothing.
        boolean isAllFavorite = ((LinkedHashMap<String, Media>) SelectionState.entries).entrySet().stream().allMatch(entry -> MediaDatabase.instance.isFavorite(entry.getValue().getId()));
        if (isAllFavorite) {
            for (Map.Entry<String, Media> entry : ((LinkedHashMap<String, Media>) SelectionState.entries).entrySet()) {
                Media media = entry.getValue();
                if (MediaDatabase.instance.isFavorite(media.getId())){
                    MediaDatabase.instance.removeFavorite(media.getId());
                }
            }
        }else {
            for (Map.Entry<String, Media> entry : ((LinkedHashMap<String, Media>) SelectionState.entries).entrySet()) {
                Media media = entry.getValue();
                // Only items that are not yet favorites are added, so existing favorites are not
                // added a second time.
                if (!MediaDatabase.instance.isFavorite(media.getId())){
                    MediaDatabase.instance.addFavorite(media);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The local binding refers to viewBinding, the toolbar binding, and shadows the
        // AlbumBinding field inside this method.
        ContentBinding binding = this.viewBinding;
        int id = view.getId();
        // leftButton first closes an open filter popup; only when none is showing does it act on
        // the toolbar state.
        if (id == R.id.leftButton) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }

            // normalBar is visible after setSelectionMode(false), which happens once an item has
            // been tapped; in that state leftButton refreshes the adapter and clears the
            // selection, otherwise it opens ActivityExitRate.
            if (binding.layout.normalBar.getVisibility() == View.VISIBLE) {
                if (adapter != null) adapter.refresh();
                setSelectionMode(true);
            } else {
                // The cast requires the host activity to be MainActivity; any other host throws
                // ClassCastException.
                MainActivity activity = (MainActivity) requireActivity();
                activity.startActivity(new Intent(activity, ActivityExitRate.class));
            }
        } else if (id == R.id.rightButton) {
            // rightButton always refreshes the adapter and resets to the no-selection state.
            if (adapter != null) adapter.refresh();
            setSelectionMode(true);
        } else if (id == R.id.filterButton) {
            FragmentActivity activity = requireActivity();
            ImageView anchor = binding.layout.filterButton;
            // Only one filter popup is tracked in popupWindow, so an open one is closed before a
            // new one replaces it.
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
            LayoutInflater inflater = LayoutInflater.from(activity);
            AdManager adManager = AdManager.inflate(inflater);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the popup
            // sizes to its content; the false focus argument is overridden by setFocusable(true)
            // below.
            popupWindow = new PopupWindow((RelativeLayout) adManager.primaryView, -2, -2, false);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(anchor);
            MultiActionClickListener multiListener = new MultiActionClickListener(this, 21);
            ((TextView) adManager.secondaryView).setOnClickListener(multiListener);
            PopupClickListener popupListener = new PopupClickListener(this, activity, anchor, 3);
            ((LinearLayout) adManager.tertiaryView).setOnClickListener(popupListener);
        } else if (id == R.id.moreMenuButton) {
            FragmentActivity activity = requireActivity();
            ImageView anchor = binding.layout.moreMenuButton;
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
            LayoutInflater inflater = LayoutInflater.from(activity);
            InfoBinding infoBinding = InfoBinding.inflate(inflater);
            // This popup is kept only in a local and handed to its option listeners; it is not
            // stored in popupWindow.
            PopupWindow popup = new PopupWindow((RelativeLayout) infoBinding.root, -2, -2, false);
            popup.setTouchable(true);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.showAsDropDown(anchor);
            AlbumPickerClickListener listener1 = new AlbumPickerClickListener(this, popup, 0);
            ((TextView) infoBinding.firstOption).setOnClickListener(listener1);
            AlbumPickerClickListener listener2 = new AlbumPickerClickListener(this, popup, 1);
            ((TextView) infoBinding.secondOption).setOnClickListener(listener2);
            PopupClickListener popupListener2 = new PopupClickListener(this, popup, activity, 4);
            ((TextView) infoBinding.thirdOption).setOnClickListener(popupListener2);
        } else if (id == R.id.drawerIcon) {
            ((MainActivity) requireActivity()).closeDrawer();
        } else if (id == R.id.option_first) {
            // Sharing needs between 1 and 100 selected items; with nothing selected it returns
            // quietly, and from 101 upward it shows a toast instead.
            if (SelectionState.entries.size() == 0) return;
            if (SelectionState.entries.size() <= 100) {
                ArrayList<Item> selectedItems = new ArrayList<>(SelectionState.entries.values());
                ArrayList<Uri> imageUris = new ArrayList<>();

                for (Item item : selectedItems) {
                    // Each selected item's path is converted to a Uri for the share call below.
                    imageUris.add(d_2.j(requireActivity(), item.getPath()));
                }

                d_2.z(requireActivity(), imageUris);
            } else {
                DialogHelper.getInstance().showToast(requireActivity(), getString(R.string.limit_100_items,"100"), 1);
            }
        }
        else if (id == R.id.selectAll) {
            // Large selections are processed off the main thread
            if (SelectionState.entries.size() > 50){
                // From 51 selected items upward, a loading dialog is shown and the favorite toggle
                // runs on a new thread; with 50 or fewer, toggleAllSelection and updateSelectionUi
                // run directly on the UI thread.
                DialogHelper.getInstance().showLoadingDialog(requireActivity(), requireActivity().getString(R.string.processing_1_please_wait), null);
                new Thread(new HideControllerRunnable(this, 6)).start();
            }else {
                toggleAllSelection();
                updateSelectionUi();
            }
        }else if (id == R.id.option_third) {
            // Items in an album whose type is TRASH go through a confirmation step; every other
            // album goes straight to deleteSelected with false as its last argument.
            if (album.getItemType() == ItemType.TRASH){
                MediaManager.getInstance().showDeleteConfirm(requireActivity(), SelectionState.entries, this);
                return;
            }
            MediaManager.getInstance().deleteSelected(requireActivity(), SelectionState.entries, this, false);
        }
    }

    /**
     * Passing true clears the shared selection, shows selectionBar, hides the action bar and
     * enables pull-to-refresh. Passing false only swaps to normalBar and disables refresh, and it
     * keeps the selection.
     */
    public void setSelectionMode(boolean enabled) {
        if (enabled) {
            viewBinding.layout.selectionBar.setVisibility(View.VISIBLE);
            viewBinding.layout.normalBar.setVisibility(View.GONE);
            ((LinearLayout) ((DialogBinding) binding.dialogBinding).actionBar).setVisibility(View.GONE);
            ((MainActivity) requireActivity()).setPlaceholderVisible(Boolean.TRUE);
            SelectionState.clearState();
            viewBinding.layout.selectAllCheck.setSelected(false);
            updateSelectionUi();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            setRefreshEnabled(true);
        } else {
            viewBinding.layout.selectionBar.setVisibility(View.GONE);
            viewBinding.layout.normalBar.setVisibility(View.VISIBLE);
            setRefreshEnabled(false);
        }
    }

    /**
     * Rebuilds the selected count, action bar, favorite icon and select-all check from
     * SelectionState.entries. Each selection change in this class is followed by a call here.
     */
    public void updateSelectionUi() {
        MainActivity mainActivity = (MainActivity) requireActivity();

        ContentBinding binding = this.viewBinding;
        binding.layout.selectedCountText.setText((SelectionState.entries.size() + " " + getString(R.string.selected)));
        boolean hasSelection = !SelectionState.entries.isEmpty();
        if (hasSelection) {
            ((LinearLayout) ((DialogBinding) this.binding.dialogBinding).actionBar).setVisibility(View.VISIBLE);
            mainActivity.setPlaceholderVisible(Boolean.FALSE);
            binding.layout.moreMenuButton.setVisibility(View.VISIBLE);
            // The favorite icon is chosen by testing whether the favorite ids contain every
            // selected key; keys are media ids, as onMediaSelected stores them. For example, with
            // a and b selected and favorites a, b and c, the filled star is shown; adding d to the
            // selection shows the border star.
            ArrayList<String> favoriteIds = new ArrayList<>();
            for (Media m : (MediaDatabase.instance.getFavorites())) {
                favoriteIds.add(m.getId());
            }
            List<String> selectedItemIds = new ArrayList<>(SelectionState.entries.keySet());
            boolean isAllFavorite = favoriteIds.containsAll(selectedItemIds);
            if (isAllFavorite){
                ((SquareImageView_Vertical) ((DialogBinding) this.binding.dialogBinding).selectAllIcon).setImageResource(R.drawable.baseline_star_24);
            }else {
                ((SquareImageView_Vertical) ((DialogBinding) this.binding.dialogBinding).selectAllIcon).setImageResource(R.drawable.star_border);
            }

            // Select-all is decided by count alone: 20 selected items in a 20-item mediaList
            // checks the box and sets isAllSelected.
            if (SelectionState.entries.size() == mediaList.size()) {
                SelectionState.isAllSelected = true;
                binding.layout.selectAllCheck.setChecked(true);
            } else {
                SelectionState.isAllSelected = false;
                binding.layout.selectAllCheck.setChecked(false);
            }
        } else {
            ((LinearLayout) ((DialogBinding) this.binding.dialogBinding).actionBar).setVisibility(View.GONE);
            mainActivity.setPlaceholderVisible(Boolean.TRUE);
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the toolbar does
            // not shift.
            binding.layout.moreMenuButton.setVisibility(View.INVISIBLE);
        }
    }


    // Runs the chosen operation on the selected items with the given album as target
    public void onAlbumAction(Album album, int action) {
        // Actions 2 and 1 start batches with modes 1 and 2 targeting the given album's name and
        // path; 7 and 8 open the move and copy dialogs with the album path; any other value does
        // nothing.
        int actionFinal = 0;
        if (action == 2) {
            actionFinal = 1;
            MediaManager instance = MediaManager.getInstance();
            FragmentActivity activity = requireActivity();
            LinkedHashMap<String, Media> items = SelectionState.entries;
            String message = album.getName();
            String folderPath = album.getPath();
            // For action 2 the batch reports to LockCheckHandler, which also gets the target
            // album; the action 1 batch reports to this fragment.
            LockCheckHandler callback = new LockCheckHandler(this, album);
            instance.startBatch(activity, actionFinal, items, message, folderPath, callback);
            return;
        }
        if (action == 1) {
            // Choosing the current album as the target for action 1 starts no batch and only
            // resets the selection.
            if (!this.album.getId().equals(album.getId())) {
                actionFinal = 2;
                MediaManager instance = MediaManager.getInstance();
                FragmentActivity activity = requireActivity();
                LinkedHashMap<String, Media> items = SelectionState.entries;
                String message = album.getName();
                String folderPath = album.getPath();
                instance.startBatch(activity, actionFinal, items, message, folderPath, this);
                return;
            }
            setSelectionMode(true);
            return;
        }
        if (action == 7) {
            MediaManager instance = MediaManager.getInstance();
            FragmentActivity activity = requireActivity();
            LinkedHashMap<String, Media> items = SelectionState.entries;
            String message = album.getPath();
            AlbumPickerResultHandler callback = new AlbumPickerResultHandler(this, 3);
            instance.showMoveDialog(activity, items, message, callback);
            return;
        }
        if (action == 8) {

            MediaManager instance = MediaManager.getInstance();
            FragmentActivity activity = requireActivity();
            LinkedHashMap<String, Media> items = SelectionState.entries;
            String message = album.getPath();
            instance.showCopyDialog(activity, items, message, this);
            return;
        }
    }


    /**
     * The loading layout is shown first. An empty cached list counts as a miss, just like a null
     * one, and triggers a scan.
     */
    public void loadMedia() {
        ((RelativeLayout) binding.loadingLayout).setVisibility(View.VISIBLE);
        // sourceFrom must be non-null, or equals throws NullPointerException.
        if (this.sourceFrom.equals(SelectionState.PLACE_TAG)) {
            AlbumScanner.instance.requestLoad(album.getId(), album, 9, this);
        } else {
            ArrayList<Media> cachedMedia = AlbumCache.getInstance().getMedia(album.getId());
            if (cachedMedia != null && !cachedMedia.isEmpty()) {
                showMedia(cachedMedia);
            } else {
                AlbumScanner.instance.requestLoad(album.getId(), album, 4, this);
            }
        }
    }



    /**
     * Unlike loadMedia this always skips the cache, and outside PLACE_TAG it uses the dataChanged_
     * key instead of the plain album id; onDestroy cancels both keys.
     */
    public void reloadMedia() {
        if (this.sourceFrom.equals(SelectionState.PLACE_TAG)) {
            AlbumScanner.instance.requestLoad(album.getId(), album, 9, this);
        } else {
            AlbumScanner.instance.requestLoad("dataChanged_" + album.getId(), album, 4, this);
        }
    }

    /**
     * Any running refresh spinner is stopped on both enabling and disabling.
     */
    public void setRefreshEnabled(boolean enabled) {
        ((SwipeRefreshLayout) binding.refreshLayout).setEnabled(enabled);
        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(false);
    }

    public void showMedia(ArrayList<Media> mediaList) {
        // The caller's list is kept as it is, not copied, so later changes to that list affect
        // this fragment's mediaList.
        this.mediaList = mediaList;
        if (this.adapter != null) {
            this.adapter.updateMedia(mediaList);
        }

        this.pendingPosition = -1;
        int count = this.mediaList.size();

        // A count of 0 or 1 uses the singular string, so an empty list reads as the singular form;
        // 2 or more uses the plural.
        if (count <= 1) {
            this.countText = requireContext().getString(R.string.item, String.valueOf(count));
        } else {
            this.countText = requireContext().getString(R.string.items, String.valueOf(count));
        }
        // Albums named exactly Images or Videos also push their count to MainActivity; other names
        // leave its counters untouched.
        if (album.getName().equals("Images")) {
            MainActivity mainActivity = (MainActivity) requireActivity();
            mainActivity.setFolderCount(count);
        } else if (album.getName().equals("Videos")) {
            MainActivity mainActivity = (MainActivity) requireActivity();
            mainActivity.setAlbumCount(count);
        }

        if (pendingPosition == -1){
            // A SwitchTask for this fragment is queued on StickerFactory, and the status shows the
            // count text without a size.
            StickerFactory.getInstance().executeTask(new SwitchTask(this, 5));
            viewBinding.layout.statusText.setText(this.countText);
        }else {
            String sizeString = d_2.n(pendingPosition);
            viewBinding.layout.statusText.setText(this.countText + " | " + sizeString);
        }

        ((RelativeLayout) binding.loadingLayout).setVisibility(View.GONE);

    }

    @Override
    public void openImagePager(Media media) {
        // The album and the tapped media id are passed as extras, and the launch goes through
        // BaseActivity.launchIntent, so the host must be a BaseActivity.
        Intent intent = new Intent(requireActivity(), ImagePagerActivity.class);
        intent.putExtra("extra_album", this.album);
        intent.putExtra("extra_id_selected", media.getId());
        ((BaseActivity) requireActivity()).launchIntent(intent);
    }

    @Override
    public void onMediaSelected(Media item, int position) {
        // Toggles membership by media id: a second tap on the same item removes it.
        if (SelectionState.entries.containsKey(item.getId())) {
            SelectionState.entries.remove(item.getId());
        } else {
            SelectionState.entries.put(item.getId(), item);
        }

        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        updateSelectionUi();
        // updateSelectionUi runs before setSelectionMode(false), which only swaps the bars and
        // keeps the selection; onMediaLongPress runs the same two steps in the reverse order.
        setSelectionMode(false);

    }


    @Override
    public void onMediaLongPress(Media item, int position) {
        if (SelectionState.entries.containsKey(item.getId())) {
            SelectionState.entries.remove(item.getId());
        } else {
            SelectionState.entries.put(item.getId(), item);
        }

        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        setSelectionMode(false);
        updateSelectionUi();

    }

    @Override
    public void showLoading() {
        // Ignored until the adapter exists. The loading layout covers only an empty list, so items
        // already shown stay visible during a reload, and pull-to-refresh is disabled while the
        // load runs.
        if (adapter == null) {
            return;
        }
        if (mediaList == null || mediaList.size() == 0) {
            ((RelativeLayout) binding.loadingLayout).setVisibility(View.VISIBLE);
        }
        setRefreshEnabled(false);
    }

    @Override
    public void onLoaded(ArrayList mediaList) {
        ((RelativeLayout) binding.loadingLayout).setVisibility(View.GONE);
        // A null or empty result switches to the empty state: the filter button and list are
        // hidden, the panel inside bottomBanner is shown, and the MainActivity counters are set to
        // zero.
        if (mediaList == null || mediaList.isEmpty()) {
            viewBinding.layout.filterButton.setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((LinearLayout) ((AdManager) binding.bottomBanner).secondaryView).setVisibility(View.VISIBLE);
            viewBinding.layout.statusText.setText("0 Item | 0 B");
            String name = album.getName();
            if (name.equals("Images")) {
                MainActivity mainActivity = (MainActivity) requireActivity();
                mainActivity.setFolderCount(0);
            } else if (name.equals("Videos")) {
                MainActivity mainActivity = (MainActivity) requireActivity();
                mainActivity.setAlbumCount(0);
            }


            // Only the ids albumPictureID and videoID get a specific icon and message; other
            // albums keep whatever those views already show.
            if (album.getId().equals("albumPictureID")){
                ((ImageView) ((AdManager) binding.bottomBanner).primaryView).setImageResource(R.drawable.icon_img_0);
                ((TextView) ((AdManager) binding.bottomBanner).tertiaryView).setText(getString(R.string.image_empty_message));
            }else if (album.getId().equals("videoID")){
                ((ImageView) ((AdManager) binding.bottomBanner).primaryView).setImageResource(R.drawable.icon_vid_0);
                ((TextView) ((AdManager) binding.bottomBanner).tertiaryView).setText(getString(R.string.video_empty_message));
            }


        } else {
            // showMedia fills the adapter and updates the status text before the list and filter
            // are shown again.
            showMedia(mediaList);
            viewBinding.layout.filterButton.setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((LinearLayout) ((AdManager) binding.bottomBanner).secondaryView).setVisibility(View.GONE);
        }
        // Refresh is enabled again after both outcomes, undoing the disable from showLoading.
        setRefreshEnabled(true);
    }


    @Override
    public void onAlbumsChanged(ArrayList entries) {
        // Stores the new list in the shared cache under this album's id and sets
        // KEY_PREF_REFRESH_FOLDER_DATA, which is not the SUB_DATA flag that onResume reads; it
        // then clears the selection and rescans.
        AlbumCache.getInstance().putMedia(album.getId(), entries);
        PrefsHelper.edit(getContext()).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
        setSelectionMode(true);
        reloadMedia();
    }
}
