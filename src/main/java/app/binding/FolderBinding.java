package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;

/**
 * Views of the vault's album list: the add button, the empty-list placeholder, the loading layout,
 * the album grid and its swipe-to-refresh layout.
 */
public final class FolderBinding {
    public final LinearLayout root;
    public final ImageView addButton;
    public final AdManager emptyState;
    public final RelativeLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public FolderBinding(LinearLayout root, ImageView addButton, AdManager emptyState, RelativeLayout loadingLayout,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.addButton = addButton;
        this.emptyState = emptyState;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
