package databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.empty.EmptyViewBinding;
import cache.AlbumCache;

/**
 * Views of the recover-media screen. The code reads some views under two names; each pair below
 * is one view.
 */
public final class ActivityRecoverMediaBinding {
    public final RelativeLayout root;
    public final ImageView btnBack;
    public final LinearLayout btnPurchase;
    public final TextView btnRestore;
    public final CheckBox checkboxSelectAll;
    /** The media list's frame. */
    public final RelativeLayout layoutMedia, resultList;
    /** The list with its actions, shown once the scan is done. */
    public final LinearLayout layoutContent, contentView, bottomActions;
    public final EmptyViewBinding emptyView;
    /** The banner slot. */
    public final AlbumCache adContainer, progressLayout;
    /** The picture of the scan in progress. */
    public final ImageView thumbnailView;
    public final RecyclerView recyclerView;
    /** The scan in progress. */
    public final RelativeLayout layoutLoading, progressPanel;
    public final SwipeRefreshLayout swipeRefresh;
    /** The count of files found so far. */
    public final TextView countText;

    public ActivityRecoverMediaBinding(RelativeLayout root, ImageView btnBack, LinearLayout btnPurchase,
                                       TextView btnRestore, CheckBox checkboxSelectAll, RelativeLayout layoutMedia,
                                       LinearLayout layoutContent, EmptyViewBinding emptyView, AlbumCache adContainer,
                                       ImageView thumbnailView, RecyclerView recyclerView, RelativeLayout layoutLoading,
                                       SwipeRefreshLayout swipeRefresh, TextView countText) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnPurchase = btnPurchase;
        this.btnRestore = btnRestore;
        this.checkboxSelectAll = checkboxSelectAll;
        this.layoutMedia = this.resultList = layoutMedia;
        this.layoutContent = this.contentView = this.bottomActions = layoutContent;
        this.emptyView = emptyView;
        this.adContainer = this.progressLayout = adContainer;
        this.thumbnailView = thumbnailView;
        this.recyclerView = recyclerView;
        this.layoutLoading = this.progressPanel = layoutLoading;
        this.swipeRefresh = swipeRefresh;
        this.countText = countText;
    }
}
