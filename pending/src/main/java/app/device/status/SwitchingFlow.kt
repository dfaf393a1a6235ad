package app.device.status

import dalretia.flowmapping.FlowResultMapper
import app.callback2.c
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import q9.i_2
import q9.q_2

internal class SwitchingFlow(
    private val mode: Int,
    private val upstream: Flow<Any?>,
    private val transformArg: Any?
) : Flow<Any?> {

    /**
     * The mode selects how transformArg is cast and wrapped, so a mismatched argument fails with
     * ClassCastException at collect time.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> upstream.collect(FlowResultMapper(3, collector, transformArg as HemsDeviceHolder))
            // Mode 1 needs upstream to be a q_2, and it ends normally when that wrapper aborts;
            // aborts raised by other collectors still propagate.
            1 -> {
                val source = upstream as q_2
                val wrapper = i_2(transformArg as c, collector)
                try {
                    source.collect(wrapper)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends collection quietly.
                    if (e.owner != wrapper) throw e
                }
            }
            else -> upstream.collect(i_2(collector, transformArg as c))
        }
    }
}
