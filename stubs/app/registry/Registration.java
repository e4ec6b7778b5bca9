package app.registry;

/**
 * Stand-in for a Firebase component registration (the SDK is not served); the app only keys maps
 * with it.
 */
public final class Registration {
}
