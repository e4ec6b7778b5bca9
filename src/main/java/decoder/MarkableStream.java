package decoder;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A buffered stream whose mark limit can be set to what it has buffered, so that a decoder that
 * has read the image header can still reset to the start.
 */
public final class MarkableStream extends BufferedInputStream {
    public MarkableStream(InputStream in, int size) {
        super(in, size);
    }

    public byte[] getBuffer() {
        return buf;
    }

    public int getMarkLimit() {
        return marklimit;
    }

    public void setMarkLimit(int markLimit) {
        this.marklimit = markLimit;
    }
}
