package app.naming;

/**
 * How many leading characters of a file name FileComparator's default mode compares.
 */
public final class FileNameConfig {
    public static int prefixLength;
}
