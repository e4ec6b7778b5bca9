package pathio;

import java.nio.charset.StandardCharsets;

/**
 * An immutable run of bytes, built from UTF-8 text.
 */
public final class Bytes {
    public final byte[] data;

    public Bytes(String text) {
        this.data = text.getBytes(StandardCharsets.UTF_8);
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }
}
