package androidx.emoji2.text;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The span that draws an emoji from the emoji font in place of its characters.
 */
public final class t_2 extends EmojiSpan {
    public t_2(s_2 emoji) {
        super(emoji.metadata);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        getMetadata().draw(canvas, x, y, paint);
    }
}
