package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;
import layouts.DialogBinding;

/**
 * Views of the all-photos and all-videos screen: the empty-list placeholder (bottomBanner), the
 * selection action bar, the loading layout, the grid and its swipe-to-refresh layout, which is read
 * as refreshLayout and as swipeRefresh. AlbumFragment looks them up; kind names the layout and is
 * not read.
 */
public final class AlbumBinding {
    public final LinearLayout root;
    public final AdManager bottomBanner;
    public final DialogBinding dialogBinding;
    public final RelativeLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout swipeRefresh;

    public AlbumBinding(LinearLayout root, AdManager bottomBanner, DialogBinding dialogBinding,
            RelativeLayout loadingLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, int kind) {
        this.root = root;
        this.bottomBanner = bottomBanner;
        this.dialogBinding = dialogBinding;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.swipeRefresh = refreshLayout;
    }
}
