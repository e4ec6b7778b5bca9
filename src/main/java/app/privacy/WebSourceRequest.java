package app.privacy;

/**
 * A request to register web attribution sources. The client supports no such call, so the
 * request carries nothing.
 */
public final class WebSourceRequest {
}
