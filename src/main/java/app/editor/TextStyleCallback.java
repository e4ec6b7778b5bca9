/*
 * Contract for handing back a TextStickerConfig with an applied flag, or resetting.
 */
package app.editor;

import sticker.TextStickerConfig;

public interface TextStyleCallback {
    void applyStyle(TextStickerConfig styleConfig, boolean isApplied);
    void reset();
}
