package media;

import com.google.common.base.Strings;

/**
 * Message and null checks shared by library code.
 */
public final class MediaUriResolver {

    /**
     * Puts the arguments in place of the %s markers in order; arguments left over are appended in
     * square brackets.
     */
    public static String formatMessage(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    /**
     * A provided value may not be null.
     */
    public static void requireNonNull(Object provided) {
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
