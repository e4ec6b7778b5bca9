package W3;

import app.cache.option.KeyUpdater;

import java.security.MessageDigest;

/**
 * Merged callback class; kind picks the role. Kind 4 is Option.DEFAULT_UPDATER, the updater of
 * options that only live in memory: it adds nothing to the disk-cache digest.
 */
public final class b_2 implements KeyUpdater {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
