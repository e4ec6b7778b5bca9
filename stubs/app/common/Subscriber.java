package app.common;

/**
 * Stand-in for a Firebase Sessions subscriber (firebase-sessions is not served): what a session
 * dependency waits for.
 */
public interface Subscriber {
}
