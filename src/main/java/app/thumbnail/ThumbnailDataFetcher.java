/*
 * Serves local thumbnail data to Glide: the caller sets model, loadData opens it in the way kind
 * selects, keeps the result in data and reports it, or the IOException, to the callback, and
 * cleanup later closes it if it is a stream. getDataClass must agree with the branches of
 * loadData.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import app.crypto.media.EncryptedFileManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideo;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideoLarge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the data of one ThumbnailLoaderFactory model. kind 0: a Media file opened as an
 * InputStream; 1: a ModelThumbnailVideo's small frame; 3: a vault File decrypted as an
 * InputStream; anything else: a ModelThumbnailVideoLarge's full-screen frame, both frames as a
 * Bitmap.
 */
public final class ThumbnailDataFetcher implements DataFetcher
{
    public final int kind;
    /**
     * Set before loadData; its runtime type must match kind, or the cast throws a
     * ClassCastException that the IOException handler does not catch.
     */
    public Object model;
    // What loadData produced; cleanup closes it when it is a stream.
    public Object data;

    public ThumbnailDataFetcher(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback)
    {
        try
        {
            switch (kind)
            {
                case 0:
                    data = new FileInputStream(((Media) model).getPath());
                    break;
                case 3:
                    data = EncryptedFileManager.getInstance().openDecryptingStream((File) model);
                    // A null stream is turned into a FileNotFoundException so the callback reports
                    // a failure instead of handing on null data.
                    if (data == null) {
                        throw new FileNotFoundException("Cannot decrypt " + model);
                    }
                    break;
                case 1:
                    data = videoFrame(((ModelThumbnailVideo) model).getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    break;
                default:
                    data = videoFrame(((ModelThumbnailVideoLarge) model).getPath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            }
        }
        catch (IOException e)
        {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    /**
     * createVideoThumbnail returns null when no frame can be read; the exception routes that case
     * to onLoadFailed.
     */
    private static Bitmap videoFrame(String path, int size) throws FileNotFoundException
    {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, size);
        if (frame == null)
        {
            throw new FileNotFoundException("No video frame in " + path);
        }
        return frame;
    }

    @Override
    public final void cleanup()
    {
        // Bitmaps are left to Glide; close errors are ignored because the stream is no longer
        // needed.
        if (data instanceof InputStream)
        {
            try
            {
                ((InputStream) data).close();
            }
            catch (IOException ignored)
            {
            }
        }
    }

    /**
     * Each load finishes inside loadData, so there is nothing to interrupt.
     */
    @Override
    public final void cancel()
    {
    }

    @Override
    public final Class getDataClass()
    {
        // Kinds 0 and 3 open streams; every other kind, as in the default branch, yields a Bitmap.
        return kind == 0 || kind == 3 ? InputStream.class : Bitmap.class;
    }

    @Override
    public final DataSource getDataSource()
    {
        return DataSource.LOCAL;
    }
}
