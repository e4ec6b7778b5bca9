/*
 * Shows the media of one album as a zoomable grid and lets the user select items and act on them:
 * copy, toggle favorite, delete, or send them to another album. onCreateView builds the view
 * binding; onViewCreated reads the album and source tag from the arguments, sets up the grid and
 * adapter and calls loadMedia. loadMedia takes the media from AlbumCache or asks AlbumScanner,
 * which reports back through showLoading and onLoaded; these feed setItems and updateTitle.
 * Selection lives in the static SelectionState.entries keyed by media id, so it is shared beyond
 * this instance. setSelectionMode(true) clears it, and updateSelectionUi redraws the toolbar from
 * it.
 */
package app.folder;

import app.dialog.TouchListener;

import android.content.Intent;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.n_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.S_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.Activity.FavoriteActivity;
import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.ImagePagerActivity;
import com.lanbetec.photography.manager.android.Activity.GridZoomListener;
import com.lanbetec.photography.manager.android.Activity.CheckedChangeListener;
import com.lanbetec.photography.manager.android.Activity.PopupClickListener;
import com.lanbetec.photography.manager.android.Activity.MultiTargetCallback;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.Utils.CustomGridLayoutManager;
import com.lanbetec.photography.manager.android.Utils.View.SquareImageView_Vertical;

import app.model.ItemType;
import app.ads.AdManager;
import app.album.AlbumScanner;
import cache.AlbumCache;
import callback.LoadListener;
import app.listener.AlbumsChangedListener;
import listener.MediaClickHandler;
import app.config.MediaDatabase;
import app.databinding.DialogBinding;
import app.databinding.FolderDetailBinding;
import layouts.InfoBinding;
import app.dialog.DialogHelper;
import app.dialog.MediaManager;
import app.dialog.MultiActionClickListener;
import app.dialog.SelectionState;
import app.dialog.SwitchTask;
import app.gesture.TypedWrapper;
import prefs.PrefsHelper;
import app.sticker.StickerFactory;
import app.ui.util.Dispatcher;
import app.ui2.MediaAdapter;
import app.view.HideControllerRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AlbumDetailFragment extends Fragment implements View.OnClickListener, LoadListener, MediaClickHandler, AlbumsChangedListener {
    public MediaAdapter adapter;
    public Album album;
    public PopupWindow popupWindow;
    /**
     * Picks the host activity that onBackPressed casts to: true means FolderDetailsActivity, false
     * means FavoriteActivity. Both constructors set it to true, and the boolean constructor then
     * overrides it.
     */
    public boolean isFolderScreen;
    /**
     * The list currently shown. setItems replaces it as a whole, and updateSelectionUi compares
     * its size with the selection count to decide the select-all state.
     */
    public ArrayList items;
    public String countText;
    /**
     * The "isFrom" argument. It selects the load kind in loadMedia and reloadData, which call
     * equals on it directly, so it must be non-null by then.
     */
    public String sourceTag;
    /**
     * The three grids are built once in onViewCreated, and currentLayoutManager points at
     * whichever one matches the saved column preference.
     */
    public CustomGridLayoutManager currentLayoutManager, gridLayoutManager3, gridLayoutManager4, gridLayoutManager5;
    public ScaleGestureDetector scaleDetector;
    /**
     * A value of -1 means the total size is not known. updateTitle then starts a SwitchTask and
     * shows only the count, while any other value is appended as a formatted size. setItems resets
     * it to -1.
     */
    public long selectedSize;
    public FolderDetailBinding binding;

    /**
     * The launchers are assigned in both constructors so they exist before the fragment is
     * created, as the Fragment result API requires.
     */
    public final ActivityResultLauncher launcherFirst;
    public final ActivityResultLauncher launcherSecond;
    public final ActivityResultLauncher launcherThird;

    /**
     * This no-argument constructor is what the framework uses when it recreates the fragment, so
     * that path always behaves as the folder screen.
     */
    public AlbumDetailFragment() {
        this.items = new ArrayList();
        this.selectedSize = -1L;
        this.isFolderScreen = true;

        this.launcherFirst = registerForActivityResult(new S_2(3), new n_2(this, 29));
        this.launcherSecond = registerForActivityResult(new S_2(3), new AlbumResultListener(this, 0));
        this.launcherThird = registerForActivityResult(new S_2(3), new AlbumResultListener(this, 2));
    }

    // Removes all selected items from favorites if every one is a favorite, otherwise adds the missing ones
    public static void syncFavoriteSelection() {
        // A first pass looks for any selected item that is not a favorite and stops at the first
        // one. Example: 3 selected with 2 favorites gives allFav false, so only the third is
        // added, while 3 of 3 removes all three. With an empty selection allFav stays true and the
        // removal loop does nothing. Any exception ends the work silently and keeps the changes
        // already made.
        try {
            boolean allFav = true;
            Iterator it_fav = SelectionState.entries.entrySet().iterator();
            while (it_fav.hasNext()) {
                Map.Entry e_fav = (Map.Entry) it_fav.next();
                Media item = (Media) e_fav.getValue();
                if (!MediaDatabase.instance.isFavorite(item.getId())) {
                    allFav = false;
                    break;
                }
            }
            if (allFav) {
                for (Map.Entry entry : (Set<Map.Entry>) SelectionState.entries.entrySet()) {
                    Media selectedItem = (Media) entry.getValue();
                    if (MediaDatabase.instance.isFavorite(selectedItem.getId())) {
                        MediaDatabase.instance.removeFavorite(selectedItem.getId());
                    }
                }
            } else {
                for (Map.Entry entry : (Set<Map.Entry>) SelectionState.entries.entrySet()) {
                    Media selectedItem = (Media) entry.getValue();
                    if (!MediaDatabase.instance.isFavorite(selectedItem.getId())) {
                        MediaDatabase.instance.addFavorite(selectedItem);
                    }
                }
            }
        } catch (Exception ignore_sync) {
        }
    }

    /**
     * A tap toggles the item's membership by id and redraws only that row. The call to
     * setSelectionMode(false) keeps the screen in selection mode even when the toggle empties the
     * selection, so leaving it takes back or refresh.
     */
    @Override
    public final void onMediaSelected(Media file, int position) {
        if (SelectionState.entries.containsKey(file.getId())) {
            SelectionState.entries.remove(file.getId());
        } else {
            SelectionState.entries.put(file.getId(), file);
        }

        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }

        updateSelectionUi();
        setSelectionMode(false);
    }

    /**
     * Same toggle as a tap, but the mode switch comes before the labels are refreshed; the end
     * state is the same.
     */
    @Override
    public final void onMediaLongPress(Media file, int position) {
        if (SelectionState.entries.containsKey(file.getId())) {
            SelectionState.entries.remove(file.getId());
        } else {
            SelectionState.entries.put(file.getId(), file);
        }

        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }

        setSelectionMode(false);
        updateSelectionUi();
    }

    @Override
    public void onClick(View view) {
        // Routes every button registered in onViewCreated by view id.
        int id = view.getId();
        if (id == R.id.back_button) {
            onBackPressed();
        } else if (id == R.id.ic_refresh_button) {
            // Refresh asks the adapter to refresh, then leaves selection mode, which also clears
            // the selection.
            if (adapter != null) adapter.refresh();
            setSelectionMode(true);
        } else if (id == R.id.btn_open_menu) {
            FragmentActivity activity = requireActivity();
            ImageView anchor_menu = binding.menuButton;

            // Close existing popup if open
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            // The popup is rebuilt on each press. The -2 sizes are WRAP_CONTENT, and focusable
            // plus outside-touchable lets a tap outside dismiss it. It is kept in the field so
            // onBackPressed can dismiss it.
            AdManager popup_binding = AdManager.inflate(LayoutInflater.from(activity));
            popupWindow = new PopupWindow((RelativeLayout) popup_binding.primaryView, -2, -2, false);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(anchor_menu);

            ((TextView) popup_binding.secondaryView).setOnClickListener(new MultiActionClickListener(this, 20));
            ((LinearLayout) popup_binding.tertiaryView).setOnClickListener(new PopupClickListener(this, activity, anchor_menu, 2));

        } else if (id == R.id.btn_options_menu) {
            FragmentActivity activity2 = requireActivity();
            ImageView btn_options = binding.optionsButton;

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            InfoBinding dialog_binding = InfoBinding.inflate(LayoutInflater.from(activity2));
            // This popup lives only in a local variable that is handed to its option listeners.
            // The popupWindow field is not updated, so onBackPressed does not see it.
            PopupWindow popupWindow3 = new PopupWindow((RelativeLayout) dialog_binding.root, -2, -2, false);
            popupWindow3.setTouchable(true);
            popupWindow3.setFocusable(true);
            popupWindow3.setOutsideTouchable(true);
            popupWindow3.showAsDropDown(btn_options);

            ((TextView) dialog_binding.firstOption).setOnClickListener(new AlbumPickerClickListener2(this, popupWindow3, 0));
            ((TextView) dialog_binding.secondOption).setOnClickListener(new AlbumPickerClickListener2(this, popupWindow3, 1));
            ((TextView) dialog_binding.thirdOption).setOnClickListener(new PopupClickListener(this, popupWindow3, activity2, 1));

        } else if (id == R.id.actionCopy) {
            // An empty selection does nothing. Above 100 items a toast names the limit and stops,
            // so 100 passes and 101 is refused. Otherwise each selected path is mapped into uris,
            // and the whole list goes out in a single call.
            if (SelectionState.entries.isEmpty()) {
                return;
            }
            if (SelectionState.entries.size() > 100) {
                DialogHelper.getInstance().showToast(requireActivity(), getString(R.string.select_limit_warning, "100"), 1);
                return;
            }
            ArrayList newList_1 = new ArrayList(SelectionState.entries.values());
            ArrayList uris = new ArrayList();
            for (Item m : (ArrayList<Item>) newList_1) {
                uris.add(d_2.j(requireActivity(), m.getPath()));
            }
            d_2.z(requireActivity(), uris);

        } else if (id == R.id.btn_export_selection) {
            // Up to 50 selected items are handled inline, and 51 or more show a loading dialog and
            // run a HideControllerRunnable on a new thread. Inline, the favorite toggle runs and
            // the heart icon is refreshed. In the favorites album the content itself changed, so
            // the screen also leaves selection mode and reloads.
            if (SelectionState.entries.size() > 50) {
                FragmentActivity activity3 = requireActivity();
                DialogHelper.getInstance().showLoadingDialog(activity3, activity3.getString(R.string.l_p), null);
                new Thread(new HideControllerRunnable(this, 3)).start();
            } else {
                syncFavoriteSelection();
                updateSelectionUi();
                if (album.getId().equals("favoriteID")) {
                    setSelectionMode(true);
                    reloadData();
                }
            }

        } else if (id == R.id.actionDelete) {
            // In a trash album, deleting goes through a confirmation dialog. Elsewhere
            // deleteSelected runs with a false flag. Either way this fragment is passed as the
            // callback.
            if (album.getItemType() == ItemType.TRASH) {
                MediaManager.getInstance().showDeleteConfirm(requireActivity(), SelectionState.entries, this);
            } else {
                MediaManager.getInstance().deleteSelected(requireActivity(), SelectionState.entries, this, false);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each required child is looked up and null-checked in turn. Before each lookup, i is set
        // to that child's id, so the exception names the first one missing; for example, a missing
        // swipe_refresh reports that id. The binding is built and the root returned only when
        // every child is found.
        View inflate = layoutInflater.inflate(R.layout.folder_detail, viewGroup, false);

        int i = R.id.back_button;
        ImageView imageView = (ImageView) d_2.l(R.id.back_button, inflate);
        if (imageView != null) {
            i = R.id.ic_refresh_button;
            ImageView imageView2 = (ImageView) d_2.l(R.id.ic_refresh_button, inflate);
            if (imageView2 != null) {
                i = R.id.btn_open_menu;
                ImageView imageView3 = (ImageView) d_2.l(R.id.btn_open_menu, inflate);
                if (imageView3 != null) {
                    i = R.id.btn_options_menu;
                    ImageView imageView4 = (ImageView) d_2.l(R.id.btn_options_menu, inflate);
                    if (imageView4 != null) {
                        i = R.id.chk_selectAll;
                        CheckBox checkBox = (CheckBox) d_2.l(R.id.chk_selectAll, inflate);
                        if (checkBox != null) {
                            i = R.id.empty_container;
                            View _EmptyStateViewBinding = d_2.l(R.id.empty_container, inflate);
                            if (_EmptyStateViewBinding != null) {
                                // The empty-state, selection-toolbar and ad-holder children are
                                // wrapped in their own binding objects before the outer binding is
                                // built.
                                AdManager infoDialogBinding = AdManager.bind(_EmptyStateViewBinding);
                                i = R.id.selection_toolbar;
                                View externalStorageCardBinding = d_2.l(R.id.selection_toolbar, inflate);
                                if (externalStorageCardBinding != null) {
                                    DialogBinding container = DialogBinding.bind(externalStorageCardBinding);
                                    i = R.id.content_container;
                                    LinearLayout contentContainer = (LinearLayout) d_2.l(R.id.content_container, inflate);
                                    if (contentContainer != null) {
                                        i = R.id.progress_container;
                                        LinearLayout progressContainer = (LinearLayout) d_2.l(R.id.progress_container, inflate);
                                        if (progressContainer != null) {
                                            i = R.id.adHolder;
                                            View _BannerAdBinding = d_2.l(R.id.adHolder, inflate);
                                            if (_BannerAdBinding != null) {
                                                LinearLayout adLayout = (LinearLayout) _BannerAdBinding;
                                                TypedWrapper _typed_wrapper = new TypedWrapper(adLayout, 19);
                                                i = R.id.loading_overlay;
                                                RelativeLayout fadeEditViewBinding = (RelativeLayout) d_2.l(R.id.loading_overlay, inflate);
                                                if (fadeEditViewBinding != null) {
                                                    i = R.id.recycler_view;
                                                    RecyclerView recyclerView = (RecyclerView) d_2.l(R.id.recycler_view, inflate);
                                                    if (recyclerView != null) {
                                                        i = R.id.swipe_refresh;
                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) d_2.l(R.id.swipe_refresh, inflate);
                                                        if (swipeRefreshLayout != null) {
                                                            i = R.id.tvCount;
                                                            TextView textView = (TextView) d_2.l(R.id.tvCount, inflate);
                                                            if (textView != null) {
                                                                i = R.id.tvTitle;
                                                                TextView textView2 = (TextView) d_2.l(R.id.tvTitle, inflate);
                                                                if (textView2 != null) {
                                                                    i = R.id.tvTitle_selected;
                                                                    TextView textView3 = (TextView) d_2.l(R.id.tvTitle_selected, inflate);
                                                                    if (textView3 != null) {
                                                                        // The layout's root view must be a LinearLayout for
                                                                        // this cast.
                                                                        LinearLayout root = (LinearLayout) inflate;
                                                                        binding = new FolderDetailBinding(root, imageView, imageView2, imageView3, imageView4, checkBox, infoDialogBinding, container, contentContainer, progressContainer, _typed_wrapper, fadeEditViewBinding, recyclerView, swipeRefreshLayout, textView, textView2, textView3);
                                                                        return root;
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // The shared selection is cleared so the next screen starts empty. Loads are cancelled
        // under both keys this fragment uses: the plain album id from loadMedia and the
        // "dataChanged_" id from reloadData.
        SelectionState.clearState();
        if (album != null) {
            AlbumScanner.instance.cancelLoad(album.getId());
            AlbumScanner.instance.cancelLoad("dataChanged_" + album.getId());
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is reset before reloading, so it triggers one reload and later resumes skip it.
        if (PrefsHelper.getBoolean(getContext(), "KEY_PREF_REFRESH_FOLDER_SUB_DATA")) {
            PrefsHelper.edit(getContext()).putBoolean("KEY_PREF_REFRESH_FOLDER_SUB_DATA", false).apply();
            setSelectionMode(true);
            reloadData();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The arguments must exist. Without an album the host activity finishes, and no listeners
        // or adapter are set up.
        album = getArguments().getParcelable("extra_album");
        sourceTag = getArguments().getString("isFrom");
        if (album == null) {
            requireActivity().finish();
            return;
        }
        // Starts in browse mode with an empty selection. The adapter does not exist yet, so no
        // redraw happens here.
        setSelectionMode(true);
        binding.backButton.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);
        binding.refreshButton.setOnClickListener(this);
        binding.optionsButton.setOnClickListener(this);
        ((LinearLayout) binding.selectionBar.exportAction).setOnClickListener(this);
        ((LinearLayout) binding.selectionBar.moveAction).setOnClickListener(this);
        ((LinearLayout) binding.selectionBar.copyAction).setOnClickListener(this);
        ((LinearLayout) binding.selectionBar.deleteAction).setOnClickListener(this);
        binding.selectAllCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 8));
        binding.titleLabel.setText(album.getName());

        gridLayoutManager3 = new CustomGridLayoutManager(3);
        gridLayoutManager4 = new CustomGridLayoutManager(4);
        gridLayoutManager5 = new CustomGridLayoutManager(5);

        // A stored value of 0 or 3 selects three columns and writes 3 back. A stored 4 or 5
        // selects that many columns.
        int savedColumnCount = PrefsHelper.getInt(getContext(), "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
        if (savedColumnCount == 3 || savedColumnCount == 0) {
            currentLayoutManager = gridLayoutManager3;
            PrefsHelper.putInt(getContext(), 3, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
        } else if (savedColumnCount == 4) {
            currentLayoutManager = gridLayoutManager4;
        } else if (savedColumnCount == 5) {
            currentLayoutManager = gridLayoutManager5;
        }

        binding.recyclerView.setLayoutManager(currentLayoutManager);
        // The scale detector and touch listener are attached before the adapter is set.
        scaleDetector = new ScaleGestureDetector(getContext(), new GridZoomListener(this, 2));
        binding.recyclerView.setOnTouchListener(new TouchListener(this, 6));

        // The adapter starts with the current, still empty items list. loadMedia then fills it
        // through setItems.
        adapter = new MediaAdapter(requireActivity(), items, album, this);
        binding.recyclerView.setAdapter(adapter);

        loadMedia();
        // The swipe listener is registered only after the first load has been requested.
        binding.swipeRefresh.setOnRefreshListener(new MultiTargetCallback(this, 22));
    }

    @Override
    public final void openImagePager(Media file) {
        // The pager gets the album and the selected id. The host must be a BaseActivity, because
        // the launch goes through its launchIntent.
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_id_selected", file.getId());
        ((BaseActivity) getActivity()).launchIntent(intent);
    }

    /**
     * Runs the same setup as the no-argument constructor, then overrides isFolderScreen; false
     * makes onBackPressed treat the host as FavoriteActivity.
     */
    public AlbumDetailFragment(boolean z) {
        this.items = new ArrayList();
        this.selectedSize = -1L;
        this.isFolderScreen = true;

        this.launcherFirst = registerForActivityResult(new S_2(3), new n_2(this, 29));
        this.launcherSecond = registerForActivityResult(new S_2(3), new AlbumResultListener(this, 0));
        this.launcherThird = registerForActivityResult(new S_2(3), new AlbumResultListener(this, 2));
        this.isFolderScreen = z;
    }

    /**
     * True means browse mode: the content is shown, the selection header (progressContainer) and
     * toolbar are hidden, the selection and the select-all box are cleared, every row is redrawn
     * to drop its check marks, and swipe refresh is enabled. False swaps the containers and
     * disables swipe refresh. Visibility codes are 0 VISIBLE, 8 GONE and 4 INVISIBLE.
     */
    public final void setSelectionMode(boolean z) {
        if (z) {
            binding.contentContainer.setVisibility(0);
            binding.progressContainer.setVisibility(8);
            ((LinearLayout) binding.selectionBar.selectionToolbar).setVisibility(8);

            SelectionState.clearState();
            binding.selectAllCheckBox.setChecked(false);
            updateSelectionUi();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            setRefreshing(true);
        } else {
            binding.contentContainer.setVisibility(8);
            binding.progressContainer.setVisibility(0);
            setRefreshing(false);
        }
    }

    public final void updateSelectionUi() {
        // The label always shows the count, including "0" when the selection is empty.
        binding.selectedCountLabel.setText(SelectionState.entries.size() + " " + getString(R.string.selected));

        if (!SelectionState.entries.isEmpty()) {
            ((LinearLayout) binding.selectionBar.selectionToolbar).setVisibility(0);
            binding.optionsButton.setVisibility(0);

            // The filled heart appears only when every selected id is among the favorites.
            // Example: selected {a, b} with favorites {a} shows the outline icon.
            ArrayList favList = MediaDatabase.instance.getFavorites();
            ArrayList favIds = new ArrayList();
            for (Item item : (ArrayList<Item>) favList) {
                favIds.add(item.getId());
            }

            ArrayList<String> selectedIds = new ArrayList(SelectionState.entries.keySet());
            if (favIds.containsAll(selectedIds)) {
                ((SquareImageView_Vertical) binding.selectionBar.favoriteIcon).setImageResource(R.drawable.ic_favorite_true);
            } else {
                ((SquareImageView_Vertical) binding.selectionBar.favoriteIcon).setImageResource(R.drawable.ic_favorite);
            }

            // Only the counts are compared. Example: 12 selected of 12 shown items checks
            // select-all and sets the shared isAllSelected flag.
            if (SelectionState.entries.size() == items.size()) {
                SelectionState.isAllSelected = true;
                binding.selectAllCheckBox.setChecked(true);
            } else {
                SelectionState.isAllSelected = false;
                binding.selectAllCheckBox.setChecked(false);
            }
        } else {
            ((LinearLayout) binding.selectionBar.selectionToolbar).setVisibility(8);
            // INVISIBLE rather than GONE keeps the options button's space in the header.
            binding.optionsButton.setVisibility(4);
        }
    }

    public final void onAlbumAction(Album album2, int i) {
        // The action code decides the batch. 2 starts batch mode 1 with a Dispatcher that carries
        // the target album. 1 starts mode 2, unless the target is this same album, in which case
        // it only leaves selection mode. 7 opens the move dialog and 8 the copy dialog. Any other
        // code does nothing.
        if (i == 2) {
            MediaManager.getInstance().startBatch(getActivity(), 1, SelectionState.entries, album2.getName(), album2.getPath(), new Dispatcher(27, this, album2));
        } else if (i == 1) {
            if (!album.getId().equals(album2.getId())) {
                MediaManager.getInstance().startBatch(getActivity(), 2, SelectionState.entries, album2.getName(), album2.getPath(), this);
            } else {
                setSelectionMode(true);
            }
        } else if (i == 7) {
            MediaManager.getInstance().showMoveDialog(getActivity(), SelectionState.entries, album2.getPath(), new AlbumResultListener(this, 1));
        } else if (i == 8) {
            MediaManager.getInstance().showCopyDialog(getActivity(), SelectionState.entries, album2.getPath(), this);
        }
    }

    @Override
    public final void onAlbumsChanged(ArrayList arrayList) {
        // The new list is stored in the cache under this album's id, and a preference flag is
        // raised before the reload.
        AlbumCache.getInstance().saveMedia(album.getId(), arrayList);
        PrefsHelper.edit(getContext()).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
        setSelectionMode(true);
        reloadData();
    }

    public final void loadMedia() {
        // The overlay is shown first. The recover tag loads with kind 14 and the place tag with
        // kind 9, both straight from the scanner. Any other tag tries the cache first and falls
        // back to kind 4 when the cache is missing or empty. A cache hit goes directly to
        // setItems, which hides the overlay again.
        binding.loadingOverlay.setVisibility(0);
        if (sourceTag.equals(SelectionState.RECOVER_TAG)) {
            AlbumScanner.instance.requestLoad(album.getId(), album, 14, this);
        } else if (sourceTag.equals(SelectionState.PLACE_TAG)) {
            AlbumScanner.instance.requestLoad(album.getId(), album, 9, this);
        } else {
            ArrayList media = AlbumCache.getInstance().getMedia(album.getId());
            if (media != null && !media.isEmpty()) {
                setItems(media);
            } else {
                AlbumScanner.instance.requestLoad(album.getId(), album, 4, this);
            }
        }
    }

    public final void updateTitle(int i) {
        // The plural string is used only for more than one item, so 0 and 1 both use the singular
        // form. Example: 12 items with a known size shows "12 items | " followed by the formatted
        // size.
        if (i > 1) {
            countText = requireContext().getString(R.string.count_items, String.valueOf(i));
        } else {
            countText = requireContext().getString(R.string.count_item, String.valueOf(i));
        }

        if (selectedSize == -1) {
            StickerFactory.getInstance().executeTask(new SwitchTask(this, 3));
            binding.countLabel.setText(countText);
        } else {
            binding.countLabel.setText(countText + " | " + d_2.n(selectedSize));
        }
    }

    public final void onBackPressed() {
        // The checks run in order: an open menu popup is dismissed first, then selection mode is
        // left if its header is visible, and only then is the screen closed. The favorites host
        // also clears the whole AlbumCache before finishing. Each cast requires the matching host
        // type.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (binding.progressContainer.getVisibility() == 0) {
            if (adapter != null) adapter.refresh();
            setSelectionMode(true);
        } else if (!isFolderScreen) {
            FavoriteActivity activity = (FavoriteActivity) requireActivity();
            AlbumCache.getInstance().clear();
            activity.finish();
        } else {
            ((FolderDetailsActivity) requireActivity()).finish();
        }
    }

    @Override
    public final void onLoaded(ArrayList arrayList) {
        // A null or empty result shows the empty state, with a favorites-specific message for the
        // "favoriteID" album, and hides the menu and the grid. Otherwise the items are applied,
        // and the menu is hidden again for the place tag or the favorites album. Exceptions are
        // printed, and swipe refresh is re-enabled whatever the outcome.
        binding.loadingOverlay.setVisibility(8);
        try {
            if (arrayList == null || arrayList.isEmpty()) {
                binding.menuButton.setVisibility(8);
                binding.recyclerView.setVisibility(8);
                ((LinearLayout) binding.emptyView.secondaryView).setVisibility(0);
                binding.countLabel.setText("");
                if (album != null && album.getId() != null && !album.getId().isEmpty() && album.getId().equals("favoriteID")) {
                    ((ImageView) binding.emptyView.primaryView).setImageResource(R.drawable.ic_empty_folder);
                    ((TextView) binding.emptyView.tertiaryView).setText(getString(R.string.emptyView_favorite));
                } else {
                    ((ImageView) binding.emptyView.primaryView).setImageResource(R.drawable.ic_empty_folder);
                    ((TextView) binding.emptyView.tertiaryView).setText(getString(R.string.emptyView_album));
                }
            } else {
                setItems(arrayList);
                binding.menuButton.setVisibility(0);
                binding.recyclerView.setVisibility(0);
                ((LinearLayout) binding.emptyView.secondaryView).setVisibility(8);
                if (sourceTag != null && !sourceTag.isEmpty() && sourceTag.equals(SelectionState.PLACE_TAG)) {
                    binding.menuButton.setVisibility(8);
                } else if (album != null && album.getId() != null && !album.getId().isEmpty() && album.getId().equals("favoriteID")) {
                    binding.menuButton.setVisibility(8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setRefreshing(true);
    }

    @Override
    public final void showLoading() {
        // Nothing happens before onViewCreated has built the adapter. The overlay covers the grid
        // only when nothing is shown yet, so a reload over existing items keeps them visible while
        // swipe refresh is disabled.
        if (adapter == null) return;
        if (items == null || items.isEmpty()) {
            binding.loadingOverlay.setVisibility(0);
        }
        setRefreshing(false);
    }

    public final void setItems(ArrayList arrayList) {
        try {
            if (album.getId().equals("favoriteID")) {
                // In either album kind, the banner is requested only for a non-empty list.
                if (!arrayList.isEmpty()) {
                    MyApplication.getInstance().showBanner(requireActivity(), (LinearLayout) binding.adHolder.target);
                }
            } else if (!arrayList.isEmpty()) {
                MyApplication.getInstance().showBanner(requireActivity(), (LinearLayout) binding.adHolder.target);
            }
            items = arrayList;
            if (adapter != null) adapter.updateMedia(arrayList);
            // Resetting the size to -1 before updateTitle makes the title recompute it for the new
            // list. Any exception here is swallowed.
            selectedSize = -1L;
            updateTitle(items.size());
            binding.loadingOverlay.setVisibility(8);
        } catch (Exception ignore) {
        }
    }

    public final void reloadData() {
        // Skips the cache. The place tag reloads under the plain id with kind 9. Other tags use
        // the separate "dataChanged_" key with kind 4, which onDestroy also cancels.
        if (sourceTag.equals(SelectionState.PLACE_TAG)) {
            AlbumScanner.instance.requestLoad(album.getId(), album, 9, this);
        } else {
            AlbumScanner.instance.requestLoad("dataChanged_" + album.getId(), album, 4, this);
        }
    }

    public final void setRefreshing(boolean z) {
        // The argument only enables or disables the pull gesture, and the spinner is stopped on
        // every call.
        binding.swipeRefresh.setEnabled(z);
        binding.swipeRefresh.setRefreshing(false);
    }
}
