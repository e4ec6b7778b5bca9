package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;

/**
 * Views of the vault's media grid: the add button, the empty-list placeholder, the loading layout,
 * the grid and its swipe-to-refresh layout.
 */
public final class HideMediaListBinding {
    public final LinearLayout root;
    public final ImageView addButton;
    public final AdManager emptyView;
    public final RelativeLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public HideMediaListBinding(LinearLayout root, ImageView addButton, AdManager emptyView,
            RelativeLayout loadingLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.addButton = addButton;
        this.emptyView = emptyView;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
