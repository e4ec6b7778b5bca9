package app.util;

/**
 * String building helpers.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * A builder that already holds first followed by second.
     */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }
}
