package com.google.firebase.perf.session;

import app.metric.SessionRecord;

import java.util.List;

/**
 * Stand-in for Firebase Performance's session (the SDK is not served): b turns sessions into the
 * records a metric carries, or null when there are none.
 */
public class PerfSession {
    public final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public static SessionRecord[] b(List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        SessionRecord[] records = new SessionRecord[sessions.size()];
        for (int i = 0; i < records.length; i++) {
            records[i] = new SessionRecord(sessions.get(i).sessionId);
        }
        return records;
    }
}
