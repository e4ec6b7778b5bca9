package app.photo;

/**
 * What a SubsamplingScaleImageView tells its owner about the image it shows.
 */
public interface ImageEventListener {
    /** The whole image is on screen at its base resolution. */
    void onImageReady();

    /** The image was dropped and its decoder and tiles released. */
    void onImageReleased();
}
