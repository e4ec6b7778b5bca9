package sticker;

import android.graphics.BitmapShader;
import android.graphics.Color;

import java.util.ArrayList;

/**
 * The style of a text sticker, as the text editor builds it and TextSticker draws it. The *Index
 * fields are the positions the editor's pickers show for the chosen values.
 */
public final class TextStickerConfig {
    public String text;
    /** In sp. */
    public int textSize;
    public int textColor;
    public int textColorIndex;
    public int textAlpha;
    public TextShadow shadow;
    public int shadowIndex;
    /** A View.TEXT_ALIGNMENT_* value: 2 start, 3 end, 4 centre. */
    public int textAlign;
    /** A file in assets/fonts/. */
    public String fontName;
    public int fontIndex;
    /** A texture that paints the text in place of textColor, or null. */
    public BitmapShader shader;
    public int textureIndex;
    public boolean hasBackground;
    public int backgroundColor;
    public int backgroundColorIndex;
    public int backgroundAlpha;
    /** Background corner radius, in dp. */
    public int cornerRadius;
    /** Horizontal and vertical padding, in dp. */
    public int paddingWidth;
    public int paddingHeight;
    public boolean fullWidth;
    /** Sticker size in pixels. */
    public int width;
    public int height;

    /**
     * The shadows the editor offers, first of them none.
     */
    public static ArrayList getTextureItems() {
        ArrayList shadows = new ArrayList();
        shadows.add(new TextShadow(0.0f, 0.0f, 0.0f, Color.TRANSPARENT));
        shadows.add(new TextShadow(4.0f, 2.0f, 2.0f, Color.BLACK));
        shadows.add(new TextShadow(8.0f, 4.0f, 4.0f, Color.DKGRAY));
        shadows.add(new TextShadow(1.0f, 3.0f, 3.0f, Color.BLACK));
        shadows.add(new TextShadow(10.0f, 0.0f, 0.0f, Color.WHITE));
        shadows.add(new TextShadow(10.0f, 0.0f, 0.0f, Color.RED));
        shadows.add(new TextShadow(10.0f, 0.0f, 0.0f, Color.BLUE));
        return shadows;
    }
}
