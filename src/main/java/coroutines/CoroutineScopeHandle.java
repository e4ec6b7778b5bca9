package coroutines;

import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope, as the copied privacy-sandbox code receives it.
 */
public interface CoroutineScopeHandle extends CoroutineScope {
}
