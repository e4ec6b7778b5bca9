/*
 * Holds the blur radius, x and y offsets and colour of one text shadow as fixed values.
 */
package sticker;

/**
 * A text shadow as Paint.setShadowLayer takes it.
 */
public final class TextShadow {
    public final float radius;
    public final float dx;
    public final float dy;
    public final int color;

    public TextShadow(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }
}
