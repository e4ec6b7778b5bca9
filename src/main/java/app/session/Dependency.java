/*
 * Value holder that pairs a coroutine Mutex with an optional Subscriber. Equality, hash and text
 * are all built from both fields.
 */
package app.session;

import app.common.Subscriber;
import kotlin.jvm.internal.Intrinsics;

public final class Dependency {
    public final kotlinx.coroutines.sync.Mutex mutex;
    public Subscriber subscriber;

    public Dependency(kotlinx.coroutines.sync.Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) other;
        if (!mutex.equals(dependency.mutex)) {
            return false;
        }
        if (!Intrinsics.areEqual(subscriber, dependency.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the mutex hash times 31 plus the subscriber hash, or plus 0 when there is no
        // subscriber; for example, mutex hash 2 with no subscriber gives 62. subscriber is mutable
        // and the hash follows it, so it must not be reassigned while the instance sits in a
        // hash-based collection.
        int result = mutex.hashCode() * 31;
        Subscriber subscriber = this.subscriber;
        return result + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + mutex + ", subscriber=" + subscriber + ")";
    }
}
