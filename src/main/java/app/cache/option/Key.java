package app.cache.option;

/**
 * Cache key of this package: Glide's Key, so Options and transformations feed the same disk-cache
 * digests and CHARSET as the library's keys.
 */
public interface Key extends com.bumptech.glide.load.Key {
}
