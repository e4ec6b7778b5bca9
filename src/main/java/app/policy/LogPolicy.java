package app.policy;

/**
 * Enum values compiled to ints: a value is its ordinal plus one, so 0 stands for no value.
 */
public final class LogPolicy {
    private LogPolicy() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    /**
     * True when the two values are the same constant.
     */
    public static boolean shouldLog(int value, int other) {
        return value == other;
    }
}
