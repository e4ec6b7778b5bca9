package app.cache.option;

import T0.B_2;

import java.io.IOException;

public interface ResourceDecoder {
    boolean canDecode(Object object, Options options) throws IOException;

    /**
     * width and height are the requested target size of the decoded resource.
     */
    B_2 decode(Object object, int width, int height, Options options) throws IOException;
}
