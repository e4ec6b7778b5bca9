package app.privacy;

/**
 * A request to register attribution sources. The client supports no such call, so the request
 * carries nothing.
 */
public final class RegistrationRequest {
}
