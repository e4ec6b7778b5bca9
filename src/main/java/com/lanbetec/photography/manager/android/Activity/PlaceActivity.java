/*
 * Shows a list of albums and opens one in FolderDetailsActivity, passing SelectionState.PLACE_TAG
 * as its source. Loading goes through AlbumScanner, with this activity as the LoadListener:
 * onResume requests a load only when the "KEY_PREF_REFRESH_FOLDER_DATA" flag is set, showLoading
 * shows the progress overlay, and onLoaded builds an AlbumAdapter2. The saved layout type then
 * chooses either a grid of 2, 3 or 4 columns with a ScaleGestureDetector on the list, or a
 * vertical list. onDestroy clears AlbumCache, cancels this screen's load, resets SelectionState
 * and drops the static reference the adapter holds to this activity.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.Utils.CustomGridLayoutManager;

import java.util.ArrayList;

import app.ui2.AlbumAdapter2;
import app.ads.AdManager;
import app.album.AlbumScanner;
import bindings.ScanDuplicateBinding;
import cache.AlbumCache;
import app.dialog.MultiActionClickListener;
import app.dialog.SelectionState;
import app.dialog.TouchListener;
import app.gesture.TypedWrapper;
import callback.LoadListener;
import prefs.PrefsHelper;

public class PlaceActivity extends BaseActivity implements LoadListener {
    public AlbumAdapter2 albumAdapter;
    public ScanDuplicateBinding binding;
    /**
     * Created only when onLoaded sets up grid mode; list mode never assigns it.
     */
    public ScaleGestureDetector scaleDetector;

    /**
     * The three column variants are created together in grid mode, and currentLayoutManager points
     * at one of them.
     */
    public CustomGridLayoutManager twoColumnLayoutManager;
    public CustomGridLayoutManager threeColumnLayoutManager;
    public CustomGridLayoutManager fourColumnLayoutManager;
    /**
     * Chosen from the saved column count; a stored 0 is first replaced by 3.
     */
    public CustomGridLayoutManager currentLayoutManager;

    /**
     * Replaced by the list handed to onLoaded.
     */
    public ArrayList albums = new ArrayList<>();

    public static final int DEFAULT_INT;

    /**
     * Only the album and the PLACE_TAG source marker go into the intent, which BaseActivity's
     * launchIntent starts.
     */
    public final void openAlbumDetails(Album album, int folderPath) {

        Intent intent = new Intent(PlaceActivity.this, FolderDetailsActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("isFrom", SelectionState.PLACE_TAG);
        launchIntent(intent);

    }

    public final void setGridLayoutManager(CustomGridLayoutManager customGridLayoutManager) {
        ((RecyclerView) binding.secondaryLayout).setLayoutManager(customGridLayoutManager);
    }

    /**
     * Always stops the refresh animation, so re-enabling pull-to-refresh also ends a refresh in
     * progress.
     */
    public final void setRefreshEnabled(boolean isEnabled) {

        ((SwipeRefreshLayout) binding.actionView).setEnabled(isEnabled);
        ((SwipeRefreshLayout) binding.actionView).setRefreshing(false);
    }

    /**
     * Hides the list and fills the empty-state container with a fixed icon and message from
     * resources.
     */
    public final void showEmptyState() {
        ((RecyclerView) binding.secondaryLayout).setVisibility(View.GONE);

        ((LinearLayout) ((AdManager) binding.contentView).emptyContainer).setVisibility(View.VISIBLE);

        ((ImageView) ((AdManager) binding.contentView).emptyIcon).setImageResource(2131231170);
        ((TextView) ((AdManager) binding.contentView).emptyText).setText(getString(2131886665));
    }

    @Override
    public final void showLoading() {
        // Pull-to-refresh is disabled while the loading overlay is visible; onLoaded turns it back
        // on.
        setRefreshEnabled(false);

        Glide.with(getApplicationContext()).load(2131231288).into((ImageView) binding.statusView);

        ((RelativeLayout) binding.primaryLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoaded(ArrayList arrayList) {

        // A null or empty result shows the empty state. In both branches the loading overlay is
        // hidden at the end.
        if (arrayList == null || arrayList.isEmpty()) {
            showEmptyState();
            setRefreshEnabled(true);
        } else {

            albums.clear();
            albums = arrayList;

            if (!albums.isEmpty()) {
                MyApplication.getInstance().showNativeAd(this, (LinearLayout) ((TypedWrapper) binding.headerView).target);

                ((RecyclerView) binding.secondaryLayout).setVisibility(View.VISIBLE);

                ((LinearLayout) ((AdManager) binding.contentView).emptyContainer).setVisibility(View.GONE);
                setRefreshEnabled(true);

                // Saved layout type 0 means a grid and any other value a vertical list; the
                // adapter also receives it as selectedPosition.
                int folderLayoutType = getSharedPreferences("MyPref", 0).getInt("KEY_PREF_FOLDER_LAYOUT_TYPE", 0);

                ArrayList albumList = albums;
                String sourceTag = SelectionState.PLACE_TAG;
                AlbumAdapter2 adapter = new AlbumAdapter2(2);
                // Static back-reference; onDestroy clears it only if it still points at this
                // activity.
                AlbumAdapter2.placeActivity = this;
                adapter.selectedPosition = folderLayoutType;
                adapter.context = sourceTag;
                adapter.albums = albumList;
                adapter.host = this;
                albumAdapter = adapter;
                if (folderLayoutType == 0) {
                    twoColumnLayoutManager = new CustomGridLayoutManager(2);
                    threeColumnLayoutManager = new CustomGridLayoutManager(3);
                    fourColumnLayoutManager = new CustomGridLayoutManager(4);

                    // A value that was never saved reads as 0, so 3 is stored for later and the
                    // three-column manager is used now. Saved values 2, 3 or 4 pick the matching
                    // manager.
                    int folderThumbnailColumn = getSharedPreferences("MyPref", 0).getInt("KEY_PREF_FOLDER_THUMBNAIL_COLUMN", 0);

                    if (folderThumbnailColumn == 0) {
                        PrefsHelper.putInt(this, 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                        currentLayoutManager = threeColumnLayoutManager;
                    } else if (folderThumbnailColumn == 2) {
                        currentLayoutManager = twoColumnLayoutManager;
                    } else if (folderThumbnailColumn == 3) {
                        currentLayoutManager = threeColumnLayoutManager;
                    } else if (folderThumbnailColumn == 4) {
                        currentLayoutManager = fourColumnLayoutManager;
                    }
                    setGridLayoutManager(currentLayoutManager);
                    // Grid mode only: the scale detector uses GridZoomListener, and a
                    // TouchListener with code 2 is set on the list.
                    scaleDetector = new ScaleGestureDetector(this, new GridZoomListener(this, 0));
                    ((RecyclerView) binding.secondaryLayout).setOnTouchListener(new TouchListener(this, 2));
                } else {
                    ((RecyclerView) binding.secondaryLayout).setLayoutManager(new LinearLayoutManager(this, 1, false));
                }

                ((RecyclerView) binding.secondaryLayout).setAdapter(albumAdapter);
            } else {
                showEmptyState();
            }
            setRefreshEnabled(true);
        }

        ((RelativeLayout) binding.primaryLayout).setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // id tracks the lookup in progress, so the exception at the end names the first missing
        // view.
        View view = getLayoutInflater().inflate(2131558446, null, false);
        int id = 2131361934;
        ImageView backButton = (ImageView) com.bumptech.glide.d_2.l(2131361934, view);
        if (backButton != null) {
            id = 2131362329;
            View emptyView = com.bumptech.glide.d_2.l(2131362329, view);
            if (emptyView != null) {
                // Some children are wrapped by bind helpers (AdManager, AlbumCache, TypedWrapper),
                // and the binding stores those wrappers rather than the raw views.
                AdManager emptyState = AdManager.bind(emptyView);
                id = 2131362371;
                View nativeAdView = com.bumptech.glide.d_2.l(2131362371, view);
                if (nativeAdView != null) {
                    LinearLayout nativeAdLayout = (LinearLayout) nativeAdView;
                    TypedWrapper nativeAdHolder = new TypedWrapper(nativeAdLayout, 19);
                    id = 2131362372;
                    View bannerView = com.bumptech.glide.d_2.l(2131362372, view);
                    if (bannerView != null) {
                        AlbumCache bannerHolder = AlbumCache.bind(bannerView);
                        id = 2131362498;
                        ImageView progressImage = (ImageView) com.bumptech.glide.d_2.l(2131362498, view);
                        if (progressImage != null) {
                            id = 2131362506;
                            RelativeLayout loadingLayout = (RelativeLayout) com.bumptech.glide.d_2.l(2131362506, view);
                            if (loadingLayout != null) {
                                id = 2131362535;
                                RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.l(2131362535, view);
                                if (recyclerView != null) {
                                    id = 2131362649;
                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) com.bumptech.glide.d_2.l(2131362649,
                                            view);
                                    if (swipeRefresh != null) {
                                        id = 2131362780;
                                        if ((TextView) com.bumptech.glide.d_2.l(2131362780, view) != null) {
                                            RelativeLayout rootView = (RelativeLayout) view;
                                            binding = new ScanDuplicateBinding(rootView, backButton, emptyState,
                                                    nativeAdHolder, bannerHolder, progressImage, loadingLayout,
                                                    recyclerView, swipeRefresh);
                                            setContentView(rootView);
                                            // The banner goes into the container held by the
                                            // AlbumCache wrapper stored in the binding.
                                            MyApplication.getInstance().showBanner(this, (FrameLayout) ((AlbumCache) binding.controlView).container);
                                            getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 15));
                                            ((ImageView) binding.backButton).setOnClickListener(new MultiActionClickListener(this, 8));
                                            ((SwipeRefreshLayout) binding.actionView).setOnRefreshListener(new androidx.core.app.n_2(this, 12));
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
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        AlbumCache.getInstance().clear();
        // The load is cancelled under this class's name, the same key onResume uses when
        // requesting it.
        AlbumScanner.instance.cancelLoad(PlaceActivity.class.getName());
        SelectionState.clearState();
        // Checking identity keeps a newer instance that has already replaced the reference from
        // being cleared.
        if (AlbumAdapter2.placeActivity == this) {
            AlbumAdapter2.placeActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is reset before the load is requested, so later resumes do not reload unless
        // the flag is set again.
        if (PrefsHelper.getBoolean(this, "KEY_PREF_REFRESH_FOLDER_DATA")) {

            PrefsHelper.getPrefs(this).edit().putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", false).apply();

            // Requests a load keyed by this class's name with mode 8 and this activity as the
            // LoadListener.
            AlbumScanner.instance.requestLoad(PlaceActivity.class.getName(), null, 8, this);
        }
    }

    static {
        DEFAULT_INT = 0;
    }
}
