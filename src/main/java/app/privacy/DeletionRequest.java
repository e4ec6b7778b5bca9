package app.privacy;

/**
 * A request to delete measurement registrations. The client supports no such call, so the
 * request carries nothing.
 */
public final class DeletionRequest {
}
