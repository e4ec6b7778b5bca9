/*
 * Album picker set up for choosing the albums behind a home-screen widget. When the intent carries
 * a widget id, the album ids saved for it as a JSON array in the MyPref preferences under
 * "widgetId_<id>" are preselected. Selection is always multi-select, and each tap toggles an album
 * and refreshes the list and the count title.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.Model.Album;

import app.dialog.MultiActionClickListener;

import org.json.JSONArray;

public class WidgetConfigActivity extends AlbumPickerActivity {
    public static final int DEFAULT_ID = 0;

    /**
     * Stays 0 unless the intent carries the widget id extra.
     */
    public int widgetId = DEFAULT_ID;

    @Override
    public final void setupTitle() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            // getExtras is non-null here because hasExtra just returned true.
            this.widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            String listWidgetKey = "widgetId_" + widgetId;
            SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
            // A missing key gives an empty string, which leaves nothing preselected.
            String oldPath = pref.getString(listWidgetKey, "");
            if (!TextUtils.isEmpty(oldPath)) {
                try {
                    JSONArray jsArray = new JSONArray(oldPath);
                    for (int i = 0; i < jsArray.length(); i++) {
                        // Restored ids map to null albums; only the keys matter for containsKey
                        // checks and for the count.
                        selectedAlbums.put(jsArray.getString(i), null);
                    }
                } catch (Exception ignore) {
                }
            }
            // Runs only when the intent carries the widget id, so without it the title is not set
            // here.
            updateTitle();
        }
    }

    @Override
    public final void showAlbumList() {
        multiSelect = true;
        binding.pickerCard.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.selectionLayout.setVisibility(View.VISIBLE);
        // The confirm button gets a MultiActionClickListener of kind 17, and the back callback is
        // registered after the layout is switched to the selection view.
        binding.confirmButton.setOnClickListener(new MultiActionClickListener(this, 17));
        registerBackCallback();
    }

    @Override
    public final void registerBackCallback() {
        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 28));
    }

    @Override
    public final void onAlbumSelected(Album album) {
        // Toggle by id: a first tap adds the album, and a second tap on the same album removes it.
        if (selectedAlbums.containsKey(album.getId())) {
            selectedAlbums.remove(album.getId());
        } else {
            selectedAlbums.put(album.getId(), album);
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    /**
     * Picks the title by count: 0 and 1 use string 2131886632 with "0" or "1", and any larger
     * count uses 2131886495, so three albums give that string with "3".
     */
    public final void updateTitle() {
        String title = getString(2131886632, String.valueOf(0));
        final int selectedSize = selectedAlbums.size();
        if (selectedSize > 0) {
            if (selectedAlbums.size() == 1) {
                title = getString(2131886632, String.valueOf(1));
            } else if (selectedAlbums.size() > 1) {
                title = getString(2131886495, String.valueOf(selectedSize));
            }
        }
        ((TextView) binding.countText).setText(title);
    }
}
