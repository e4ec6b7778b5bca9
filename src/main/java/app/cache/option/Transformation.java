package app.cache.option;

import T0.B_2;

public interface Transformation extends Key {
    /**
     * Extends Key, so a transformation also contributes to cache keys.
     */
    B_2 transform(com.bumptech.glide.e_2 glideContext, B_2 resource, int outWidth, int outHeight);
}
