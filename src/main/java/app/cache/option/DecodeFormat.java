/*
 * Enum of two format choices, with DEFAULT fixed to PREFER_ARGB_8888.
 */
package app.cache.option;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;
    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
