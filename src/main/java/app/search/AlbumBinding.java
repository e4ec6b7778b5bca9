package app.search;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

/**
 * Views of the album search screen: back button, search field, empty-list placeholder, loading
 * layout and the result list. SearchActivity looks them up; kind names the layout and is not read.
 */
public final class AlbumBinding {
    public final RelativeLayout root;
    public final ImageView btnBack;
    public final EditText etSearch;
    public final AdManager emptyLayout;
    public final RelativeLayout loadingLayout;
    public final RecyclerView recyclerView;

    public AlbumBinding(RelativeLayout root, ImageView btnBack, EditText etSearch, AdManager emptyLayout,
            RelativeLayout loadingLayout, RecyclerView recyclerView, int kind) {
        this.root = root;
        this.btnBack = btnBack;
        this.etSearch = etSearch;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
    }
}
