package app.util;

import java.text.DecimalFormat;

/**
 * Formats file sizes for the duplicate finder.
 */
public final class AlbumItemsLoader {

    /**
     * A size in bytes in the largest unit of 1024 that keeps it at one or more: 1536 gives
     * "1.5 KB", 0 and less give "0 Bytes".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 Bytes";
        }
        String[] units = {"Bytes", "KB", "MB", "GB", "TB"};
        int unit = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unit)) + " " + units[unit];
    }
}
