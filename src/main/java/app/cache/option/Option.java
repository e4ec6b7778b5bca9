/*
 * Named option that carries a default value and a KeyUpdater used to write it into a cache digest.
 * Two options are equal when their key strings match, whatever their value or updater, so a map
 * keyed by Option holds one entry per key string.
 */
package app.cache.option;

import android.text.TextUtils;

public final class Option {
    public static final W3.b_2 DEFAULT_UPDATER = new W3.b_2(4);
    /**
     * Filled lazily by Options.updateDiskCacheKey; volatile so a thread that sees it set sees the
     * whole array.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final KeyUpdater updater;

    public Option(String str, Object obj, KeyUpdater keyUpdater) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both are rejected.
        if (!TextUtils.isEmpty(str)) {
            this.key = str;
            this.value = obj;
            this.updater = keyUpdater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    public static Option of(Object obj, String str) {
        // Arguments come value first, then key, the reverse of the constructor.
        return new Option(str, obj, DEFAULT_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Option)) {
            return false;
        }
        return this.key.equals(((Option) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
