/*
 * Lists hidden albums for a HideActivity host, as a grid or a vertical list, and handles
 * selecting, renaming, deleting and moving them out. reloadAlbums asks AlbumScanner to load with
 * this fragment as the listener. onLoadingStarted and onAlbumsLoaded then fill albums, and
 * updateAlbumList builds the layout manager and adapter. The toggle methods edit selectedAlbums,
 * which drives the activity's selection bar, and the dialogs from onSelectionAction get this
 * fragment as their callback. Preference flags carry refresh requests between screens, and binding
 * is set in onCreateView, so every other method needs the view to exist.
 */
package app.folder;

import app.ads.AdManager;
import app.album.AlbumScanner;
import app.binding.FolderBinding;
import cache.AlbumCache;
import app.callback.AlbumsLoadListener;
import app.callback.ConfirmListener;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import app.dialog.MediaManager;
import app.dialog.TouchListener;
import app.fragment.FragmentUtils;
import prefs.PrefsHelper;
import app.rename.RenameListener;
import app.ui2.AlbumAdapter2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.S_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;
import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.Activity.GridZoomListener;
import com.lanbetec.photography.manager.android.Activity.HideActivity;
import com.lanbetec.photography.manager.android.Activity.HideFolderDetailsActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.Utils.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

public class HideFolderFragment extends Fragment
implements AlbumsLoadListener, ConfirmListener, View.OnClickListener
{
  public FolderBinding binding;
  /**
   * Created only in grid mode, together with a GridZoomListener.
   */
  public ScaleGestureDetector scaleDetector;
  /**
   * One manager per column count is built in grid mode, and gridLayoutManager points at whichever
   * one the stored column preference picks.
   */
  public CustomGridLayoutManager twoColumnLayoutManager;
  public CustomGridLayoutManager threeColumnLayoutManager;
  public CustomGridLayoutManager fourColumnLayoutManager;
  public CustomGridLayoutManager gridLayoutManager;
  public AlbumAdapter2 adapter;
  public boolean selectionMode = false;
  /**
   * Keyed by album id, so toggling the same album twice removes it. Insertion order decides which
   * entry RENAME acts on.
   */
  public final LinkedHashMap selectedAlbums = new LinkedHashMap();
  public ArrayList albums = new ArrayList();
  /**
   * Set up in a field initializer because registerForActivityResult must run before the fragment
   * is created. Picker results go to PickerResultListener.onActivityResult.
   */
  public final ActivityResultLauncher albumPickerLauncher = registerForActivityResult(new S_2(3), new PickerResultListener(this));

  public final void showEmptyState()
  {
    binding.recyclerView.setVisibility(8);
    ((LinearLayout)binding.emptyState.second).setVisibility(0);

    ((ImageView)binding.emptyState.first).setImageResource(2131231170);

    TextView textView = ((TextView)binding.emptyState.third);

    String str = getString(2131886663);

    textView.setText(str);

    ((HideActivity)requireActivity()).binding.toolbarTabs.setVisibility(8);
  }

  /**
   * Leaves selection: the map is cleared, the activity's selection bar gives way to its default
   * bar, the add button returns and every row is redrawn so no item stays marked.
   */
  public final void resetSelection() {
    selectedAlbums.clear();

    selectionMode = false;

    ((HideActivity)requireActivity()).binding.selectionBar.setVisibility(8);

    ((HideActivity)requireActivity()).binding.defaultBar.setVisibility(0);

    binding.addButton.setVisibility(0);

    AlbumAdapter2 folderAdapter = adapter;

    if (folderAdapter != null) {
      folderAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void onLoadingStarted() {
    // Swipe-refresh is off during a load, so a swipe cannot start a second load.
    setRefreshEnabled(false);
    binding.loadingLayout.setVisibility(0);
  }

  @Override
  public final void onAlbumsLoaded(ArrayList albums) {
    if (com.bumptech.glide.d_2.u(this)) {
      // A null or empty result gives a fresh empty list and the empty state. Otherwise the loaded
      // list replaces the field and the view is rebuilt. The loading overlay is hidden in both
      // cases.
      if (albums != null && !albums.isEmpty()) {

        this.albums.clear();

        this.albums = albums;

        updateAlbumList();

        setRefreshEnabled(true);
      } else {
        this.albums = new ArrayList();
        showEmptyState();
        setRefreshEnabled(true);
      }

      binding.loadingLayout.setVisibility(8);
    }
  }

  @Override
  public final void onDataChanged() {
    // Runs after a dialog changed data: the selection is dropped, the albums are reloaded, and
    // both the folder and sub-folder refresh flags are set for other screens to read.
    resetSelection();
    reloadAlbums();
    PrefsHelper.edit(requireContext())
            .putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();

    PrefsHelper.edit(requireContext())
            .putBoolean("KEY_PREF_REFRESH_FOLDER_SUB_DATA", true).apply();
  }

  @Override
  public void onClick(View view) {
    // Only the add button reacts. The picker's result comes back through albumPickerLauncher.
    if (view.getId() == 2131361933) {
      Intent intent = new Intent( requireActivity(), AlbumPickerActivity.class );

      intent.putExtra("extra_action_picker", 3);

      albumPickerLauncher.launch(intent);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(2131558521, container, false);

    // id always holds the last view looked up, so when a lookup returns null the exception names
    // that view. For example, a missing RecyclerView reports the resource name of 2131362535.
    int id = 2131361933;
    ImageView imageView = (ImageView) com.bumptech.glide.d_2.l(2131361933, view);

    if (imageView != null) {
      id = 2131362329;
      View emptyView = com.bumptech.glide.d_2.l(2131362329, view);

      if (emptyView != null) {
        // The bound empty-state view's first, second and third fields are used later as its image,
        // layout and text.
        AdManager emptyState = AdManager.bind(emptyView);

        id = 2131362506;
        RelativeLayout rl = (RelativeLayout) com.bumptech.glide.d_2.l(2131362506, view);

        if (rl != null) {
          id = 2131362535;
          RecyclerView rv = (RecyclerView) com.bumptech.glide.d_2.l(2131362535, view);

          if (rv != null) {
            id = 2131362649;
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) com.bumptech.glide.d_2.l(2131362649, view);

            if (swipe != null) {
              LinearLayout root = (LinearLayout) view;
              binding = new FolderBinding(root, imageView, emptyState, rl, rv, swipe);
              return root;
            }
          }
        }
      }
    }

    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public final void onDestroy() {
    // AlbumCache is reached through getInstance rather than owned here, so its map is emptied
    // explicitly along with FileUtils' cache and the selection.
    FileUtils.clearCache();
    selectedAlbums.clear();

    ((WeakHashMap) AlbumCache.getInstance().cache).clear();

    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();

    // Any overlay left from an unfinished load is hidden on each resume.
    binding.loadingLayout.setVisibility(8);
    // KEY_PREF_REFRESH_HIDE_FOLDER is a one-shot flag, cleared before reloading so later resumes
    // don't reload unless something sets it again. onViewCreated sets it, so the first resume
    // after the view is built loads the albums.
    if (PrefsHelper.getBoolean(requireContext(), "KEY_PREF_REFRESH_HIDE_FOLDER")) {
      PrefsHelper.edit(requireContext()).putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER", false).apply();
      reloadAlbums();
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    binding.addButton.setOnClickListener(this);

    PrefsHelper.edit(requireContext())
            .putBoolean("KEY_PREF_REFRESH_HIDE_FOLDER", true)
            .apply();

    // A PickerResultListener doubles as the refresh listener, and a swipe calls reloadAlbums.
    binding.swipeRefresh.setOnRefreshListener(new PickerResultListener(this));
  }

  public final void updateAlbumList()
  {
    if (com.bumptech.glide.d_2.u(this)) {
      // An empty list goes to the empty state. Otherwise the list, the tabs and refresh are shown,
      // and a new layout manager and adapter are built on every call.
      if (albums.size() > 0) {
        albums.size();

        binding.recyclerView.setVisibility(0);

        ((LinearLayout)binding.emptyState.second).setVisibility(8);

        setRefreshEnabled(true);

        ((HideActivity)requireActivity()).binding.toolbarTabs.setVisibility(0);

        if (com.bumptech.glide.d_2.u(this)) {

          int layoutType = PrefsHelper.getInt(requireContext(), "KEY_PREF_HIDE_FOLDER_LAYOUT_TYPE");

          // Layout type 0 is the grid. Any other stored value gives the vertical list.
          if (layoutType == 0) {
            requireContext();
            twoColumnLayoutManager = new CustomGridLayoutManager(2);
            requireContext();
            threeColumnLayoutManager = new CustomGridLayoutManager(3);
            requireContext();
            fourColumnLayoutManager = new CustomGridLayoutManager(4);

            int columns = PrefsHelper.getInt(requireContext(), "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");

            // No column count stored yet: default to three
            if (columns == 0) {
              PrefsHelper.putInt(requireContext(), 3, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
              gridLayoutManager = threeColumnLayoutManager;
            } else if (columns == 2) {
              gridLayoutManager = twoColumnLayoutManager;
            } else if (columns == 3) {
              gridLayoutManager = threeColumnLayoutManager;
            } else if (columns == 4) {
              gridLayoutManager = fourColumnLayoutManager;
            }
            binding.recyclerView.setLayoutManager(gridLayoutManager);

            // Pinch handling is set up only in grid mode. The list layout gets no scale detector
            // or touch listener.
            GridZoomListener zoomListener = new GridZoomListener(this, 4);

            scaleDetector = new ScaleGestureDetector(requireContext(), zoomListener);

            binding.recyclerView.setOnTouchListener(new TouchListener(this, 9));
          } else {

            RecyclerView recyclerView3 = binding.recyclerView;

            requireContext();

            // Orientation 1 is RecyclerView's vertical orientation, and false means the list is
            // not reversed.
            recyclerView3.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
          }
          ArrayList list = albums;

          AlbumAdapter2 folderAdapter = new AlbumAdapter2(1);

          folderAdapter.host = this;
          folderAdapter.albums = list;
          // selectedPosition receives the layout type, so the adapter gets 0 for the grid and the
          // stored value otherwise.
          folderAdapter.selectedPosition = layoutType;
          folderAdapter.context = this;

          adapter = folderAdapter;

          binding.recyclerView.setAdapter(folderAdapter);

          binding.loadingLayout.setVisibility(8);
        }
      } else {
        showEmptyState();
      }
    }
  }

  /**
   * Builds the selection label and swaps the bars. Each selected album adds its getNumber() and
   * its id. A selected Media then adds 1 only if its album is not among those ids. Example: albums
   * of 5 and 3 items give count 8, albumCount 2 and map size 2, so the multi-entry format wraps
   * "2" and the count string. With no albums selected, the default bar and add button come back.
   */
  public final void updateSelection(int pos) {
    HashSet albumIds = new HashSet();
    ArrayList selected = new ArrayList(selectedAlbums.values());
    ArrayList others = new ArrayList();
    int count = 0;

    for (Item item : (ArrayList<Item>) selected) {
      if (item instanceof Album) {
        Album album = (Album) item;
        count += album.getNumber();
        albumIds.add(album.getId());
        continue;
      }
      others.add(item);
    }

    // Media count only when its album isn't selected as a whole
    for (Item item : (ArrayList<Item>) others) {
      if (item instanceof Media && !albumIds.contains(((Media) item).getIdAlbum())) {
        count++;
      }
    }

    String str;
    // A count of 0 or 1 uses one format resource, and larger counts use another.
    if (count <= 1) {
      str = getString(2131886632, String.valueOf(count));
    } else {
      str = getString(2131886495, String.valueOf(count));
    }

    int albumCount = 0;

    for (Object obj : new ArrayList<>(selectedAlbums.values())) {
      if (obj instanceof Album) {
        albumCount++;
      }
    }

    if (albumCount > 0) {
      // This choice goes by the size of the whole map, not by albumCount.
      if (selectedAlbums.size() <= 1) {
        str = getString(2131886404, String.valueOf(albumCount), str);
      } else {
        str = getString(2131886403, String.valueOf(albumCount), str);
      }
    }

    AlbumAdapter2 folderAdapter = adapter;

    // Only the row at pos is redrawn.
    if (folderAdapter != null) {
      folderAdapter.notifyItemChanged(pos);
    }

    if (albumCount > 0) {

      ((HideActivity)requireActivity()).binding.selectionBar.setVisibility(0);

      ((HideActivity)requireActivity()).binding.actionButton.setVisibility(8);

      ((HideActivity)requireActivity()).binding.defaultBar.setVisibility(8);

      ((HideActivity)requireActivity()).binding.selectionText.setText(str);

      binding.addButton.setVisibility(8);
    } else {
      ((HideActivity)requireActivity()).binding.selectionBar.setVisibility(8);

      ((HideActivity)requireActivity()).binding.defaultBar.setVisibility(0);

      binding.addButton.setVisibility(0);
    }

  }

  /**
   * An empty action rebuilds the list from albums, SORT reorders the adapter's list in place, and
   * any other action reloads from AlbumScanner.
   */
  public final void onMenuAction(String ac) {
    if (!ac.isEmpty()) {
      if (ac.equals("SORT")) {
        AlbumAdapter2 folderAdapter = this.adapter;
        if (folderAdapter != null) {

          Fragment host = (HideFolderFragment) folderAdapter.host;

          // The sort type is stored as an enum name and parsed to an int. Without a stored value,
          // the default comes from FragmentUtils.getEnumNameOrDefault(5).
          int sortType = FragmentUtils.parseEnumName(
                  PrefsHelper.preferences(host.requireActivity())
                          .getString("KEY_PREF_SORT_TYPE", FragmentUtils.getEnumNameOrDefault(5)));

          ArrayList list = folderAdapter.albums;

          // Lists of 0 or 1 albums are left alone. Sort types other than 1, 2, 4, 5, 6 and 7 keep
          // the order, but still set the refresh flag and redraw.
          if (list != null && list.size() > 1) {
            if (sortType == 1) {
              com.bumptech.glide.d_2.B(list);
            } else if (sortType == 4) {
              com.bumptech.glide.d_2.C(list);
            } else if (sortType == 2) {
              com.bumptech.glide.d_2.G(list);
            } else if (sortType == 5) {
              com.bumptech.glide.d_2.H(list);
            } else if (sortType == 6) {
              com.bumptech.glide.d_2.D(list);
            } else if (sortType == 7) {
              com.bumptech.glide.d_2.E(list);
            }

            PrefsHelper.edit(host.requireActivity())
                    .putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();

            folderAdapter.notifyDataSetChanged();
          }
        }
      } else {
        reloadAlbums();
      }
    } else {
      updateAlbumList();
    }

  }

  /**
   * Adds or removes the album by id, then updateSelection recounts and redraws that position.
   */
  public final void toggleAlbumSelection(Album album, int position) {
    LinkedHashMap hashMap = selectedAlbums;

    if (hashMap.containsKey(album.getId())) {
      hashMap.remove(album.getId());
    } else {
      hashMap.put(album.getId(), album);
    }

    updateSelection(position);
  }

  public final void toggleAlbum(Album album, int position) {
    LinkedHashMap hashMap = selectedAlbums;

    if (hashMap.containsKey(album.getId())) {
      hashMap.remove(album.getId());
    } else {
      hashMap.put(album.getId(), album);
    }

    updateSelection(position);
  }

  /**
   * Matching is case-insensitive. RENAME edits one album, while DELETE and MOVE_OUT hand the whole
   * map to MediaManager with this fragment as the callback. An empty map makes RENAME do nothing.
   */
  public final void onSelectionAction(String action) {
    boolean equalsIgnoreCase = action.equalsIgnoreCase("RENAME");
    LinkedHashMap hashMap = this.selectedAlbums;
    if (equalsIgnoreCase) {

      if (hashMap.size() > 0) {

        // values() follows insertion order, so this is the earliest selected album still in the
        // map.
        Item item = (Album) hashMap.values().toArray()[0];
        DialogHelper dialogHelper = DialogHelper.getInstance();

        FragmentActivity activity = requireActivity();

        String dialogTitle = getString(2131886584);
        String itemName = item.getName();

        String positiveBtn = getString(2131886601);

        dialogHelper.showInputDialog(activity, dialogTitle, itemName, positiveBtn,
                new RenameListener(this, item, 5, false)
        );
      }
    } else if (action.equalsIgnoreCase("DELETE")) {

      MediaManager mediaManager = MediaManager.getInstance();

      FragmentActivity activity2 = requireActivity();
      mediaManager.showTrashDialog(activity2, hashMap, this, true);
    } else if (action.equalsIgnoreCase("MOVE_OUT")) {
      MediaManager mediaManager2 = MediaManager.getInstance();

      FragmentActivity activity3 = requireActivity();

      mediaManager2.showDeleteAlbumDialog(activity3, hashMap, this);
    }
  }

  /**
   * The host must be a BaseActivity, and the album travels as the extra_album extra.
   */
  public final void openAlbumDetails(Album album, int position) {

    Intent intent = new Intent(
            requireActivity(), HideFolderDetailsActivity.class);

    intent.putExtra("extra_album", album);

    ((BaseActivity)requireActivity()).launchIntent(intent);
  }

  public final void reloadAlbums() {
    // Called from onResume, onDataChanged, menu actions and the refresh listeners. This fragment
    // is passed as the listener.
    AlbumScanner.instance.requestLoad(
            HideFolderFragment.class.getName(), null, 1, this
    );
  }

  /**
   * Also stops any running spinner, whether refresh is being enabled or disabled.
   */
  public final void setRefreshEnabled(boolean enable) {
    binding.swipeRefresh.setEnabled(enable);

    binding.swipeRefresh.setRefreshing(false);
  }
}
