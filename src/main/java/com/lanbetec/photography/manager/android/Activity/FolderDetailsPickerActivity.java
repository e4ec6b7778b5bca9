/*
 * Lists one album's media in a grid, either to pick a single image, whose file URI is returned to
 * the caller, or to select several items for a batch operation. onCreate binds the views by hand,
 * reads the intent extras to choose a mode, and calls loadMedia. loadMedia shows cached media or
 * asks AlbumScanner for it, with this activity as the LoadListener that receives showLoading and
 * onLoaded. Selections live in the static SelectionState.entries map keyed by media id.
 * toggleSelection changes that map and updateSelectionBar swaps the toolbar and the selection bar,
 * while onClick starts the batch actions or opens the hide-album picker. onDestroy clears the
 * shared state.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;

import app.ui2.MediaAdapter;
import app.ads.AdManager;
import app.album.AlbumScanner;
import binding.FolderDetailsBinding;
import cache.AlbumCache;
import dialog.LauncherCallback;
import app.dialog.MediaManager;
import app.dialog.MultiActionClickListener;
import app.dialog.SelectionState;
import app.dialog.SwitchTask;
import listener.MediaClickHandler;
import callback.LoadListener;
import prefs.PrefsHelper;
import app.sticker.StickerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FolderDetailsPickerActivity extends BaseActivity implements MediaClickHandler, LoadListener, View.OnClickListener {
    /**
     * A value of -1 marks the total size as unknown; showMedia resets it to this value each time.
     */
    public long fileSize = -1;
    public MediaAdapter adapter;
    public FolderDetailsBinding binding;
    public Album album;
    /**
     * Launches HideAlbumPickerActivity from onClick, and its results go to LauncherCallback bound
     * to this activity.
     */
    public final androidx.activity.result.ActivityResultLauncher launcher = registerForActivityResult(
            new androidx.fragment.app.S_2(3),
            new LauncherCallback(this, 22)
    );
    public static final int NONE = 0;
    /**
     * Set only in the default mode, from dstPath. The buttons whose handlers read its name and
     * path are hidden or rerouted in the other two modes.
     */
    public File folder;
    /**
     * Starts empty so showLoading can show progress before the first load, and is replaced by each
     * showMedia call.
     */
    public ArrayList mediaList = new ArrayList();
    public boolean pickImage;
    /**
     * Stays NONE unless the hide mode supplies "isShowOnlyImages"; loadMedia maps it to a scanner
     * request code.
     */
    public int showOnlyType = NONE;
    public String dstPath = "";
    public String title;

    @Override
    public final void showLoading() {
        if (this.adapter != null) {
            ArrayList arrayList = this.mediaList;
            if (arrayList == null || arrayList.isEmpty()) {
                ((RelativeLayout) binding.progressLayout).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onLoaded(ArrayList arrayList) {
        ((RelativeLayout) this.binding.progressLayout).setVisibility(8);
        if (arrayList == null || arrayList.isEmpty()) {
            ((RecyclerView) this.binding.recyclerView).setVisibility(8);
            ((LinearLayout) ((AdManager) binding.emptyState).emptyLayout).setVisibility(View.VISIBLE);
            ((TextView) this.binding.subtitleText).setText("");
            ((ImageView) ((AdManager) binding.emptyState).emptyImage).setImageResource(2131231170);
            ((TextView) ((AdManager) binding.emptyState).emptyText).setText(getString(2131886665));
        } else {
            showMedia(arrayList);
            ((RecyclerView) this.binding.recyclerView).setVisibility(View.VISIBLE);
            ((LinearLayout) ((AdManager) binding.emptyState).emptyLayout).setVisibility(8);
        }
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setRefreshing(false);
    }

    @Override
    public final void onMediaSelected(Media media, int position) {
        toggleSelection(media);
    }

    @Override
    public final void onMediaLongPress(Media media, int position) {
        toggleSelection(media);
    }

    @Override
    public final void openImagePager(Media media) {
        toggleSelection(media);
    }

    /**
     * Resets the selection and the selection bar, then stores two preference flags so that other
     * screens can notice changed folder data.
     */
    public static void onFolderChanged(FolderDetailsPickerActivity activity) {
        SelectionState.entries.clear();
        activity.updateSelectionBar(true);
        PrefsHelper.edit(activity).putBoolean("KEY_PREF_CHANGE_NEW_FOLDER_DATA", true).apply();
        PrefsHelper.edit(activity).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
    }

    public final void toggleSelection(Media media) {
        // In pick mode no selection is kept: the tapped file's URI is returned with RESULT_OK and
        // the activity finishes.
        if (pickImage) {
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(new File(media.getPath())));
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Toggles membership by media id, so tapping an item twice removes it. The LinkedHashMap
        // keeps the order in which items were selected for the batch calls.
        if (SelectionState.entries.containsKey(media.getId())) {
            SelectionState.entries.remove(media.getId());
        } else {
            SelectionState.entries.put(media.getId(), media);
        }
        if (adapter != null) {
            // A full refresh, so every visible cell rebinds against the changed selection.
            adapter.notifyDataSetChanged();
        }

        // Keeps the selection bar up even when the last item was just removed, in which case the
        // count reads 0.
        updateSelectionBar(false);
    }

    public final void showMedia(ArrayList mediaList) {
        this.mediaList = mediaList;
        // The column count comes from "MyPref". An unset value (0) or 3 is normalised and saved as
        // 3, and any other stored value, such as 4, is used as is.
        int columns = getSharedPreferences("MyPref", 0).getInt("KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN", 0);
        if (columns == 0 || columns == 3) {
            PrefsHelper.putInt(this, 3, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
            columns = 3;
        }
        ((RecyclerView) this.binding.recyclerView).setLayoutManager(new GridLayoutManager(this, columns));
        // A new adapter is built on every call, replacing the previous one along with its list.
        this.adapter = new MediaAdapter(this, this.mediaList, this.album, this);
        ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
        this.fileSize = -1L;
        int size = this.mediaList.size();
        // One string resource is used for 0 or 1 item and another for two or more, each formatted
        // with the count. For example, 5 items use the second one.
        if (size <= 1) {
            this.title = getString(2131886632, String.valueOf(size));
        } else {
            this.title = getString(2131886495, String.valueOf(size));
        }
        if (this.fileSize == -1) {
            // The size is unknown here, so a SwitchTask bound to this activity is run through
            // StickerFactory, and the subtitle shows only the count title for now.
            StickerFactory stickerFactory = StickerFactory.getInstance();
            SwitchTask switchTask = new SwitchTask(this, 1);
            stickerFactory.executeTask(switchTask);
            ((TextView) this.binding.subtitleText).setText(this.title);
        } else {
            ((TextView) this.binding.subtitleText).setText(this.title + " | " + d_2.n(this.fileSize));
        }
        ((RelativeLayout) this.binding.progressLayout).setVisibility(8);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != 2131361942) {
            if (id != 2131361944) {
                if (id == 2131361969) {
                    if (!SelectionState.entries.isEmpty()) {
                        // In hide mode, the picker is opened with action 8 and a subtitle built
                        // from the selected count.
                        if (getIntent().getBooleanExtra("isFromHidePhotoVideo", false)) {
                            Intent intent = new Intent(this, HideAlbumPickerActivity.class);
                            intent.putExtra("extra_action_picker", 8);
                            intent.putExtra("sub_title", SelectionState.entries.size() + " " + getString(2131886295));
                            this.launcher.launch(intent);
                        } else {
                            MediaManager manager = MediaManager.getInstance();
                            LinkedHashMap linkedHashMap = SelectionState.entries;
                            String name = this.folder.getName();
                            String path = this.folder.getPath();
                            androidx.core.app.n_2 callback = new androidx.core.app.n_2(this, 7);
                            // The live static selection map is passed together with the
                            // destination folder's name and path.
                            manager.startBatch(this, 2, linkedHashMap, name, path, callback);
                        }
                    } else {
                        Toast.makeText(this, getString(2131886545), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (!SelectionState.entries.isEmpty()) {
                MediaManager manager = MediaManager.getInstance();
                LinkedHashMap linkedHashMap = SelectionState.entries;
                String name = this.folder.getName();
                String path = this.folder.getPath();
                MultiTargetCallback multiTargetCallback = new MultiTargetCallback(this, 1);
                // The same batch entry point as the secondary button, but with code 1 and a
                // MultiTargetCallback bound to this activity.
                manager.startBatch(this, 1, linkedHashMap, name, path, multiTargetCallback);
            } else {
                Toast.makeText(this, getString(2131886544), Toast.LENGTH_SHORT).show();
            }
        } else {
            updateSelectionBar(true);
        }
    }

    // Looks up a view of the inflated layout and fails like generated view binding when it is absent.
    private static View requireView(View root, int id) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(2131558437, null, false);
        ImageView backButton = (ImageView) requireView(root, 2131361934);
        requireView(root, 2131361942).setOnClickListener(this);
        TextView primaryActionButton = (TextView) requireView(root, 2131361944);
        TextView secondaryActionButton = (TextView) requireView(root, 2131361969);
        requireView(root, 2131361978);
        AdManager emptyState = AdManager.bind(requireView(root, 2131362329));
        LinearLayout toolbarLayout = (LinearLayout) requireView(root, 2131362352);
        LinearLayout selectionLayout = (LinearLayout) requireView(root, 2131362354);
        RelativeLayout progressLayout = (RelativeLayout) requireView(root, 2131362506);
        RecyclerView recyclerView = (RecyclerView) requireView(root, 2131362541);
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) requireView(root, 2131362649);
        TextView subtitleText = (TextView) requireView(root, 2131362771);
        TextView titleText = (TextView) requireView(root, 2131362774);
        TextView selectedCountText = (TextView) requireView(root, 2131362776);
        // The binding's fields are assigned one by one from the views found above.
        FolderDetailsBinding folderBinding = new FolderDetailsBinding(0);
        folderBinding.backButton = backButton;
        folderBinding.primaryActionButton = primaryActionButton;
        folderBinding.secondaryActionButton = secondaryActionButton;
        folderBinding.emptyState = emptyState;
        folderBinding.toolbarLayout = toolbarLayout;
        folderBinding.selectionLayout = selectionLayout;
        folderBinding.progressLayout = progressLayout;
        folderBinding.recyclerView = recyclerView;
        folderBinding.swipeRefresh = swipeRefresh;
        folderBinding.subtitleText = subtitleText;
        folderBinding.titleText = titleText;
        folderBinding.selectedCountText = selectedCountText;
        this.binding = folderBinding;
        setContentView((RelativeLayout) root);
        // The banner container is looked up only after setContentView, since findViewById searches
        // the content that is already set.
        MyApplication.getInstance().showBanner(this, (ViewGroup) findViewById(2131362193));
        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 7));
        ((ImageView) this.binding.backButton).setOnClickListener(new MultiActionClickListener(this, 5));
        primaryActionButton.setOnClickListener(this);
        secondaryActionButton.setOnClickListener(this);
        // Pick mode takes precedence over the hide mode in the branch below.
        this.pickImage = getIntent().getBooleanExtra("pick_image", false);
        Album extraAlbum = (Album) getIntent().getExtras().getParcelable("extra_album");
        this.album = extraAlbum;
        // Without an album the activity finishes before the mode setup and before loadMedia, which
        // dereferences the album.
        if (extraAlbum == null) {
            finish();
            return;
        }
        if (this.pickImage) {
            ((TextView) this.binding.primaryActionButton).setVisibility(8);
            ((TextView) this.binding.secondaryActionButton).setVisibility(8);
        } else if (getIntent().getBooleanExtra("isFromHidePhotoVideo", false)) {
            // Defaults to NONE when the extra is absent.
            this.showOnlyType = getIntent().getIntExtra("isShowOnlyImages", NONE);
            ((TextView) this.binding.primaryActionButton).setVisibility(8);
            ((TextView) this.binding.secondaryActionButton).setVisibility(View.VISIBLE);
        } else {
            // The default mode needs "extra_path_dst_album", because the File constructor throws
            // NullPointerException on a null path.
            this.dstPath = getIntent().getStringExtra("extra_path_dst_album");
            this.folder = new File(this.dstPath);
            ((TextView) this.binding.primaryActionButton).setVisibility(View.VISIBLE);
            ((TextView) this.binding.secondaryActionButton).setVisibility(View.VISIBLE);
        }
        ((TextView) this.binding.titleText).setText(this.album.getName());
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(new FolderPickerCallback(this));
        loadMedia();
    }

    public final void loadMedia() {
        // A non-empty cached list for the album id is shown directly, without going through
        // showLoading. Otherwise the scanner is asked to load, using request code 12 for
        // showOnlyType 4, 13 for 9, and 4 for anything else. For example, a hide-mode launch with
        // "isShowOnlyImages" 9 requests code 13.
        ArrayList cached = AlbumCache.getInstance().getMedia(this.album.getId());
        if (cached == null || cached.isEmpty()) {
            if (this.showOnlyType == 4) {
                AlbumScanner.instance.requestLoad(this.album.getId(), this.album, 12, this);
            } else if (this.showOnlyType == 9) {
                AlbumScanner.instance.requestLoad(this.album.getId(), this.album, 13, this);
            } else {
                AlbumScanner.instance.requestLoad(this.album.getId(), this.album, 4, this);
            }
        } else {
            showMedia(cached);
        }
    }

    public final void updateSelectionBar(boolean z) {
        // True returns to the toolbar, clears the shared selection state and refreshes the grid.
        // False shows the selection bar with the count, so 3 entries display "3 " followed by the
        // label string.
        if (z) {
            ((LinearLayout) binding.toolbarLayout).setVisibility(View.VISIBLE);
            ((LinearLayout) binding.selectionLayout).setVisibility(View.GONE);
            SelectionState.clearState();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            ((LinearLayout) binding.toolbarLayout).setVisibility(View.GONE);
            ((LinearLayout) binding.selectionLayout).setVisibility(View.VISIBLE);
            ((TextView) binding.selectedCountText).setText(SelectionState.entries.size() + " " + getString(2131886622));
        }
    }

    @Override
    public final void onDestroy() {
        // The selection is static, so it is cleared here to keep it from carrying over to the next
        // screen that uses SelectionState.
        SelectionState.clearState();
        super.onDestroy();
    }
}
