/*
 * Identifies a Media item in Glide's caches: equals compares getName() of the two models, while
 * the disk key digest takes the path. Set media before the key is compared or digested.
 */
package app.thumbnail;

import com.lanbetec.photography.manager.android.Model.Media;

import java.security.MessageDigest;

public final class MediaKey implements com.bumptech.glide.load.Key
{
    public Media media;

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o != null && getClass() == o.getClass())
        {
            MediaKey key = (MediaKey) o;
            return (media.getName().equals(key.media.getName()));
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Uses the Media object's own hash, not its name; an unset media gives 0.
        return media != null ? media.hashCode() : 0;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest md)
    {
        // The disk key is built from the path, not the name, encoded with Key.CHARSET.
        md.update(media.getPath().getBytes(CHARSET));
    }
}
