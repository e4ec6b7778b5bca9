package app.reader;

import java.io.IOException;

/**
 * Reads an image header byte by byte, big-endian.
 */
public interface StreamReader {
    short getUInt8() throws IOException;

    int getUInt16() throws IOException;

    long skip(long total) throws IOException;

    int read(int length, byte[] buffer) throws IOException;
}
