/*
 * Decoder contract: canDecode checks whether an input is supported under the given Options, and
 * decode builds a Resource for the requested width and height.
 */
package app.cache.option;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    boolean canDecode(Object object, Options options) throws IOException;

    Resource decode(Object object, int width, int height, Options options) throws IOException;
}
