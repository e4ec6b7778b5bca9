package androidx.media3.common;

/**
 * The string concatenation the build outlined from several call sites: the prefix followed by the
 * number in decimal, so g(3, "f") is "f3".
 */
public final class b_2 {
    private b_2() {
    }

    public static String g(int value, String prefix) {
        return prefix + value;
    }
}
