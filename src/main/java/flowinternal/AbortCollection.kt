package flowinternal

import flow.Collector
import kotlinx.coroutines.currentCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/** Ends a collection early, on purpose; owner is the collector that ended it. */
class AbortCollection(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/**
 * Passes values to downstream only from the coroutine context the collection started in, so a
 * start action can't emit from another one; after release it passes nothing more.
 */
class GuardedCollector(private var downstream: Collector?, private val collectContext: CoroutineContext) : Collector {

    override suspend fun emit(value: Any?) {
        val target = downstream ?: throw IllegalStateException("Flow collector was already released")
        if (currentCoroutineContext() != collectContext) {
            throw IllegalStateException("Flow invariant is violated: emission from another coroutine context")
        }
        target.emit(value)
    }

    fun releaseIntercepted() {
        downstream = null
    }
}
