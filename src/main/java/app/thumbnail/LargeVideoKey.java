/*
 * Identifies a ModelThumbnailVideoLarge in Glide's caches by its getId() value: equals compares
 * the ids of both models, and the disk key digest receives the id bytes. Set largeVideo before the
 * key is compared or digested.
 */
package app.thumbnail;

import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideoLarge;

import java.security.MessageDigest;

public final class LargeVideoKey implements com.bumptech.glide.load.Key
{
    public ModelThumbnailVideoLarge largeVideo;

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o != null && getClass() == o.getClass())
        {
            LargeVideoKey key = (LargeVideoKey) o;
            return (largeVideo.getId().equals(key.largeVideo.getId()));
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Hashes the model object itself, not its id; a key with no model hashes to 0.
        return largeVideo != null ? largeVideo.hashCode() : 0;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest md)
    {
        // The id bytes use Key.CHARSET, so changing that encoding changes every stored disk key.
        md.update(largeVideo.getId().getBytes(CHARSET));
    }
}
