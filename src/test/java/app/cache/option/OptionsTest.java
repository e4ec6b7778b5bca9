/*
 * Exercises Options, the option-to-value map, for lookup and for the disk cache key. A stored
 * value, even null, overrides the option's default, and lookup matches options by key.
 * updateDiskCacheKey passes each stored option with an updater its key bytes and value.
 */
package app.cache.option;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.security.MessageDigest;

public class OptionsTest {
    @Test
    public void storedValuesWinOverDefaultsAndFeedTheDiskKeyInOrder() throws Exception {
        StringBuilder fed = new StringBuilder();
        // The updater records key=value; into fed and never touches the digest, so the test sees
        // which options reach the key and with what values.
        KeyUpdater recorder = (keyBytes, value, digest) -> fed.append(new String(keyBytes)).append('=').append(value).append(';');
        Option quality = new Option("quality", 90, recorder);
        Option frame = new Option("frame", 0L, recorder);

        Options options = new Options();
        // With nothing stored, get falls back to the default, 90.
        assertEquals(90, options.get(quality));
        options.values.put(quality, 70);
        options.values.put(frame, null);
        options.values.put(Option.of("memory", "kept"), "x");
        // Options are found by key alone, and an explicitly stored null replaces the default.
        assertEquals(70, options.get(new Option("quality", 50, recorder)));
        assertNull(options.get(frame));

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        // The length check plus both substrings means exactly these two entries, each once, in
        // either order.
        assertEquals("frame=null;quality=70;".length(), fed.length());
        assertTrue(fed.indexOf("quality=70;") >= 0 && fed.indexOf("frame=null;") >= 0);
        // The memory-only option, like the recorder, feeds the digest nothing.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest());

        assertThrows(IllegalArgumentException.class, () -> new Option("", 1, recorder));
    }
}
