/*
 * Option-to-value map that serves as a cache Key. Lookups fall back to each option's own default,
 * equality and hashing follow the map contents, and updateDiskCacheKey feeds every stored entry
 * into a digest through that entry's KeyUpdater.
 */
package app.cache.option;

import java.security.MessageDigest;

public final class Options implements Key {
    public final com.bumptech.glide.util.CachedHashCodeArrayMap values = new com.bumptech.glide.util.CachedHashCodeArrayMap();

    public final Object get(Option option) {
        androidx.collection.SimpleArrayMap map = this.values;
        // A key stored with a null value returns null, not the default; only absent keys fall back
        // to option.value.
        return map.containsKey(option) ? map.getOrDefault(option, null) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            androidx.collection.SimpleArrayMap map = this.values;
            if (i < map.size()) {
                Option option = (Option) map.keyAt(i);
                Object value = this.values.valueAt(i);
                KeyUpdater keyUpdater = option.updater;
                if (option.keyBytes == null) {
                    // Key bytes are encoded once with Key.CHARSET and cached on the Option, so
                    // every Options holding that option reuses them.
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                keyUpdater.update(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }
}
