package sticker;

/**
 * The editor that a StickerView reports to; StickerView reaches its screen through it.
 */
public interface OnStickerOperationListener {
}
