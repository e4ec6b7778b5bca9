package com.google.firebase.perf.session;

/**
 * Stand-in for Firebase Performance's session manager, which the build does not include. There is
 * one instance and it records nothing.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }
}
