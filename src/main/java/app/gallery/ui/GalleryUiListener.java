package app.gallery.ui;

/**
 * The photo editor screen, as the sticker picker hands it the sticker tapped: the path of its
 * picture in the app's assets.
 */
public interface GalleryUiListener {
    void onStickerSelected(String assetPath);
}
