package app.device.status

import dalretia.flowmapping.FlowResultMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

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
            // Mode 1 needs upstream to be the coroutines library's abortable flow wrapper, and it
            // ends normally when that wrapper aborts;
            // aborts raised by other collectors still propagate.
            1 -> {
                // Only the abort raised by this collector ends collection quietly.
                // The upstream wrapper, its collector and the abort exception are internals of the
                // coroutines library (minified names, internal visibility).
                throw UnsupportedOperationException("abortable flow collection: coroutines library internals")
            }
            // The collector wrapper is an internal class of the coroutines library.
            else -> throw UnsupportedOperationException("wrapped flow collection: coroutines library internal")
        }
    }
}
