package sticker;

/**
 * How the crop frame may be dragged. FREE lets its sides move independently; a ratio given to
 * the crop view keeps the frame at that ratio instead.
 */
public enum CropMode {
    FREE
}
