package app.session;

/**
 * Stand-in for a Firebase Sessions subscriber name (firebase-sessions is not served): the key a
 * dependency is registered under.
 */
public final class DismissListener {
}
