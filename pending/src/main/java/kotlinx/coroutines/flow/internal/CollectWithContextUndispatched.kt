/*
 * Passes the collector straight to the operator's flowCollect and returns whatever that call
 * returns.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> collectWithContextUndispatched(
    collector: FlowCollector<T>,
    flow: ChannelFlowOperator<*>
) = flow.flowCollect(collector)
