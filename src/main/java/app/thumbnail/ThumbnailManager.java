package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

/**
 * RequestManager whose builders and default options are all the thumbnail subclasses. The casts
 * throughout this package depend on that.
 */
public final class ThumbnailManager extends RequestManager
{
    public ThumbnailManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void t(i1.g_2 requestOptions)
    {
        // Options of any other class are merged into a fresh ThumbnailOptions first, so the stored
        // options are always that subclass.
        if (requestOptions instanceof ThumbnailOptions)
        {
            super.t(requestOptions);
        }
        else
        {
            super.t((new ThumbnailOptions()).withOptions(requestOptions));
        }
    }

    @Override
    public final RequestBuilder b(Class resourceClass)
    {
        // Every builder from this manager is a ThumbnailBuilder, and the casts in the methods
        // below rely on it.
        return new ThumbnailBuilder(k, this, resourceClass, l);
    }

    public final ThumbnailBuilder loadAny(Object model)
    {
        return (ThumbnailBuilder) super.p(model);
    }

    @Override
    public final RequestBuilder j()
    {
        return (ThumbnailBuilder) super.j();
    }

    @Override
    public final RequestBuilder k()
    {
        return (ThumbnailBuilder) b(Drawable.class);
    }

    @Override
    public final RequestBuilder l()
    {
        return (ThumbnailBuilder) super.l();
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap)
    {
        return (ThumbnailBuilder) super.load(bitmap);
    }

    @Override
    public final RequestBuilder p(Object loadPath)
    {
        return (ThumbnailBuilder) super.p(loadPath);
    }

    @Override
    public final RequestBuilder load(String text)
    {
        return (ThumbnailBuilder) super.load(text);
    }

    public final ThumbnailBuilder asBitmap()
    {
        return (ThumbnailBuilder) super.j();
    }

    public final ThumbnailBuilder asFile()
    {
        return (ThumbnailBuilder) super.l();
    }

    public final ThumbnailBuilder loadFile(File file)
    {
        // Builds a Drawable request through k() and then sets the file as its model with U.
        return (ThumbnailBuilder) ((ThumbnailBuilder) k()).U(file);
    }

    public final ThumbnailBuilder loadString(String text)
    {
        return (ThumbnailBuilder) super.load(text);
    }
}
