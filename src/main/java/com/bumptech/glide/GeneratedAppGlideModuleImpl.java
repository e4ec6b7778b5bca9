package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.lanbetec.photography.manager.android.GlideModule.GalleryXAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.thumbnail.ThumbnailManager;

/**
 * The glue Glide looks up by this name at start: it applies the app's GalleryXAppGlideModule and
 * makes every RequestManager a ThumbnailManager, as Glide's annotation processor would generate.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GalleryXAppGlideModule appGlideModule = new GalleryXAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ThumbnailManager::new;
    }
}
