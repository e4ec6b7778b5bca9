/*
 * Registers the app's own Glide model loaders so that Glide can load Media, two video thumbnail
 * models and File objects. Glide calls registerComponents while it builds its Registry.
 */
package com.lanbetec.photography.manager.android.GlideModule;

import settings.SettingsDefault;

import app.sticker.StickerFactory;

import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Registry;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideo;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideoLarge;

import app.wrapper.MultiTypeWrapper;

import java.io.File;
import java.io.InputStream;

import app.options.CopyOptions;

import thumbnail.ThumbnailLoaderFactory;

public class GalleryXAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {

        // append places each factory after the loaders already registered for that model and data
        // type, so for File any built-in loaders are tried before this one.
        registry.append(Media.class, InputStream.class, new SettingsDefault(27));
        registry.append(ModelThumbnailVideo.class, Bitmap.class, new StickerFactory(27));
        registry.append(ModelThumbnailVideoLarge.class, Bitmap.class, new ThumbnailLoaderFactory(27));
        registry.append(File.class, InputStream.class, new MultiTypeWrapper(new CopyOptions(26), 22));

    }

    /**
     * Calling this always throws NullPointerException.
     */
    public final void unsupported() {
        throw new NullPointerException();
    }

}
