package androidx.emoji2.text;

import android.text.Spannable;

/**
 * The text that emoji spans are added to: it writes through to the given Spannable, first turning
 * a precomputed text into a plain one, which can't take new spans.
 */
public final class v_2 extends UnprecomputeTextOnModificationSpannable {
    public v_2(Spannable text) {
        super(text);
    }
}
