package flow

import flowinternal.AbortCollection
import functions.BinaryFunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lambdas.Transform
import refs.FlagRef
import kotlin.coroutines.cancellation.CancellationException

/** A cold stream of values: each collect runs it again for the collector given. */
typealias Stream = Flow<Any?>

/** What a stream emits its values to. */
typealias Collector = FlowCollector<Any?>

/**
 * Emits each value downstream while the predicate holds; the first value that fails it ends the
 * collection with an AbortCollection owned by this collector. Made with a transform and kind 2,
 * it emits the transform of each value instead.
 */
class ForwardingCollector(
    private val downstream: Collector,
    private val function: Transform,
    private val kind: Int
) : Collector {

    constructor(predicate: BinaryFunction, downstream: Collector) : this(downstream, predicate, 0)

    override suspend fun emit(value: Any?) {
        if (kind == 2) {
            downstream.emit(function(value))
        } else if (function(value) == true) {
            downstream.emit(value)
        } else {
            throw AbortCollection(this)
        }
    }
}

/**
 * Drops values while the predicate holds; from the first value that fails it, every value goes
 * downstream. matched records that the gate has opened.
 */
class GateCollector(
    private val matched: FlagRef,
    private val downstream: Collector,
    private val predicate: BinaryFunction
) : Collector {

    override suspend fun emit(value: Any?) {
        if (matched.value) {
            downstream.emit(value)
        } else if (predicate(value) != true) {
            matched.value = true
            downstream.emit(value)
        }
    }
}

/** Error handling of streams. */
object StreamErrors {

    /**
     * Collects upstream into collector and returns what upstream threw, or null when it ended
     * normally. What the collector itself throws, and cancellation, are thrown on.
     */
    suspend fun catchErrors(upstream: Stream, collector: Collector): Throwable? {
        var downstreamError: Throwable? = null
        try {
            upstream.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    downstreamError = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            if (e === downstreamError || e is CancellationException) {
                throw e
            }
            return e
        }
        return null
    }
}
