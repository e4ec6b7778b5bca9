package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;

/**
 * Views of the albums home screen: the empty-list placeholder, the loading layout, the album list,
 * the horizontal story row (recyclerView) and the swipe-to-refresh layout around them.
 */
public final class FolderFragmentBinding {
    public final RelativeLayout root;
    public final AdManager emptyView;
    public final RelativeLayout loadingLayout;
    public final RecyclerView listAlbum;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final View permissionContainer;

    public FolderFragmentBinding(RelativeLayout root, AdManager emptyView, RelativeLayout loadingLayout,
            RecyclerView listAlbum, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
            View permissionContainer) {
        this.root = root;
        this.emptyView = emptyView;
        this.loadingLayout = loadingLayout;
        this.listAlbum = listAlbum;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.permissionContainer = permissionContainer;
    }
}
