/*
 * Identifies a ModelThumbnailVideo in Glide's caches by getId(): equals compares the two ids, and
 * the disk key digest receives the id bytes in Key.CHARSET. Set video before the key is used.
 */
package app.thumbnail;

import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideo;

import java.security.MessageDigest;

public final class VideoKey implements com.bumptech.glide.load.Key
{
    public ModelThumbnailVideo video;

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o != null && getClass() == o.getClass())
        {
            VideoKey key = (VideoKey) o;
            return (video.getId().equals(key.video.getId()));
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Hashes the model object, not its id; 0 when video is unset.
        return video != null ? video.hashCode() : 0;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest md)
    {
        md.update(video.getId().getBytes(CHARSET));
    }
}
