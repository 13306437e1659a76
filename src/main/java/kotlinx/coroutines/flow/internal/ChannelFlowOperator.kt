package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

/**
 * Channel flow that collects the upstream [flow] through [flowCollect], switching to the
 * operator's context when it differs from the collecting one.
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int
) : ChannelFlow<T>(context, capacity) {

    // Collects the upstream flow into the given collector
    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    // Slow path when output channel is required
    public override suspend fun collectTo(scope: ProducerScope<T>) {
        // Each upstream value is sent into the producer's channel, so upstream suspends whenever
        // that channel is full.
        flowCollect(SendingCollector(scope))
    }

    // Optimizations for fast-path when channel creation is optional
    override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path -- no extra overhead if operator is not actually changing dispatcher
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            // Elements of the operator's context replace same-keyed elements of the collector's,
            // so equality means the operator changes nothing.
            val newContext = collectContext + context // compute resulting context
            if (newContext == collectContext) // no change of context => collect right away
                return flowCollect(collector)
            // equal dispatchers => we can avoid additional dispatch
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Emissions are switched back to the collector's original context, while upstream
                // runs in newContext on the same dispatcher without a redispatch.
                val safeCollector = withUndispatchedContextCollector(collector, collectContext)
                return withContextUndispatched(newContext, newContext.threadContextElements(), { flowCollect(it) }, safeCollector)
            }
        }
        // Reached when a channel is required or the dispatcher differs; values then pass through a
        // channel.
        super.collect(collector)
    }

    override fun toString(): String = "$flow -> ${super.toString()}"
}
