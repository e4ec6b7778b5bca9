package app.crash;

/**
 * Stand-in for a Firebase Crashlytics crash event (the SDK is not served); loggers only receive
 * it.
 */
public final class CrashEvent {
}
