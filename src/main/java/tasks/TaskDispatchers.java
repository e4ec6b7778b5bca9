package tasks;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher the measurement calls run on: Kotlin's shared background pool.
 */
public final class TaskDispatchers {
    public static final CoroutineDispatcher shared = Dispatchers.getDefault();

    private TaskDispatchers() {
    }
}
