package com.lanbetec.photography.manager.android.Activity;

import android.widget.TextView;

import app.files.AlbumFiles;
import app.ui2.AlbumAdapter2;
import callback.LoadCallback;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;

/**
 * The count callback of an AlbumAdapter2 row whose count is not known yet: it counts the album's
 * media off the main thread, stores the count on the album and shows it in the row. Kinds 5 (vault
 * album picker) and 6 (vault albums) count the photos and videos in the album's folder; kind 7
 * (places) counts the media the album was built with.
 */
public final class CountCallback implements LoadCallback {
    public final AlbumAdapter2 adapter;
    public final Item item;
    public final TextView countView;
    public final int kind;

    public CountCallback(AlbumAdapter2 adapter, Item item, TextView countView, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public Object load() {
        Album album = (Album) item;
        if (kind == 7) {
            return album.getDisplayMedias().size();
        }
        return AlbumFiles.countMediaInBucket(album.getPath());
    }

    @Override
    public void onResult(Object result) {
        int count = (Integer) result;
        ((Album) item).setNumber(count);
        adapter.setCountText(countView, count);
    }
}
