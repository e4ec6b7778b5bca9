package utils;

/**
 * The key of the background task the current thread runs, if any; a thumbnail task clears it
 * before it starts.
 */
public final class ThumbnailExtractor {
    public static final ThreadLocal current = new ThreadLocal();
}
