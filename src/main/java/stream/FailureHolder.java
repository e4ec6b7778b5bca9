/*
 * Wraps an input stream and records the IOException that either read override throws, then
 * rethrows it, so a caller can check exception after a consumer that hides failures.
 */
package stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream that remembers the IOException its source threw, for a decoder that swallows it.
 */
public final class FailureHolder extends FilterInputStream {
    public IOException exception;

    public FailureHolder(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        try {
            return super.read();
        } catch (IOException e) {
            // Only the latest failure is kept.
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return super.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
