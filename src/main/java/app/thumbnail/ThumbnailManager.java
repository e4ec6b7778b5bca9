/*
 * Glide RequestManager subclass that returns requests as ThumbnailBuilder and keeps its default
 * options as ThumbnailOptions. as() is where builders are created, and the asX and load overrides
 * cast their results, relying on the base class routing requests through as(). setRequestOptions
 * converts plain RequestOptions on the way in.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class ThumbnailManager extends RequestManager
{
    public ThumbnailManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected final void setRequestOptions(RequestOptions requestOptions)
    {
        // Plain RequestOptions are copied onto a fresh ThumbnailOptions through apply, so the
        // stored options are a ThumbnailOptions on either branch.
        if (requestOptions instanceof ThumbnailOptions)
        {
            super.setRequestOptions(requestOptions);
        }
        else
        {
            super.setRequestOptions((new ThumbnailOptions()).withOptions(requestOptions));
        }
    }

    @Override
    public final RequestBuilder as(Class resourceClass)
    {
        // Each call creates a new builder tied to this manager and its context, for the requested
        // resource class such as Drawable or Bitmap.
        return new ThumbnailBuilder(glide, this, resourceClass, context);
    }

    public final ThumbnailBuilder loadAny(Object model)
    {
        return (ThumbnailBuilder) super.load(model);
    }

    @Override
    public final ThumbnailBuilder asBitmap()
    {
        return (ThumbnailBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable()
    {
        // Goes through as() directly, so the returned builder is a ThumbnailBuilder without
        // depending on the base implementation.
        return (ThumbnailBuilder) as(Drawable.class);
    }

    @Override
    public final ThumbnailBuilder asFile()
    {
        return (ThumbnailBuilder) super.asFile();
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap)
    {
        return (ThumbnailBuilder) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Object loadPath)
    {
        return (ThumbnailBuilder) super.load(loadPath);
    }

    @Override
    public final RequestBuilder load(String text)
    {
        return (ThumbnailBuilder) super.load(text);
    }

    public final ThumbnailBuilder loadFile(File file)
    {
        // Builds a Drawable request through asDrawable() and then sets the file as its model.
        return (ThumbnailBuilder) ((ThumbnailBuilder) asDrawable()).load(file);
    }

    public final ThumbnailBuilder loadString(String text)
    {
        return (ThumbnailBuilder) super.load(text);
    }
}
