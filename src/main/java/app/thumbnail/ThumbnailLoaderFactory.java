/*
 * Turns a model object into Glide LoadData by pairing a cache key with a ThumbnailDataFetcher,
 * choosing both by the type index fixed at construction. Index 0 builds a MediaKey, 1 a VideoKey
 * and any other value a LargeVideoKey, and the fetcher gets the model and an index of 0, 1 or 2 to
 * match.
 */
package app.thumbnail;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideo;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideoLarge;

public final class ThumbnailLoaderFactory implements ModelLoader
{
    // 0: Media, 1: ModelThumbnailVideo, anything else: ModelThumbnailVideoLarge
    public final int type;

    /**
     * The type is final, so one factory instance builds the same key kind on every call.
     */
    public ThumbnailLoaderFactory(int type)
    {
        this.type = type;
    }

    @Override
    public final boolean handles(Object model)
    {
        // Accepts every model. A model that doesn't match type fails with ClassCastException in buildLoadData.
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options)
    {
        switch (type)
        {
            case 0:
            {
                Media item = (Media) model;

                MediaKey mediaKey = new MediaKey();
                mediaKey.media = item;
                // Each fetcher starts with no data and holds the same model that the key wraps.
                ThumbnailDataFetcher thumbnailDataFetcher = new ThumbnailDataFetcher(0);
                thumbnailDataFetcher.data = null;
                thumbnailDataFetcher.model = item;
                return new LoadData(mediaKey, thumbnailDataFetcher);
            }
            case 1:
            {
                ModelThumbnailVideo item = (ModelThumbnailVideo) model;

                VideoKey videoKey = new VideoKey();
                videoKey.video = item;
                ThumbnailDataFetcher thumbnailDataFetcher = new ThumbnailDataFetcher(1);
                thumbnailDataFetcher.data = null;
                thumbnailDataFetcher.model = item;
                return new LoadData(videoKey, thumbnailDataFetcher);
            }
            default:
            {
                // Any index other than 0 or 1 lands here, e.g. type 5 is treated as a large video
                // and its fetcher gets index 2.
                ModelThumbnailVideoLarge item = (ModelThumbnailVideoLarge) model;

                LargeVideoKey videoKey = new LargeVideoKey();
                videoKey.largeVideo = item;
                ThumbnailDataFetcher thumbnailDataFetcher = new ThumbnailDataFetcher(2);
                thumbnailDataFetcher.data = null;
                thumbnailDataFetcher.model = item;
                return new LoadData(videoKey, thumbnailDataFetcher);
            }
        }
    }
}
