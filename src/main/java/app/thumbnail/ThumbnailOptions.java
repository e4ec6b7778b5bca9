package app.thumbnail;

import T0.m_2;

import a1.o_2;

import android.content.res.Resources;

import com.bumptech.glide.Priority;

/**
 * Every override narrows the result to ThumbnailOptions so chained calls keep this type. A base
 * method that returned another type would throw ClassCastException here.
 */
public final class ThumbnailOptions extends i1.g_2
{
    @Override
    public final i1.a_2 A()
    {
        return (ThumbnailOptions) super.A();
    }

    @Override
    public final i1.a_2 B(Resources.Theme theme)
    {
        return (ThumbnailOptions) super.B(theme);
    }

    @Override
    public final i1.a_2 D(a1.e_2 transformation)
    {
        // Passes true to C instead of calling super.D.
        return (ThumbnailOptions) C(transformation, true);
    }

    @Override
    public final i1.a_2 G()
    {
        return (ThumbnailOptions) super.G();
    }

    public final ThumbnailOptions withOptions(i1.g_2 options)
    {
        return (ThumbnailOptions) super.a(options);
    }

    @Override
    public final i1.a_2 a(i1.a_2 other)
    {
        return (ThumbnailOptions) super.a(other);
    }
    @Override
    public final i1.a_2 c()
    {
        return (ThumbnailOptions) super.c();
    }

    @Override
    public final Object clone()
    {
        // Cloning goes through d_3, so the copy is also a ThumbnailOptions.
        return (ThumbnailOptions) d_3();
    }

    @Override
    public final i1.a_2 d_3()
    {
        return (ThumbnailOptions) super.d_3();
    }

    @Override
    public final i1.a_2 e(Class resourceClass)
    {
        return (ThumbnailOptions) super.e(resourceClass);
    }

    @Override
    public final i1.a_2 f(m_2 cacheStrategy)
    {
        return (ThumbnailOptions) super.f(cacheStrategy);
    }

    @Override
    public final i1.a_2 g(o_2 downsampleStrategy)
    {
        // Stores the strategy under option o_2.g through x, so it passes through the cast override
        // below.
        return (ThumbnailOptions) x(o_2.g, downsampleStrategy);
    }


    @Override
    public final i1.a_2 j()
    {
        return (ThumbnailOptions) super.j();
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
        return (ThumbnailOptions) super.o();
    }

    @Override
    public final i1.a_2 p()
    {
        return (ThumbnailOptions) super.p();
    }

    @Override
    public final i1.a_2 q()
    {
        return (ThumbnailOptions) super.q();
    }

    @Override
    public final i1.a_2 s(int width, int height)
    {
        return (ThumbnailOptions) super.s(width, height);
    }

    @Override
    public final i1.a_2 t(Priority priority)
    {
        return (ThumbnailOptions) super.t(priority);
    }

    @Override
    public final i1.a_2 x(R0.g_2 option, Object value)
    {
        return (ThumbnailOptions) super.x(option, value);
    }

    @Override
    public final i1.a_2 y(R0.e_2 signature)
    {
        return (ThumbnailOptions) super.y(signature);
    }

    @Override
    public final i1.a_2 z(float sizeMultiplier)
    {
        return (ThumbnailOptions) super.z(sizeMultiplier);
    }
}
