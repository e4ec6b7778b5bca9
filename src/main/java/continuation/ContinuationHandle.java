package continuation;

import kotlin.coroutines.Continuation;

/**
 * A Kotlin continuation, as the copied privacy-sandbox code passes it to its suspending calls.
 */
public interface ContinuationHandle<T> extends Continuation<T> {
}
