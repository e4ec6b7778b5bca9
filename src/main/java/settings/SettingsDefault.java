package settings;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.json.JSONObject;

import app.settings.SettingsData;
import app.settings.SettingsParser;
import app.thumbnail.ThumbnailLoaderFactory;

/**
 * Merged class; kind picks the role. Kind 27 is Glide's loader factory for Media models (their
 * files as streams); kind 28 reads version 3 of the cached settings JSON.
 */
public final class SettingsDefault implements ModelLoaderFactory, SettingsParser {
    public final int kind;

    public SettingsDefault(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new ThumbnailLoaderFactory(0);
    }

    @Override
    public void teardown() {
    }

    @Override
    public SettingsData parseSettings(Object source, JSONObject json) {
        return SettingsParser.parseExpiry(json);
    }
}
