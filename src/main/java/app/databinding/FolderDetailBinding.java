/*
 * Holds the album detail screen's views as final fields, all set once by the constructor, which
 * does no lookups. The constructor takes seventeen arguments and stores two of them twice, filling
 * nineteen fields. selectionBar is itself a DialogBinding rather than a view, so the action bar's
 * buttons are reached through it.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;
import app.gesture.TypedWrapper;

/**
 * Views of the album detail screen (folder_detail), bound by AlbumDetailFragment.
 */
public final class FolderDetailBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final ImageView refreshButton;
    public final ImageView menuButton;
    public final ImageView optionsButton;
    public final CheckBox selectAllCheckBox;
    public final AdManager emptyView;
    /**
     * A nested binding, not a view; the bar's own root is its selectionToolbar.
     */
    public final DialogBinding selectionBar;
    public final LinearLayout contentContainer;
    public final LinearLayout progressContainer;
    public final TypedWrapper adHolder;
    public final RelativeLayout loadingOverlay;
    public final RecyclerView recyclerView;
    /** The pull-to-refresh layout; swipeRefreshLayout is the same view. */
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /** The count and size line; subtitleText is the same view. */
    public final TextView countLabel;
    public final TextView subtitleText;
    public final TextView titleLabel;
    public final TextView selectedCountLabel;

    /**
     * Four ImageViews and the three trailing TextViews sit side by side, so a swapped argument
     * still compiles but binds the wrong view.
     */
    public FolderDetailBinding(LinearLayout root, ImageView backButton, ImageView refreshButton, ImageView menuButton,
            ImageView optionsButton, CheckBox selectAllCheckBox, AdManager emptyView, DialogBinding selectionBar,
            LinearLayout contentContainer, LinearLayout progressContainer, TypedWrapper adHolder,
            RelativeLayout loadingOverlay, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
            TextView countLabel, TextView titleLabel, TextView selectedCountLabel) {
        this.root = root;
        this.backButton = backButton;
        this.refreshButton = refreshButton;
        this.menuButton = menuButton;
        this.optionsButton = optionsButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.emptyView = emptyView;
        this.selectionBar = selectionBar;
        this.contentContainer = contentContainer;
        this.progressContainer = progressContainer;
        this.adHolder = adHolder;
        this.loadingOverlay = loadingOverlay;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        // Copied from the parameter, so refreshing state or listeners set through either field act
        // on the same layout.
        this.swipeRefreshLayout = swipeRefresh;
        this.countLabel = countLabel;
        // Text set through subtitleText replaces what was set through countLabel, since both hold
        // this one view.
        this.subtitleText = countLabel;
        this.titleLabel = titleLabel;
        this.selectedCountLabel = selectedCountLabel;
    }
}
