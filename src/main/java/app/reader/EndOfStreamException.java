package app.reader;

import java.io.IOException;

/**
 * The header ended before the value being read.
 */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
