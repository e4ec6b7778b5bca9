package app.sync;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Work that runs while the event store holds its lock; its result is handed back to the caller.
 */
public interface GuardedWork extends SynchronizationGuard.CriticalSection<Object> {
}
