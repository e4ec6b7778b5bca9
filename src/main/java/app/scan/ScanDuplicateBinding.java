/*
 * Holds the duplicate finder screen's views, each built elsewhere and passed in, so the
 * constructor only stores them in argument order and checks nothing, null included.
 */
package app.scan;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AlbumCache;
import app.ads.AdManager;

/**
 * Views of the duplicate finder screen.
 */
public final class ScanDuplicateBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final TextView btnConfirm;
    public final CheckBox checkAll;
    /**
     * emptyLayout and adSlot are typed as the app's AdManager and AlbumCache classes rather than
     * framework views, so callers must pass instances of those.
     */
    public final AdManager emptyLayout;
    public final AlbumCache adSlot;
    public final RelativeLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final TextView txtCount;

    /**
     * btnConfirm and txtCount are both TextViews, so passing them swapped still compiles.
     */
    public ScanDuplicateBinding(LinearLayout root, ImageView btnBack, TextView btnConfirm, CheckBox checkAll,
                                AdManager emptyLayout, AlbumCache adSlot, RelativeLayout loadingLayout,
                                RecyclerView recyclerView, TextView txtCount) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.checkAll = checkAll;
        this.emptyLayout = emptyLayout;
        this.adSlot = adSlot;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.txtCount = txtCount;
    }
}
