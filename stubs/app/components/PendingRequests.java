// Part of the Firebase Cloud Messaging stand-in (firebase-messaging is not served): the token
// requests still running, by key, so that a second request for the same key waits for the first
// instead of starting another. A request's key is dropped once it finishes.
package app.components;

import app.collection.CompactMap;

public final class PendingRequests {
    public final CompactMap requests = new CompactMap();
}
