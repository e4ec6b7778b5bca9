package app.metric;

/**
 * Stand-in for Firebase Performance's session record (the SDK is not served): the id of a session
 * a trace ran in.
 */
public final class SessionRecord {
    public final String sessionId;

    public SessionRecord(String sessionId) {
        this.sessionId = sessionId;
    }
}
