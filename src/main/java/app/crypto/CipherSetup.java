package app.crypto;

import java.io.File;

/**
 * Measures how much a cache folder holds.
 */
public final class CipherSetup {

    /**
     * The total size in bytes of the files under dir, in every subfolder; 0 for a missing folder.
     */
    public static long computeSize(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return 0;
        }
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? computeSize(child) : child.length();
        }
        return size;
    }
}
