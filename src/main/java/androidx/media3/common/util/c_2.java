package androidx.media3.common.util;

import android.os.Handler;
import android.os.Looper;

import app.ui2.MediaAdapter;

import com.bumptech.glide.d_2;

import java.util.ArrayList;

/**
 * The app's media reload job (kind 2, the only kind the app builds), run on a worker thread by
 * MediaAdapter.loadMediaForAlbum: it sorts the album's media list the way the album loader does
 * (sort type 1 by name, 3 by date taken, any other by date modified), then hands it to the adapter
 * on the main thread.
 */
public final class c_2 implements Runnable {
    public final MediaAdapter adapter;
    public final int sortType;
    public final int kind;
    public final ArrayList list;

    public c_2(MediaAdapter adapter, int sortType, int kind, ArrayList list) {
        this.adapter = adapter;
        this.sortType = sortType;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void run() {
        if (sortType == 1) {
            d_2.B(list);
        } else if (sortType == 3) {
            d_2.A(list);
        } else {
            d_2.F(list);
        }
        new Handler(Looper.getMainLooper()).post(() -> adapter.updateMedia(list));
    }
}
