/*
 * Glide RequestBuilder subclass that ThumbnailManager.as creates. Each override casts the base
 * result back to ThumbnailBuilder, so chained calls keep the subtype. Next to the standard names
 * it adds with-prefixed aliases, each mapping to a single base call: withUri to load, withSize to
 * override, withOptions to apply, withSignature to signature, and so on. Read each alias body
 * before swapping it for a standard call, because only the body defines what the alias sets.
 */
package app.thumbnail;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.lanbetec.photography.manager.android.R;

public final class ThumbnailBuilder extends RequestBuilder
{
    /**
     * ThumbnailManager.as passes the manager itself and its context; resourceClass decides the
     * decoded output, such as Bitmap, Drawable or File.
     */
    public ThumbnailBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context)
    {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final ThumbnailBuilder dontAnimate()
    {
        return (ThumbnailBuilder) super.dontAnimate();
    }

    @Override
    public final ThumbnailBuilder theme(Resources.Theme theme)
    {
        return (ThumbnailBuilder) super.theme(theme);
    }

    @Override
    public final ThumbnailBuilder transform(Transformation transformation)
    {
        // Same as ThumbnailOptions.transform: the transformation is required.
        return (ThumbnailBuilder) super.transform(transformation);
    }

    /**
     * Once auto-clone is on, later option changes go to a copy instead of this instance.
     */
    @Override
    public final ThumbnailBuilder autoClone()
    {
        return (ThumbnailBuilder) super.autoClone();
    }

    @Override
    public final ThumbnailBuilder listener(RequestListener listener)
    {
        return (ThumbnailBuilder) super.listener(listener);
    }

    @Override
    public final ThumbnailBuilder apply(BaseRequestOptions options)
    {
        // Merges the given options into this request's options; withOptions is the same call.
        return (ThumbnailBuilder) super.apply(options);
    }

    @Override
    public final ThumbnailBuilder addListener(RequestListener listener)
    {
        return (ThumbnailBuilder) super.addListener(listener);
    }

    public final ThumbnailBuilder withListener(RequestListener listener)
    {
        // Replaces the listeners, while withLoadListener adds one, so the two are not
        // interchangeable.
        return (ThumbnailBuilder) super.listener(listener);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap)
    {
        // Declared as RequestBuilder but cast first, so a result that is not a ThumbnailBuilder
        // fails here with ClassCastException; load(Uri) and load(Integer) work the same way.
        return (ThumbnailBuilder) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Uri uri)
    {
        return (ThumbnailBuilder) super.load(uri);
    }

    /**
     * Same call as load(Uri), typed as ThumbnailBuilder so a chain continues without a cast.
     */
    public final ThumbnailBuilder withUri(Uri uri)
    {
        return (ThumbnailBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Integer resourceId)
    {
        return (ThumbnailBuilder) super.load(resourceId);
    }

    @Override
    public final ThumbnailBuilder load(Object model)
    {
        return (ThumbnailBuilder) super.load(model);
    }

    @Override
    public final ThumbnailBuilder load(String string)
    {
        return (ThumbnailBuilder) super.load(string);
    }

    public final ThumbnailBuilder centerCrop()
    {
        // Scales to fill with DownsampleStrategy.CENTER_OUTSIDE and crops the overflow.
        return (ThumbnailBuilder) super.centerCrop();
    }

    public final ThumbnailBuilder withCacheStrategy()
    {
        // Always applies DiskCacheStrategy.NONE. There is no parameter to choose another value.
        return (ThumbnailBuilder) super.diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public final ThumbnailBuilder withOptions(BaseRequestOptions options)
    {
        return (ThumbnailBuilder) super.apply(options);
    }

    @Override
    public final ThumbnailBuilder fitCenter()
    {
        return (ThumbnailBuilder) super.fitCenter();
    }

    @Override
    public final ThumbnailBuilder circleCrop()
    {
        return (ThumbnailBuilder) super.circleCrop();
    }

    public final ThumbnailBuilder withDefaultCache()
    {
        // Same call as circleCrop().
        return (ThumbnailBuilder) super.circleCrop();
    }

    public final ThumbnailBuilder withLoadListener(RequestListener listener)
    {
        return (ThumbnailBuilder) super.addListener(listener);
    }

    /**
     * Sets the photo_place_holder drawable resource id as this request's model through
     * load(Integer); a later load call replaces it.
     */
    public final ThumbnailBuilder withPlaceholder()
    {
        return (ThumbnailBuilder) super.load(R.drawable.photo_place_holder);
    }

    public final ThumbnailBuilder withSize(int width, int height)
    {
        // Same call as override: the target width and height in pixels, e.g. withSize(300, 300)
        // decodes toward a 300 by 300 target.
        return (ThumbnailBuilder) super.override(width, height);
    }

    public final ThumbnailBuilder withOriginalOrientation()
    {
        // Sets the request priority to NORMAL and changes nothing else.
        return (ThumbnailBuilder) super.priority(Priority.NORMAL);
    }

    public final ThumbnailBuilder withSignature(Key signature)
    {
        // The signature key is mixed into the cache keys, so a different signature, such as a
        // changed version key, yields a separate cache entry.
        return (ThumbnailBuilder) super.signature(signature);
    }

    public final ThumbnailBuilder withSizeMultiplier(float sizeMultiplier)
    {
        // Scales the target size by the factor, e.g. 0.25 on a 400 by 400 target gives 100 by 100;
        // the base class rejects values outside 0 to 1.
        return (ThumbnailBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    public final ThumbnailBuilder withoutAnimation()
    {
        // Same call as dontAnimate().
        return (ThumbnailBuilder) super.dontAnimate();
    }

    @Override
    public final ThumbnailBuilder clone()
    {
        // The copy is a ThumbnailBuilder too.
        return (ThumbnailBuilder) super.clone();
    }

    @Override
    public final ThumbnailBuilder thumbnail(RequestBuilder thumbnailRequest)
    {
        // The given request loads alongside this one and is shown until the main result arrives.
        return (ThumbnailBuilder) super.thumbnail(thumbnailRequest);
    }

    @Override
    public final ThumbnailBuilder decode(Class clazz)
    {
        // Sets the resource class that the request must be able to decode.
        return (ThumbnailBuilder) super.decode(clazz);
    }

    @Override
    public final ThumbnailBuilder diskCacheStrategy(DiskCacheStrategy cacheStrategy)
    {
        return (ThumbnailBuilder) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    public final ThumbnailBuilder downsample(DownsampleStrategy downsampleStrategy)
    {
        // Writes the strategy as the DownsampleStrategy.OPTION value through this class's set,
        // which already returns ThumbnailBuilder.
        return (ThumbnailBuilder) set(DownsampleStrategy.OPTION, downsampleStrategy);
    }

    @Override
    public final ThumbnailBuilder lock()
    {
        // Sets the locked flag and returns this itself, with no cast, unlike the other overrides.
        super.lock();
        return this;
    }

    @Override
    public final ThumbnailBuilder optionalCenterCrop()
    {
        return (ThumbnailBuilder) super.optionalCenterCrop();
    }

    @Override
    public final ThumbnailBuilder optionalCenterInside()
    {
        return (ThumbnailBuilder) super.optionalCenterInside();
    }

    @Override
    public final ThumbnailBuilder optionalFitCenter()
    {
        return (ThumbnailBuilder) super.optionalFitCenter();
    }

    @Override
    public final ThumbnailBuilder override(int width, int height)
    {
        return (ThumbnailBuilder) super.override(width, height);
    }

    @Override
    public final ThumbnailBuilder priority(Priority priority)
    {
        // Accepts any Priority, while withOriginalOrientation always sets NORMAL.
        return (ThumbnailBuilder) super.priority(priority);
    }

    @Override
    public final ThumbnailBuilder set(Option option, Object value)
    {
        // Every option write, including downsample, passes through here; the base method stores
        // the value under the option key.
        return (ThumbnailBuilder) super.set(option, value);
    }

    @Override
    public final ThumbnailBuilder signature(Key signature)
    {
        return (ThumbnailBuilder) super.signature(signature);
    }

    @Override
    public final ThumbnailBuilder sizeMultiplier(float sizeMultiplier)
    {
        return (ThumbnailBuilder) super.sizeMultiplier(sizeMultiplier);
    }
}
