package app.thumbnail;

import T0.m_2;

import a1.o_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lanbetec.photography.manager.android.Activity.BaseActivityCallback;
import com.lanbetec.photography.manager.android.R;

/**
 * Request builder that ThumbnailManager creates for every resource class. Each override casts back
 * to ThumbnailBuilder so chained calls keep access to the with* methods.
 */
public final class ThumbnailBuilder extends RequestBuilder
{
    public ThumbnailBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context)
    {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final i1.a_2 A()
    {
        return (ThumbnailBuilder) super.A();
    }

    @Override
    public final i1.a_2 B(Resources.Theme theme)
    {
        return (ThumbnailBuilder) super.B(theme);
    }

    @Override
    public final i1.a_2 D(a1.e_2 transformation)
    {
        // Same as ThumbnailOptions.D: forwards to C with true.
        return (ThumbnailBuilder) C(transformation, true);
    }

    @Override
    public final i1.a_2 G()
    {
        return (ThumbnailBuilder) super.G();
    }

    @Override
    public final RequestBuilder H(i1.f_2 listener)
    {
        return (ThumbnailBuilder) super.H(listener);
    }

    @Override
    public final RequestBuilder I_4(i1.a_2 options)
    {
        return (ThumbnailBuilder) super.I_4(options);
    }

    @Override
    public final RequestBuilder L_4()
    {
        return (ThumbnailBuilder) super.L_4();
    }

    @Override
    public final RequestBuilder O(BaseActivityCallback listener)
    {
        return (ThumbnailBuilder) super.O(listener);
    }

    public final ThumbnailBuilder withListener(BaseActivityCallback listener)
    {
        // Calls H, while withLoadListener calls O, so the two are not interchangeable.
        return (ThumbnailBuilder) super.H(listener);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap)
    {
        return (ThumbnailBuilder) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Uri uri)
    {
        return (ThumbnailBuilder) super.load(uri);
    }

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
    public final RequestBuilder S(Object model)
    {
        return (ThumbnailBuilder) U(model);
    }

    @Override
    public final RequestBuilder load(String string)
    {
        // String models go through U, not super.load.
        return (ThumbnailBuilder) U(string);
    }

    public final ThumbnailBuilder centerCrop()
    {
        // Creates a new a1.h on every call and passes it to E together with o_2.d.
        return (ThumbnailBuilder) E(o_2.d, new a1.h());
    }

    public final ThumbnailBuilder withCacheStrategy()
    {
        // Always applies m_2.b. There is no parameter to choose another value.
        return (ThumbnailBuilder) super.f(m_2.b);
    }

    public final ThumbnailBuilder withOptions(i1.a_2 options)
    {
        return (ThumbnailBuilder) super.I_4(options);
    }

    @Override
    public final i1.a_2 a(i1.a_2 other)
    {
        // Merging options goes through I_4, the same path as withOptions.
        return (ThumbnailBuilder) super.I_4(other);
    }

    @Override
    public final ThumbnailBuilder j()
    {
        return (ThumbnailBuilder) super.j();
    }

    @Override
    public final i1.a_2 k()
    {
        return (ThumbnailBuilder) super.k();
    }

    public final ThumbnailBuilder withDefaultCache()
    {
        // Same call as k().
        return (ThumbnailBuilder) super.k();
    }

    public final ThumbnailBuilder withLoadListener(BaseActivityCallback listener)
    {
        return (ThumbnailBuilder) super.O(listener);
    }

    public final ThumbnailBuilder withPlaceholder()
    {
        // Sets the drawable resource as the request's model, replacing whatever was loaded before.
        return (ThumbnailBuilder) super.load(R.drawable.photo_place_holder);
    }

    public final ThumbnailBuilder withSize(int width, int height)
    {
        return (ThumbnailBuilder) super.s(width, height);
    }

    public final ThumbnailBuilder withOriginalOrientation()
    {
        // Only sets the priority to Priority.NORMAL.
        return (ThumbnailBuilder) super.t(Priority.NORMAL);
    }

    public final ThumbnailBuilder withSignature(R0.e_2 signature)
    {
        return (ThumbnailBuilder) super.y(signature);
    }

    public final ThumbnailBuilder withSizeMultiplier(float sizeMultiplier)
    {
        return (ThumbnailBuilder) super.z(sizeMultiplier);
    }

    public final ThumbnailBuilder withoutAnimation()
    {
        // Same call as A().
        return (ThumbnailBuilder) super.A();
    }

    @Override
    public final Object clone()
    {
        // clone and d_3 both copy through L_4, so both return a ThumbnailBuilder.
        return (ThumbnailBuilder) L_4();
    }

    @Override
    public final i1.a_2 d_3()
    {
        return (ThumbnailBuilder) L_4();
    }

    @Override
    public final ThumbnailBuilder V(RequestBuilder thumbnailRequest)
    {
        return (ThumbnailBuilder) super.V(thumbnailRequest);
    }

    @Override
    public final i1.a_2 e(Class clazz)
    {
        return (ThumbnailBuilder) super.e(clazz);
    }

    @Override
    public final i1.a_2 f(m_2 cacheStrategy)
    {
        return (ThumbnailBuilder) super.f(cacheStrategy);
    }

    @Override
    public final i1.a_2 g(o_2 downsampleStrategy)
    {
        return (ThumbnailBuilder) x(o_2.g, downsampleStrategy);
    }

    @Override
    public final i1.a_2 n()
    {
        // Sets the flag directly and returns this without calling the base method, unlike the
        // other overrides.
        x = true;
        return this;
    }

    @Override
    public final i1.a_2 o()
    {
        return (ThumbnailBuilder) super.o();
    }

    @Override
    public final i1.a_2 p()
    {
        return (ThumbnailBuilder) super.p();
    }

    @Override
    public final i1.a_2 q()
    {
        return (ThumbnailBuilder) super.q();
    }

    @Override
    public final i1.a_2 s(int width, int height)
    {
        return (ThumbnailBuilder) super.s(width, height);
    }

    @Override
    public final i1.a_2 t(Priority priority)
    {
        return (ThumbnailBuilder) super.t(priority);
    }

    @Override
    public final i1.a_2 x(R0.g_2 option, Object value)
    {
        return (ThumbnailBuilder) super.x(option, value);
    }

    @Override
    public final i1.a_2 y(R0.e_2 signature)
    {
        return (ThumbnailBuilder) super.y(signature);
    }

    @Override
    public final i1.a_2 z(float sizeMultiplier)
    {
        return (ThumbnailBuilder) super.z(sizeMultiplier);
    }
}
