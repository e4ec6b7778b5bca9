package com.lanbetec.photography.manager.android.GlideModule;

import settings.SettingsDefault;

import app.sticker.StickerFactory;

import base.MediaUriResolver;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.h;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideo;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideoLarge;

import app.wrapper.MultiTypeWrapper;

import java.io.File;
import java.io.InputStream;

import options.CopyOptions;

import thumbnail.ThumbnailLoaderFactory;

public class GalleryXAppGlideModule extends MediaUriResolver {
    @Override
    public final void registerComponents(Context context, com.bumptech.glide.b_2 glide, h registry) {

        // Each call pairs a model class with an output class and a factory. Media and File map to
        // InputStream, and the two video thumbnail models map to Bitmap.
        registry.c(Media.class, InputStream.class, new SettingsDefault(27));
        registry.c(ModelThumbnailVideo.class, Bitmap.class, new StickerFactory(27));
        registry.c(ModelThumbnailVideoLarge.class, Bitmap.class, new ThumbnailLoaderFactory(27));
        registry.c(File.class, InputStream.class, new MultiTypeWrapper(new CopyOptions(26), 22));

    }

    @Override
    public final void unsupported() {
        // Always throws NullPointerException, so a caller reaching this never gets a normal
        // return.
        throw new NullPointerException();
    }

}
