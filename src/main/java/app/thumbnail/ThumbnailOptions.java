/*
 * RequestOptions subclass whose overrides return ThumbnailOptions, so chained option calls keep
 * the subtype and ThumbnailManager can store it as its default options. Each override delegates to
 * the base method and casts the result, and a ClassCastException would surface if a base call
 * returned another type. clone is routed through d_3, and withOptions merges another
 * RequestOptions the same way apply does.
 */
package app.thumbnail;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ThumbnailOptions extends RequestOptions
{
    @Override
    public final ThumbnailOptions dontAnimate()
    {
        return (ThumbnailOptions) super.dontAnimate();
    }

    @Override
    public final ThumbnailOptions theme(Resources.Theme theme)
    {
        return (ThumbnailOptions) super.theme(theme);
    }

    @Override
    public final ThumbnailOptions transform(Transformation<Bitmap> transformation)
    {
        // Applies the transformation as required.
        return (ThumbnailOptions) super.transform(transformation);
    }

    @Override
    public final ThumbnailOptions autoClone()
    {
        return (ThumbnailOptions) super.autoClone();
    }

    /**
     * Same call as apply, but typed to take a RequestOptions; ThumbnailManager uses it to copy
     * plain options into a new ThumbnailOptions.
     */
    public final ThumbnailOptions withOptions(RequestOptions options)
    {
        return (ThumbnailOptions) super.apply(options);
    }

    @Override
    public final ThumbnailOptions apply(BaseRequestOptions other)
    {
        return (ThumbnailOptions) super.apply(other);
    }
    @Override
    public final ThumbnailOptions centerInside()
    {
        return (ThumbnailOptions) super.centerInside();
    }

    @Override
    public final ThumbnailOptions clone()
    {
        // Delegates to d_3, so both names give the same copy; the copy keeps the runtime class,
        // which lets the cast hold.
        return (ThumbnailOptions) d_3();
    }

    /**
     * Makes the actual copy through the base clone.
     */
    public final ThumbnailOptions d_3()
    {
        return (ThumbnailOptions) super.clone();
    }

    @Override
    public final ThumbnailOptions decode(Class resourceClass)
    {
        return (ThumbnailOptions) super.decode(resourceClass);
    }

    @Override
    public final ThumbnailOptions diskCacheStrategy(DiskCacheStrategy cacheStrategy)
    {
        // Sets whatever strategy is passed in, unlike ThumbnailBuilder.withCacheStrategy, which
        // always uses NONE.
        return (ThumbnailOptions) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    public final ThumbnailOptions downsample(DownsampleStrategy downsampleStrategy)
    {
        // Stores the strategy under DownsampleStrategy.OPTION through set, so it passes through the
        // cast override below.
        return (ThumbnailOptions) set(DownsampleStrategy.OPTION, downsampleStrategy);
    }


    @Override
    public final ThumbnailOptions fitCenter()
    {
        return (ThumbnailOptions) super.fitCenter();
    }

    @Override
    public final ThumbnailOptions lock()
    {
        // Sets the locked flag and returns this itself, with no cast, unlike the
        // other overrides.
        super.lock();
        return this;
    }

    @Override
    public final ThumbnailOptions optionalCenterCrop()
    {
        return (ThumbnailOptions) super.optionalCenterCrop();
    }

    @Override
    public final ThumbnailOptions optionalCenterInside()
    {
        return (ThumbnailOptions) super.optionalCenterInside();
    }

    @Override
    public final ThumbnailOptions optionalFitCenter()
    {
        return (ThumbnailOptions) super.optionalFitCenter();
    }

    @Override
    public final ThumbnailOptions override(int width, int height)
    {
        // Width and height set the decode target in pixels, e.g. override(200, 200) asks for a 200
        // by 200 target.
        return (ThumbnailOptions) super.override(width, height);
    }

    @Override
    public final ThumbnailOptions priority(Priority priority)
    {
        return (ThumbnailOptions) super.priority(priority);
    }

    @Override
    public final ThumbnailOptions set(Option option, Object value)
    {
        return (ThumbnailOptions) super.set(option, value);
    }

    @Override
    public final ThumbnailOptions signature(Key signature)
    {
        return (ThumbnailOptions) super.signature(signature);
    }

    /**
     * The multiplier scales the target size and Glide accepts only 0 to 1, e.g. 0.5 on a 400 pixel
     * target gives 200.
     */
    @Override
    public final ThumbnailOptions sizeMultiplier(float sizeMultiplier)
    {
        return (ThumbnailOptions) super.sizeMultiplier(sizeMultiplier);
    }
}
