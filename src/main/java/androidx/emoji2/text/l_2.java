package androidx.emoji2.text;

/**
 * Told of each emoji found while a text is scanned (c: the text, the emoji's start and end, and
 * the emoji); returns whether the scan goes on. getResult gives what the scan built.
 */
public interface l_2 {
    boolean c(CharSequence text, int start, int end, s_2 emoji);

    Object getResult();
}
