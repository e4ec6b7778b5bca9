package app.privacy;

/**
 * The request runWithScope takes. Nothing reads it, so it carries nothing.
 */
public final class SourceRequest {
}
