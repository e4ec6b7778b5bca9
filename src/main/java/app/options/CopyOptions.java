package app.options;

/**
 * Merged class; kind picks the role. Kind 1 is a copy listener that ignores progress, kind 18
 * CallFactory's shared pool resetter, kind 19 the app-open ad's show-complete listener, which has
 * nothing to do, kind 26 Glide's loader of vault files (decrypted streams),
 * kind 27 the default settings-JSON parser of DialogHelper.
 */
public final class CopyOptions implements app.listener.CopyProgressListener, app.settings.SettingsParser,
        com.bumptech.glide.load.model.ModelLoader {
    public final int kind;

    public CopyOptions(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 1 is the silent listener of a copy into the recycle bin: the delete task counts files,
     * not bytes.
     */
    @Override
    public void onProgress(long bytes) {
    }

    /**
     * Kind 27 reads the cached settings JSON of every version but 3.
     */
    @Override
    public app.settings.SettingsData parseSettings(Object source, org.json.JSONObject json) {
        return app.settings.SettingsParser.parseExpiry(json);
    }

    /**
     * Vault files are stored encrypted, in folders named ".MyGallery".
     */
    @Override
    public boolean handles(Object model) {
        return ((java.io.File) model).getAbsolutePath().contains("/.MyGallery/");
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        java.io.File file = (java.io.File) model;
        app.thumbnail.ThumbnailDataFetcher fetcher = new app.thumbnail.ThumbnailDataFetcher(3);
        fetcher.model = file;
        return new LoadData(new com.bumptech.glide.signature.ObjectKey(file.getAbsolutePath() + file.lastModified()), fetcher);
    }
}
