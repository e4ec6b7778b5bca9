package androidx.emoji2.text;

/**
 * An emoji found in a text, as the emoji font describes it. c holds flags; bit 4 marks an emoji
 * that the system font should draw instead of the emoji font.
 */
public final class s_2 {
    public final EmojiMetadata metadata;
    public volatile int c;

    public s_2(EmojiMetadata metadata) {
        this.metadata = metadata;
    }
}
