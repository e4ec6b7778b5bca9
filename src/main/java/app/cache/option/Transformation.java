/*
 * Cache Key that also turns a Resource into one for the requested output width and height.
 */
package app.cache.option;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {
    Resource transform(com.bumptech.glide.e_2 glideContext, Resource resource, int outWidth, int outHeight);
}
