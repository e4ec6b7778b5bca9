/*
 * Lists albums in a three-column grid under a search field. onCreate binds the layout and asks
 * AlbumScanner to load albums, with this activity as the LoadListener that receives showLoading
 * and onLoaded. onLoaded removes hidden albums unless the show-hidden preference is on and builds
 * the AlbumAdapter. Only after a non-empty load does it focus the search field, show the keyboard
 * and attach the SearchTextWatcher. The flag of setEmptyStateVisible works in reverse: true hides
 * the empty layout.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Model.Album;

import java.util.ArrayList;
import java.util.HashMap;

import app.album.AlbumScanner;
import app.config.MediaDatabase;
import app.dialog.MultiActionClickListener;
import callback.LoadListener;
import prefs.PrefsHelper;
import app.search.AlbumBinding;
import app.ui2.AlbumAdapter;
import app.ads.AdManager;

public class SearchActivity extends BaseActivity implements LoadListener {
    public static final int DEFAULT_MODE;
    public AlbumBinding binding;
    public AlbumAdapter adapter;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * true hides the empty layout; false shows it with its image and message, which are set again
     * on every call.
     */
    public final void setEmptyStateVisible(boolean isVisible) {
        if (isVisible) {
            ((LinearLayout) ((AdManager) binding.emptyLayout).layoutRoot).setVisibility(View.GONE);
            return;
        }
        ((LinearLayout) ((AdManager) binding.emptyLayout).layoutRoot).setVisibility(View.VISIBLE);
        ((ImageView) ((AdManager) binding.emptyLayout).imgEmpty).setImageResource(2131231170);
        ((TextView) ((AdManager) binding.emptyLayout).txtEmpty).setText(getString(2131886662));
    }

    @Override
    public final void showLoading() {
        ((RelativeLayout) binding.loadingLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoaded(ArrayList albums) {

        // A null or empty result shows the empty state and creates no adapter or text watcher, so
        // searching is never wired up in that case.
        if (albums == null || albums.isEmpty()) {
            setEmptyStateVisible(false);
        } else {
            ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(this, 3));

            if (!PrefsHelper.getBoolean(this, "KEY_PREF_IS_SHOW_HIDDEN_ALBUM")) {
                HashMap hiddenAlbums = MediaDatabase.instance.getHiddenAlbums();
                // The loop walks backwards so that remove(i) shifts only entries already checked.
                // Example: with hidden entries at 1 and 2 of four, index 2 is removed and then
                // index 1, and entries 0 and 3 are kept.
                for (int i = albums.size() - 1; i >= 0; i--) {
                    if (hiddenAlbums.containsKey(((Album) albums.get(i)).getId())) {
                        // The caller's list is changed in place, and the adapter then receives
                        // that same filtered list.
                        albums.remove(i);
                    }
                }
            }

            AlbumAdapter albumAdapter = new AlbumAdapter();
            albumAdapter.selectedIds = new HashMap<>();
            albumAdapter.activity = this;
            albumAdapter.albums = albums;
            albumAdapter.listener = this;

            // When hidden albums are shown, selectedIds receives the hidden-album map instead of
            // the empty map set just above.
            if (PrefsHelper.getBoolean(this, "KEY_PREF_IS_SHOW_HIDDEN_ALBUM")) {
                albumAdapter.selectedIds = MediaDatabase.instance.getHiddenAlbums();
            }

            adapter = albumAdapter;
            ((RecyclerView) binding.recyclerView).setAdapter(albumAdapter);

            setEmptyStateVisible(true);

            ((EditText) binding.etSearch).requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            // The keyboard request comes after requestFocus, so it targets the search field.
            inputMethodManager.showSoftInput((EditText) binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
            ((EditText) binding.etSearch).addTextChangedListener(new SearchTextWatcher(this, 0));
        }

        ((RelativeLayout) binding.loadingLayout).setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = getLayoutInflater().inflate(2131558450, null, false);
        int id = 2131361934;

        ImageView backBtn = (ImageView) com.bumptech.glide.d_2.l(2131361934, view);

        if (backBtn != null) {
            id = 2131362112;
            EditText editText = (EditText) com.bumptech.glide.d_2.l(2131362112, view);
            if (editText != null) {
                id = 2131362329;
                View emptyView = com.bumptech.glide.d_2.l(2131362329, view);
                if (emptyView != null) {
                    AdManager adBinding = AdManager.bind(emptyView);
                    id = 2131362351;
                    if (((LinearLayout) com.bumptech.glide.d_2.l(2131362351, view)) != null) {
                        id = 2131362506;
                        RelativeLayout progress = (RelativeLayout) com.bumptech.glide.d_2.l(2131362506, view);
                        if (progress != null) {
                            id = 2131362541;
                            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.l(2131362541, view);

                            if (recyclerView != null) {
                                binding = new AlbumBinding((RelativeLayout) view, backBtn, editText, adBinding, progress, recyclerView, 2);
                                setContentView(view);
                                getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 20));

                                ((ImageView) binding.btnBack).setOnClickListener(new MultiActionClickListener(this, 11));
                                // The load is keyed by AlbumPickerActivity's class name, and
                                // results come back to this activity through showLoading and
                                // onLoaded.
                                AlbumScanner.instance.requestLoad(AlbumPickerActivity.class.getName(), null, 0, this);
                                return;
                            }
                        }
                    }
                }

            }
        }

        String s = "Missing required view with ID: ";
        throw new NullPointerException(s.concat(view.getResources().getResourceName(id)));
    }
}
