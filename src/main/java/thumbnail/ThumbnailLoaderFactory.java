/*
 * Supplies Glide with a model loader. Each build call returns a new
 * app.thumbnail.ThumbnailLoaderFactory of kind 2, whatever kind this factory was made with and
 * without using multiFactory. teardown has nothing to release.
 */
package thumbnail;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Glide's loader factory for ModelThumbnailVideoLarge models: full-screen video frames.
 */
public final class ThumbnailLoaderFactory implements ModelLoaderFactory {
    public final int kind;

    public ThumbnailLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new app.thumbnail.ThumbnailLoaderFactory(2);
    }

    @Override
    public void teardown() {
    }
}
