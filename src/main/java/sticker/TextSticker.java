/*
 * Renders text from a TextStickerConfig as a sticker: the constructor copies the config into
 * fields, prepares a TextPaint with size, font, alignment and shader, and builds a wrapped
 * StaticLayout through updateLayout. draw then paints an optional rounded background and the
 * layout under the sticker's matrix. Text, color, alpha, width and padding reach the layout only
 * when updateLayout runs again.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.bumptech.glide.d_2;

public final class TextSticker extends Sticker {

    public final Context context;
    public final TextPaint textPaint;
    public final TextStickerConfig config;
    public final float lineSpacingMultiplier = 1.0F;
    public StaticLayout layout;
    public int height;
    public int width;

    public String text;

    public int cornerRadius;
    public int paddingX;

    public Layout.Alignment alignment;

    public TextShadow shadow;

    public int textColor;
    public int textAlpha;

    public int backgroundColor;
    public int backgroundAlpha;

    public boolean hasBackground;

    public TextSticker(Context context, TextStickerConfig config) {
        this.context = context;
        this.config = config;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // textPaint must exist before this call, and context must already be set for applyTextSize
        // to read the display metrics.
        applyTextSize(config.textSize);

        width = config.width;
        height = config.height;

        text = config.text;
        paddingX = d_2.k(context, config.paddingWidth);
        cornerRadius = d_2.k(context, config.cornerRadius);
        shadow = config.shadow;
        textColor = config.textColor;
        textAlpha = config.textAlpha;
        backgroundColor = config.backgroundColor;
        backgroundAlpha = config.backgroundAlpha;
        hasBackground = config.hasBackground;

        // The font is loaded from the app assets under fonts/ using the configured file name.
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/" + config.fontName));

        applyAlignment(config.textAlign);

        textPaint.setShader(config.shader);

        updateLayout();
    }

    @Override
    public final void draw(Canvas canvas) {

        final Matrix matrix = this.matrix;

        // Specifically set the matrix for the Sticker object
        canvas.save();

        canvas.concat(matrix);
        // The background fills the sticker's full width by height with rounded corners, using
        // backgroundAlpha in place of the alpha stored in backgroundColor.
        if (hasBackground) {
            Paint backPaint = new Paint();

            int alpha = backgroundAlpha;
            int color = backgroundColor;
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            backPaint.setARGB(alpha, red, green, blue);

            canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius,
                    backPaint);

            canvas.restore();
            canvas.save();
            canvas.concat(matrix);

        }

        canvas.restore();
        canvas.save();
        canvas.concat(matrix);

        // Text starts paddingX in from the left and is centered vertically with integer halves;
        // height 300 and a 121-pixel layout give an offset of 150 - 60 = 90.
        canvas.translate(paddingX, (height / 2)  - (layout.getHeight() / 2));
        layout.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.concat(matrix);

        canvas.restore();

    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getAlpha() {
        // Reads the paint's alpha, which updateLayout resets to textAlpha.
        return textPaint.getAlpha();
    }

    @Override
    public final Sticker setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        return this;
    }

    /**
     * Rebuilds the layout only when text is non-empty; otherwise the previous layout, or null, is
     * kept. The paint color comes from textColor with textAlpha, replacing any alpha set through
     * setAlpha.
     */
    public final void updateLayout() {
        if (text != null && text.length() > 0) {

            if (shadow != null) {

                textPaint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            }

            textPaint.setTextAlign(Paint.Align.LEFT);

            int alpha = textAlpha;
            int color = textColor;
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            textPaint.setARGB(alpha, red, green, blue);

            // Wrap width is width minus both paddings; a zero or negative result falls back to
            // 100, so width 200 with padding 120 gives -40 and then 100.
            int lim = width - paddingX * 2;

            lim = lim <= 0 ? 100 : lim;

            StaticLayout tempLayout = new StaticLayout(text, textPaint, lim, alignment, lineSpacingMultiplier, 0, true);

            layout = tempLayout;

        }

    }

    /**
     * Maps 2, 3 and 4 to normal, opposite and center alignment; any other value keeps the previous
     * alignment.
     */
    public final void applyAlignment(int alignment) {

        switch (alignment) {
            case 2:
                this.alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 3:
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 4:
                this.alignment = Layout.Alignment.ALIGN_CENTER;
                break;
        }
    }

    public final void applyTextSize(int textSize) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Text size is scaled by the display's scaled density, so 20 with a density of 3 becomes
        // 60 pixels.
        float scaledTextSize = textSize * scaledDensity;
        textPaint.setTextSize(scaledTextSize);
    }
}
