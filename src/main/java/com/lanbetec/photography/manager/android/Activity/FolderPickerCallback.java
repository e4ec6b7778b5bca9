/*
 * Handles two callbacks for FolderDetailsPickerActivity: a pull-to-refresh reloads its media and
 * stops the spinner, and an albums change returns RESULT_OK with an empty intent and closes the
 * activity.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Activity;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.AlbumsChangedListener;

import java.util.ArrayList;

public final class FolderPickerCallback implements SwipeRefreshLayout.OnRefreshListener, AlbumsChangedListener {
    public final FolderDetailsPickerActivity activity;

    public FolderPickerCallback(FolderDetailsPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        int mode = FolderDetailsPickerActivity.NONE;
        FolderDetailsPickerActivity activity = this.activity;
        activity.loadMedia();
        ((SwipeRefreshLayout) activity.binding.swipeRefresh).setRefreshing(false);
    }

    @Override
    public void onAlbumsChanged(ArrayList arrayList) {
        Intent intent = new Intent();
        Activity activity = this.activity;
        // -1 is Activity.RESULT_OK; the changed album list is not put into the intent.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
