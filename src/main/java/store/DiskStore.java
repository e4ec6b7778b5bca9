package store;

import java.io.File;

import app.cache.option.Key;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * A cache of files on disk, looked up and filled by key.
 */
public interface DiskStore {
    File getCacheFile(Key key);

    void onLoad(Key key, DiskCache.Writer writer);
}
