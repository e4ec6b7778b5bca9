package step;

/**
 * Told that the image bounds were read from a buffered stream, before the pixels are decoded.
 */
public interface StepCallback {
    void updateLength();
}
