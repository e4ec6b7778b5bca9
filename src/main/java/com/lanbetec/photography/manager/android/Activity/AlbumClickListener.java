package com.lanbetec.photography.manager.android.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.config.MediaQuery;
import app.crypto.media.EncryptedFileManager;
import app.dialog.FileUtils;
import app.folder.VideoTrimFragment;
import app.gallery.ui.AlbumAdapter;
import app.task.SwitchCallback;
import app.ui2.MenuAdapter;
import callback.LoadCallback;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Background jobs split into a worker part and a main-thread part, chosen by kind.
 * As the count callback of an album row (AlbumCache.requestCount) it counts the album's photos and
 * videos in the media store, stores the count on the album and shows it: kind 2 in the album
 * picker (MenuAdapter), 3 on home (app.gallery.ui.AlbumAdapter), 4 in search (app.ui2.AlbumAdapter).
 * As a StickerFactory task: kind 0 decrypts a vault file into a temporary copy and offers it to the
 * apps that open it; kind 1 adds up the size of the recover screen's selection for its restore
 * button; kind 8 registers the trimmer's renamed output as a video and returns it to the caller.
 */
public final class AlbumClickListener implements LoadCallback, SwitchCallback {
    public final int kind;
    public final Object owner;
    public Item item;
    public TextView countView;
    public Object payload;
    public String label;

    public AlbumClickListener(Object adapter, Item item, TextView countView, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = item;
        this.countView = countView;
    }

    public AlbumClickListener(RecoverMediaActivity activity, LinkedHashMap selected, String label, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.payload = selected;
        this.label = label;
    }

    public AlbumClickListener(int kind, String path, ImagePagerHideActivity activity) {
        this.kind = kind;
        this.owner = activity;
        this.payload = path;
    }

    public AlbumClickListener(int kind, Uri uri, VideoTrimFragment fragment) {
        this.kind = kind;
        this.owner = fragment;
        this.payload = uri;
    }

    @Override
    public void onStart() {
    }

    @Override
    public Object load() {
        return MediaQuery.instance.countAlbumMedia((Album) item);
    }

    @Override
    public void onResult(Object result) {
        int count = (Integer) result;
        ((Album) item).setNumber(count);
        switch (kind) {
            case 2:
                ((MenuAdapter) owner).setCountLabel(countView, count);
                break;
            case 3:
                ((AlbumAdapter) owner).setCountText(countView, count);
                break;
            default:
                ((app.ui2.AlbumAdapter) owner).showCount(countView, count);
                break;
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public Object compute() {
        switch (kind) {
            case 0: {
                File source = new File((String) payload);
                // Null when the copy could not be made.
                return EncryptedFileManager.getInstance().decryptFileSimple(source, FileUtils.getTempFile(source));
            }
            case 1: {
                long total = 0L;
                for (Object value : ((LinkedHashMap) payload).values()) {
                    if (value instanceof Media) {
                        total += ((Media) value).getSize();
                    }
                }
                return total;
            }
            default:
                MediaQuery.instance.insertVideo((Uri) payload, ((VideoTrimFragment) owner).media);
                return payload;
        }
    }

    @Override
    public void onSizeChanged(Object result) {
        switch (kind) {
            case 0: {
                if (result == null) {
                    return;
                }
                ImagePagerHideActivity activity = (ImagePagerHideActivity) owner;
                File copy = (File) result;
                // The activity deletes this copy when it is destroyed.
                activity.tempFile = copy;
                Uri uri = com.bumptech.glide.d_2.j(activity, copy.getPath());
                if (uri == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, null));
                return;
            }
            case 1: {
                RecoverMediaActivity activity = (RecoverMediaActivity) owner;
                activity.binding.btnRestore.setText(activity.getString(R.string.txt_misc_restore) + " (" + label + " | " + com.bumptech.glide.d_2.n((Long) result) + ")");
                return;
            }
            default: {
                FragmentActivity activity = ((VideoTrimFragment) owner).requireActivity();
                Uri uri = (Uri) result;
                FileUtils.notifyScanner(activity, uri);
                Intent intent = new Intent();
                intent.setData(uri);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
