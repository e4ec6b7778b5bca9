/*
 * Shows the device's albums as a grid or a list, with a blank Album inserted at index 0 that acts
 * as a camera tile. Album data comes from AlbumScanner through the LoadListener callbacks:
 * showLoading shows the overlay, and onLoaded hands the list to refreshAlbumList, which rebuilds
 * the header totals, the layout manager and a new adapter. Header buttons go to onClick, which
 * opens the layout and options popups, pins or unpins the selected album in pinnedTb, and launches
 * search. The selection lives in selectedAlbums; toggleSelection and updateSelectionUi switch the
 * header to the selection toolbar, and clearSelection switches it back. onCreateView must run
 * first because it sets binding, and header work needs the layoutBinding given to the one-argument
 * constructor.
 */
package app.folder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.S_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.ui.AlbumAdapter;
import app.album.AlbumScanner;
import binding.FolderFragmentBinding;
import cache.AlbumCache;
import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.ActivityExitRate;
import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.GridZoomListener;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.SearchActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.Utils.CustomGridLayoutManager;
import compat.ContextCompatHelper;
import app.config.MediaDatabase;
import databinding.ContentBinding;
import app.dialog.SelectionState;
import app.dialog.TouchListener;
import app.ads.AdManager;
import app.fragment.FragmentUtils;
import callback.LoadListener;
import popup.AlbumBinding;
import prefs.PrefsHelper;
import app.view.HideControllerRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FolderFragment extends Fragment implements View.OnClickListener, LoadListener {

    /**
     * Keyed by album id, in insertion order. Pin, unpin, hide and the options popup all read
     * values().toArray()[0], so they act on the earliest selected entry still present.
     */
    public final LinkedHashMap selectedAlbums = new LinkedHashMap<>();
    public AlbumAdapter adapter;
    /**
     * After a non-empty load this is the list handed to onLoaded, with the camera placeholder at
     * index 0. The adapter shares this same object, so later in-place removals are seen by the
     * adapter.
     */
    public ArrayList<Album> albums = new ArrayList<>();
    public FolderFragmentBinding binding;
    /**
     * The three grid managers are built in refreshAlbumList. currentLayout is the one applied,
     * chosen from the saved column count of 2, 3 or 4.
     */
    public CustomGridLayoutManager twoColumnLayout, threeColumnLayout, fourColumnLayout, currentLayout;
    /**
     * Created only when the grid layout is in use.
     */
    public ScaleGestureDetector zoomDetector;
    /**
     * One popup reference is shared by both header popups, so the previous popup is dismissed
     * before this field is replaced.
     */
    public PopupWindow popupWindow;
    public ContentBinding layoutBinding;
    /**
     * A single background thread, so tasks posted from onResume run one at a time in order.
     * onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler();
    /**
     * All three launchers are registered in field initializers, so registration happens while the
     * fragment is being constructed, as the result API requires. This launcher receives the camera
     * permission string from openCamera, and its result goes to DeleteResultCallback with mode 1.
     */
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher = registerForActivityResult(new S_2(2), new DeleteResultCallback(this, 1));
    /**
     * Receives the intent built in openCamera. Its result goes to RefreshCallback, the same
     * callback class that the swipe-to-refresh listener uses.
     */
    public final androidx.activity.result.ActivityResultLauncher cameraLauncher = registerForActivityResult(
            new S_2(3),
            new RefreshCallback(this)
    );
    /**
     * Its result goes to DeleteResultCallback with mode 0, unlike permissionLauncher, which uses
     * mode 1.
     */
    public final androidx.activity.result.ActivityResultLauncher detailsLauncher = registerForActivityResult(
            new S_2(3),
            new DeleteResultCallback(this, 0)
    );

    public FolderFragment() {
    }

    /**
     * Stores the header and content binding that is read by showEmptyState, refreshAlbumList,
     * updateSelectionUi, clearSelection, handleBack and the popup code.
     */
    public FolderFragment(ContentBinding layoutBinding) {
        this.layoutBinding = layoutBinding;
    }

    /**
     * Uses a linear search with equals and scrolls to the first match; it does nothing if the
     * album is not in the list. It is called after a pin or unpin re-sort so that the moved album
     * stays in view.
     */
    public void scrollToAlbum(Album clickedAlbum) {
        for (int i = 0; i < albums.size(); i++) {
            if (clickedAlbum.equals(albums.get(i))) {
                ((RecyclerView) binding.listAlbum).getLayoutManager().scrollToPosition(i);
                break;
            }
        }
    }

    public void applyLayoutManager(CustomGridLayoutManager layoutManager) {
        ((RecyclerView) binding.listAlbum).setLayoutManager(layoutManager);
    }

    /**
     * Calling this with false both blocks the pull gesture and stops a running spinner. Calling it
     * with true enables the gesture again without showing the spinner.
     */
    public void setRefreshEnabled(boolean b) {
        ((SwipeRefreshLayout) binding.swipeRefresh).setEnabled(b);
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
    }

    /**
     * Zeroes the activity's counters and the header text, then swaps the list for the empty layout
     * using fixed image and string resources.
     */
    @SuppressLint("SetTextI18n")
    public void showEmptyState() {
        ((MainActivity) requireActivity()).binding.txtAlbumCount.setText("0");
        ((MainActivity) requireActivity()).setFolderCount(0L);
        ((MainActivity) requireActivity()).setAlbumCount(0L);
        layoutBinding.header.txtAlbumInfo.setText("0 Item | 0 B");
        ((RecyclerView) binding.listAlbum).setVisibility(View.GONE);
        ((LinearLayout) ((AdManager) binding.emptyView).layoutEmpty).setVisibility(View.VISIBLE);
        ((ImageView) ((AdManager) binding.emptyView).imgEmpty).setImageResource(2131231170);
        ((TextView) ((AdManager) binding.emptyView).txtEmpty).setText(getString(2131886665));
    }

    /**
     * Without the camera permission it only launches the request and returns, so the camera is not
     * opened in that call. With the permission, it resolves which activity handles the
     * image-capture action and starts that component directly as a main launcher entry. If nothing
     * resolves, it falls back to the still-image camera action.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public void openCamera() {
        try {
            boolean hasPermission = ContextCompatHelper.checkSelfPermission(
                    requireContext(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED;

            Intent nativeCameraIntent = null;
            if (!hasPermission) {
                permissionLauncher.launch(Manifest.permission.CAMERA);
                return;
            }

            PackageManager pm = requireContext().getPackageManager();
            ResolveInfo resolveInfo = pm.resolveActivity(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0
            );

            // A null result means no installed activity answers the capture action, so the generic
            // still-image intent is used instead.
            if (resolveInfo != null) {
                nativeCameraIntent = new Intent();
                nativeCameraIntent.setComponent(new ComponentName(
                        resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name
                ));
                nativeCameraIntent.setAction("android.intent.action.MAIN");
                nativeCameraIntent.addCategory("android.intent.category.LAUNCHER");
                cameraLauncher.launch(nativeCameraIntent);
            } else {
                Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cameraLauncher.launch(intent);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Disables pull-to-refresh while the scanner works, so a second load cannot be started from
     * the gesture during the first.
     */
    @Override
    public void showLoading() {
        setRefreshEnabled(false);
        ((RelativeLayout) binding.loadingLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(ArrayList loadedAlbums) {
        if (!d_2.u(this)) return;
        if (loadedAlbums != null && !loadedAlbums.isEmpty()) {
            albums.clear();
            // The scanner's own list becomes the backing list, so the next line also inserts into
            // the caller's list.
            albums = loadedAlbums;
            // The blank Album at index 0 is the camera tile: openAlbum opens the camera for
            // position 0, and toggleSelection ignores it.
            albums.add(0, new Album());
            refreshAlbumList();
            setRefreshEnabled(true);
        } else {
            // A fresh empty list has no placeholder, so a later refreshAlbumList also takes its
            // empty branch.
            albums = new ArrayList<>();
            showEmptyState();
            setRefreshEnabled(true);
        }
        ((RelativeLayout) binding.loadingLayout).setVisibility(View.GONE);
    }

    @SuppressLint({"InflateParams", "NotifyDataSetChanged"})
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Every button registered in bindClickListeners
        // routes here.
        switch (v.getId()) {
            case 2131361934:
                handleBack();
                break;

            case 2131361942:
                clearSelection();
                break;

            case 2131361965: {
                // Popup for choosing the folder layout
                FragmentActivity activity1 = requireActivity();
                ImageView anchor1 = layoutBinding.header.btnLayoutType;

                // The old popup is dismissed before the field is overwritten; otherwise it would
                // stay on screen with no reference left to close it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                AlbumBinding popupBinding = AlbumBinding
                        .inflate(LayoutInflater.from(activity1));

                popupWindow = new PopupWindow((RelativeLayout) popupBinding.root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                popupWindow.setTouchable(true);
                // Focusable together with outside-touchable means a tap outside the popup or the
                // back key dismisses it.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                popupWindow.showAsDropDown(anchor1);

                View columnOption = (LinearLayout) popupBinding.layoutColumns;
                if (PrefsHelper.getInt(activity1, "KEY_PREF_FOLDER_LAYOUT_TYPE") == 0) {
                    columnOption.setVisibility(View.VISIBLE);
                } else {
                    columnOption.setVisibility(View.GONE);
                }

                ((TextView) popupBinding.txtLayoutOption).setOnClickListener(new FolderMenuClickListener(this, activity1, 0));

                ((LinearLayout) popupBinding.layoutAction).setOnClickListener(new FolderActionClickListener(this, 0));

                ((LinearLayout) popupBinding.layoutViewType).setOnClickListener(new PopupOpenClickListener(this, activity1, anchor1, 0));

                columnOption.setOnClickListener(new PopupOpenClickListener(this, activity1, anchor1, 1));
                break;
            }
            case 2131361967: {
                // Options popup; hide/unhide entries depend on the current selection
                FragmentActivity sActivity = requireActivity();
                ImageView sAnchor = layoutBinding.header.btnOptions;

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                View popupView = LayoutInflater.from(sActivity).inflate(2131558613, null, false);

                // id is updated before each lookup, so the exception names the first view that was
                // not found.
                int id = 2131361949;
                TextView txt_Name = (TextView) d_2.l(2131361949, popupView);
                if (txt_Name != null) {
                    id = 2131361959;
                    TextView txt_Modified = (TextView) d_2.l(2131361959, popupView);
                    if (txt_Modified != null) {
                        id = 2131361974;
                        TextView txt_Date_Added = (TextView) d_2.l(2131361974, popupView);
                        if (txt_Date_Added != null) {
                            id = 2131361988;
                            TextView txt_Size = (TextView) d_2.l(2131361988, popupView);
                            if (txt_Size != null) {
                                id = 2131361996;
                                TextView txt_Hide_Selected = (TextView) d_2.l(2131361996, popupView);
                                if (txt_Hide_Selected != null) {
                                    id = 2131362006;
                                    TextView txt_Show_Hidden = (TextView) d_2.l(2131362006, popupView);
                                    if (txt_Show_Hidden != null) {
                                        popupWindow = new PopupWindow((RelativeLayout) popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                                        popupWindow.setTouchable(true);
                                        popupWindow.setFocusable(true);
                                        popupWindow.setOutsideTouchable(true);

                                        popupWindow.showAsDropDown(sAnchor);

                                        // With exactly one selection, hideTb is checked for that
                                        // id. A hidden album gets the show-hidden entry and loses
                                        // txt_Modified, and a visible album gets the reverse. With
                                        // zero or several selections, txt_Modified, txt_Size and
                                        // txt_Show_Hidden are removed, leaving only txt_Name,
                                        // txt_Date_Added and txt_Hide_Selected.
                                        if (selectedAlbums.size() == 1) {
                                            String[] selectionArgs = new String[1];
                                            Album selectedAlbum = (Album) selectedAlbums.values().toArray()[0];
                                            MediaDatabase mediaDatabase = MediaDatabase.instance;
                                            selectionArgs[0] = selectedAlbum.getId();
                                            Cursor cursor = null;
                                            boolean isHiddenAlbum = false;
                                            try {
                                                // A query failure is swallowed and leaves
                                                // isHiddenAlbum false, so the album is then treated
                                                // as visible.
                                                cursor = mediaDatabase.database.query("hideTb", MediaDatabase.hiddenColumns, " _id =? ", selectionArgs,
                                                        null, null, null);
                                                if (cursor != null && cursor.getCount() > 0) {
                                                    cursor.moveToFirst();
                                                    MediaDatabase.closeCursor(cursor);
                                                    isHiddenAlbum = true;
                                                }
                                            } catch (Exception ignored) {
                                            }
                                            if (isHiddenAlbum) {
                                                txt_Show_Hidden.setVisibility(View.VISIBLE);
                                                txt_Modified.setVisibility(View.GONE);
                                            } else {
                                                MediaDatabase.closeCursor(cursor);
                                                txt_Show_Hidden.setVisibility(View.GONE);
                                                txt_Modified.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            txt_Modified.setVisibility(View.GONE);
                                            txt_Size.setVisibility(View.GONE);
                                            txt_Show_Hidden.setVisibility(View.GONE);
                                        }

                                        txt_Name.setOnClickListener(new FolderMenuClickListener(this, sActivity, 1));
                                        txt_Date_Added.setOnClickListener(new FolderMenuClickListener(this, sActivity, 2));
                                        txt_Modified.setOnClickListener(new FolderMenuClickListener(this, sActivity, 3));
                                        txt_Size.setOnClickListener(new FolderMenuClickListener(this, sActivity, 4));
                                        txt_Show_Hidden.setOnClickListener(new FolderActionClickListener(this, 1));
                                        txt_Hide_Selected.setOnClickListener(new FolderActionClickListener(this, 2));
                                        // This break is reached only when every view was found;
                                        // any null lookup skips it and reaches the throw below.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = popupView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 2131361978:
                ((MainActivity) requireActivity()).closeDrawer();
                break;
            case 2131361984:
                try {
                    // If nothing is selected, indexing [0] throws, and the catch below turns the
                    // tap into a no-op.
                    Album album = (Album) selectedAlbums.values().toArray()[0];
                    if (album != null) {
                        // Stores the time in seconds, for example 1700000000123 ms becomes
                        // 1700000000.
                        long currentTimeStamp = System.currentTimeMillis() / 1000;
                        ContentValues values = new ContentValues();
                        values.put("_id", album.getId());
                        values.put("datePinned", currentTimeStamp);
                        // REPLACE on conflict means pinning an already pinned album overwrites its
                        // datePinned instead of failing.
                        MediaDatabase.instance.database.insertWithOnConflict("pinnedTb", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        album.setTimePinned(currentTimeStamp);
                        // Re-sorts with the saved sort type, or with the enum name for index 5
                        // when none is saved, so the pin change moves the album.
                        adapter.sortAlbums(FragmentUtils.parseEnumName(
                                PrefsHelper.getPreferences(requireActivity())
                                        .getString("KEY_PREF_SORT_TYPE", FragmentUtils.getEnumName(5))));
                        clearSelection();
                        scrollToAlbum(album);
                    }
                } catch (Exception ignored) {
                }
                break;
            case 2131361994:
                Intent intent1 = new Intent(requireActivity(), SearchActivity.class);
                ((BaseActivity) requireActivity()).launchIntent(intent1);
                break;
            // This case has no try block, so the selection must be non-empty when it runs.
            case 2131362007: {
                Album album = (Album) selectedAlbums.values().toArray()[0];
                if (album != null) {
                    MediaDatabase.instance.database.delete("pinnedTb", " _id =? ", new String[]{album.getId()});
                    // A pinned time of 0 is what updateSelectionUi reads as unpinned, since it
                    // tests getTimePinned() <= 0.
                    album.setTimePinned(0L);
                    adapter.sortAlbums(FragmentUtils.parseEnumName(
                            PrefsHelper.getPreferences(requireActivity())
                                    .getString("KEY_PREF_SORT_TYPE", FragmentUtils.getEnumName(5))));
                    clearSelection();
                    scrollToAlbum(album);
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is bound by hand. Each child is required, and the first one missing throws
        // a NullPointerException with its resource name.
        View rootView = inflater.inflate(2131558518, container, false);
        int id = 2131362329;
        View emptyContainer = d_2.l(2131362329, rootView);
        if (emptyContainer != null) {
            AdManager emptyView = AdManager.bind(emptyContainer);
            id = 2131362506;
            RelativeLayout loadingLayout = (RelativeLayout) d_2.l(2131362506, rootView);
            if (loadingLayout != null) {
                id = 2131362535;
                RecyclerView listAlbum = (RecyclerView) d_2.l(2131362535, rootView);
                if (listAlbum != null) {
                    id = 2131362539;
                    RecyclerView listDeviceAlbum = (RecyclerView) d_2.l(2131362539, rootView);
                    if (listDeviceAlbum != null) {
                        id = 2131362649;
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) d_2.l(2131362649, rootView);
                        if (swipeRefresh != null) {
                            id = 2131362801;
                            View permissionContainer = d_2.l(2131362801, rootView);
                            if (permissionContainer != null) {
                                // binding is assigned only on this success path, and every other
                                // method that touches the list depends on it.
                                binding = new FolderFragmentBinding((RelativeLayout) rootView, emptyView, loadingLayout, listAlbum, listDeviceAlbum, swipeRefresh, permissionContainer);
                                return rootView;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // shutdown() stops new tasks from being accepted but lets tasks already queued finish.
        executor.shutdown();
        AlbumCache.getInstance()
                .release();
        // Cancels by the same class-name key that requestLoad uses in onResume and
        // reloadAfterAction.
        AlbumScanner.instance.cancelLoad(FolderFragment.class.getName());
        SelectionState.clearState();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag acts as a one-shot request: it is cleared before the load starts, so later
        // resumes do not scan again until something sets it back to true.
        if (PrefsHelper.getBoolean(requireContext(), "KEY_PREF_REFRESH_FOLDER_DATA")) {
            PrefsHelper.getEditor(requireContext())
                    .putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", false)
                    .apply();
            AlbumScanner.instance.requestLoad(FolderFragment.class.getName(), null, 0, this);
        }
        // Runs on the single background thread each time the fragment resumes.
        executor.execute(new HideControllerRunnable(this, 4));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Fragment state is not saved.
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failure while binding the header listeners is only printed, so the view still appears
        // without working header buttons.
        try {
            bindClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the header counts, the layout manager and a fresh adapter from the current albums
     * list. The displayed count leaves out the placeholder at index 0.
     */
    public void refreshAlbumList() {
        // Uses the same guard as onLoaded. The cast on the next line throws if the host activity
        // is not a MainActivity.
        if (!d_2.u(this)) return;
        ((MainActivity) requireActivity()).getClass();

        if (!albums.isEmpty()) {
            HashMap hiddenAlbums = new HashMap<>();
            // When hidden albums are shown, the map stays empty, so they count toward the total.
            if (!PrefsHelper.getBoolean(requireActivity(), "KEY_PREF_IS_SHOW_HIDDEN_ALBUM")) {
                hiddenAlbums = MediaDatabase.instance.getHiddenAlbums();
            }

            // For example, 10 entries including the placeholder, with 2 hidden, gives 7.
            int totalAlbum = albums.size() - 1 - hiddenAlbums.size();
            ((MainActivity) requireActivity()).binding.txtAlbumCount.setText("" + totalAlbum);
            long totalAlbumItems = 0;
            long totalAlbumSize = 0;
            long totalItems = 0;

            if (totalAlbum > 1) {
                for (Album album : albums) {
                    totalAlbumSize += album.getSize();
                    totalAlbumItems += album.getVideoCount();
                    totalItems += album.getPhotoCount();
                }
                layoutBinding.header.txtAlbumInfo.setText(requireActivity().getString(2131886495, androidx.media3.common.b_2.g(totalAlbum, "")) + " | " + d_2.n(totalAlbumSize));
            } else {
                for (Album album : albums) {
                    totalAlbumSize += album.getSize();
                    totalAlbumItems += album.getVideoCount();
                    totalItems += album.getPhotoCount();
                }
                layoutBinding.header.txtAlbumInfo.setText(requireActivity().getString(2131886632, androidx.media3.common.b_2.g(totalAlbum, "")) + " | " + d_2.n(totalAlbumSize));
            }

            ((MainActivity) requireActivity()).setFolderCount(totalItems);
            ((MainActivity) requireActivity()).setAlbumCount(totalAlbumItems);

            ((RecyclerView) binding.listAlbum).setVisibility(View.VISIBLE);
            ((LinearLayout) ((AdManager) binding.emptyView).layoutEmpty).setVisibility(View.GONE);
            setRefreshEnabled(true);
            // Layout type 0 selects the zoomable grid, and any other value selects a plain
            // vertical list. The value is also passed to the adapter as selectedPosition.
            int layoutType = PrefsHelper.getInt(requireContext(), "KEY_PREF_FOLDER_LAYOUT_TYPE");

            AlbumAdapter albumAdapter = new AlbumAdapter();
            // Holds the hidden-albums map only when hidden albums are shown; otherwise it is an
            // empty map.
            albumAdapter.inflater = new HashMap<>();
            albumAdapter.fragment = this;
            albumAdapter.selectedPosition = layoutType;
            albumAdapter.albums = albums;
            albumAdapter.context = this;

            if (PrefsHelper.getBoolean(requireActivity(), "KEY_PREF_IS_SHOW_HIDDEN_ALBUM")) {
                albumAdapter.inflater = MediaDatabase.instance.getHiddenAlbums();
            }
            adapter = albumAdapter;

            // All three grid managers are built so that the pinch listener has a ready manager for
            // each column count.
            if (layoutType == 0) {
                // requireContext() throws when the fragment is no longer attached
                requireContext();
                twoColumnLayout = new CustomGridLayoutManager(2);
                requireContext();
                threeColumnLayout = new CustomGridLayoutManager(3);
                requireContext();
                fourColumnLayout = new CustomGridLayoutManager(4);

                int columnCount = PrefsHelper.getInt(requireContext(), "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                // A saved value of 0 means unset, so 3 columns are stored and used. For example, a
                // saved value of 4 selects fourColumnLayout.
                if (columnCount == 0) {
                    PrefsHelper.putInt(requireContext(), 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                    currentLayout = threeColumnLayout;
                } else {
                    if (columnCount == 2) {
                        currentLayout = twoColumnLayout;
                    } else if (columnCount == 3) {
                        currentLayout = threeColumnLayout;
                    } else if (columnCount == 4) {
                        currentLayout = fourColumnLayout;
                    }
                }
                applyLayoutManager(currentLayout);

                // The pinch detector is created with GridZoomListener in mode 3, and the list's
                // touch listener is set right after it.
                zoomDetector = new ScaleGestureDetector(requireContext(), new GridZoomListener(this, 3));

                ((RecyclerView) binding.listAlbum).setOnTouchListener(new TouchListener(this, 7));
            } else {
                ((RecyclerView) binding.listAlbum).setLayoutManager(new LinearLayoutManager(requireContext()));
            }

            // Removes hidden albums from the shared list in place. The loop runs backwards so that
            // each removal does not shift the indexes still to be visited.
            if (albums != null && !PrefsHelper.getBoolean(requireActivity(), "KEY_PREF_IS_SHOW_HIDDEN_ALBUM")) {
                HashMap hiddenMap = MediaDatabase.instance.getHiddenAlbums();
                for (int i = albums.size() - 1; i >= 0; i--) {
                    if (hiddenMap.containsKey(albums.get(i).getId())) {
                        albums.remove(i);
                    }
                }
            }

            ((RecyclerView) binding.listAlbum).setAdapter(adapter);
        } else {
            showEmptyState();
        }
    }

    public void updateSelectionUi(int position) {
        // Counts the selected albums' items plus one per selected Media whose own album is not
        // also selected, so an item is not counted twice. For example, album A with 5 items, one
        // photo from A and one photo from B gives 5 + 1 = 6.
        Set<String> albumIds = new HashSet<>();
        ArrayList<Item> listValue = new ArrayList<>(this.selectedAlbums.values());
        ArrayList<Item> mediaItems = new ArrayList<>();
        int totalCount = 0;
        for (Item item : listValue) {
            if (item instanceof Album) {
                Album album = (Album) item;
                totalCount += album.getNumber();
                albumIds.add(album.getId());
            } else {
                mediaItems.add(item);
            }
        }
        for (Item item : mediaItems) {
            if (item instanceof Media) {
                Media media = (Media) item;
                if (!albumIds.contains(media.getIdAlbum())) {
                    totalCount++;
                }
            }
        }
        String sizeText = totalCount <= 1
                ? getString(2131886632, String.valueOf(totalCount))
                : getString(2131886495, String.valueOf(totalCount));
        int countSelectedAlbum = 0;
        listValue = new ArrayList<>(this.selectedAlbums.values());
        for (Item item2 : listValue) {
            if (item2 instanceof Album) {
                countSelectedAlbum++;
            }
        }
        // When albums are selected, the text is wrapped in an album-count string, choosing between
        // two resources by whether the whole selection has at most one entry.
        if (countSelectedAlbum > 0) {
            if (this.selectedAlbums.size() <= 1) {
                sizeText = getString(2131886404, String.valueOf(countSelectedAlbum), sizeText);
            } else {
                sizeText = getString(2131886403, String.valueOf(countSelectedAlbum), sizeText);
            }
        }
        if (adapter != null) {
            // Only the toggled row is redrawn, not the whole list.
            adapter.notifyItemChanged(position);
        }
        setRefreshEnabled(false);
        layoutBinding.header.selectionToolbar.setVisibility(View.VISIBLE);
        layoutBinding.header.mainToolbar.setVisibility(View.GONE);
        layoutBinding.header.txtSelectedCount.setText(sizeText);
        // Pin or unpin is offered only when exactly one album is selected, chosen by whether its
        // pinned time is above 0.
        if (countSelectedAlbum == 1) {
            if (((Album) this.selectedAlbums.values().toArray()[0]).getTimePinned() <= 0L) {
                layoutBinding.header.btnUnpin.setVisibility(View.GONE);
                layoutBinding.header.btnPin.setVisibility(View.VISIBLE);
                return;
            }
            layoutBinding.header.btnUnpin.setVisibility(View.VISIBLE);
            layoutBinding.header.btnPin.setVisibility(View.GONE);
            return;
        }
        layoutBinding.header.btnPin.setVisibility(View.GONE);
        layoutBinding.header.btnUnpin.setVisibility(View.GONE);
    }

    public void bindClickListeners() {
        // Every header button shares this fragment's onClick, which tells them apart by view id.
        ContentBinding binding = layoutBinding;

        binding.header.btnBack.setOnClickListener(this);
        binding.header.btnClose.setOnClickListener(this);
        binding.header.btnPin.setOnClickListener(this);
        binding.header.btnUnpin.setOnClickListener(this);
        binding.header.btnOptions.setOnClickListener(this);
        binding.header.btnMenu.setOnClickListener(this);
        binding.header.btnLayoutType.setOnClickListener(this);
        binding.header.btnSearch.setOnClickListener(this);

        ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(new RefreshCallback(this));
    }

    public void hideSelectedFolder() {
        // Acts only on the first selected entry, and only if it is an Album.
        Object item = selectedAlbums.values().toArray()[0];
        if (item instanceof Album) {
            Album album = (Album) item;
            ContentValues values = new ContentValues();
            values.put("_id", album.getId());
            values.put("_orgPath", album.getPath());
            // REPLACE on conflict keeps one row per album id, storing its path beside it.
            MediaDatabase.instance.database.insertWithOnConflict("hideTb", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            // When hidden albums are not shown, the album is also dropped from the in-memory list
            // at once, before the rescan finishes.
            if (!PrefsHelper.getBoolean(requireActivity(), "KEY_PREF_IS_SHOW_HIDDEN_ALBUM")) {
                List<Album> albumList = new ArrayList<>();
                albumList.add(album);

                if (!albumList.isEmpty()) {
                    if (albums != null) {
                        albums.removeAll(albumList);
                    }
                }
            }
        }
        clearSelection();

        // A non-empty reason makes reloadAfterAction start a full rescan instead of only
        // rebuilding the current list.
        reloadAfterAction("Folder Hide");
    }

    public void handleBack() {
        // Back is handled in priority order: first the open popup is closed, then an active
        // selection is cleared, and otherwise the exit screen is opened.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (layoutBinding.header.selectionToolbar.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else {
            MainActivity activity = (MainActivity) requireActivity();
            activity.startActivity(new Intent(activity, ActivityExitRate.class));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearSelection() {
        // Restores the normal header and empties the selection, then unlocks SelectionState. The
        // full adapter refresh clears the selection marks on every row.
        setRefreshEnabled(true);
        layoutBinding.header.selectionToolbar.setVisibility(View.GONE);
        layoutBinding.header.mainToolbar.setVisibility(View.VISIBLE);
        selectedAlbums.clear();
        SelectionState.isLocked = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void toggleSelection(Album album, int position) {
        // Position 0 is the camera placeholder and can never be selected.
        if (position != 0) {
            if (this.selectedAlbums.containsKey(album.getId())) {
                this.selectedAlbums.remove(album.getId());
            } else {
                // Adding or removing by album id means a second tap on the same album deselects
                // it.
                this.selectedAlbums.put(album.getId(), album);
            }
            updateSelectionUi(position);
        }
    }

    public void openAlbum(Album album, int position) {
        // Position 0 opens the camera instead of an album.
        if (position == 0) {
            openCamera();
        } else {
            Intent intent = new Intent(requireActivity(), FolderDetailsActivity.class);
            // The tapped album is passed in the intent together with an origin of "Home".
            intent.putExtra("extra_album", album);
            intent.putExtra("isFrom", "Home");
            ((BaseActivity) requireActivity()).launchIntent(intent);
        }
    }

    public void reloadAfterAction(String reason) {
        // The reason text is used only to test whether it is empty. An empty reason rebuilds from
        // the current list at once, while any other text starts an asynchronous rescan whose
        // result returns through onLoaded.
        if (reason.isEmpty()) {
            refreshAlbumList();
        } else {
            AlbumScanner.instance.requestLoad(FolderFragment.class.getName(), null, 0, this);
        }
    }
}
