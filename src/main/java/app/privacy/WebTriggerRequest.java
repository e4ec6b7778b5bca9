package app.privacy;

/**
 * A request to register web triggers. The client supports no such call, so the request carries
 * nothing.
 */
public final class WebTriggerRequest {
}
