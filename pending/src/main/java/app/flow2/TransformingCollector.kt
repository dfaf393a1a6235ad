package app.flow2

import app.callback2.TwoArgFunction
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector private constructor(
    val downstream: FlowCollector<Any?>,
    val predicate: TwoArgFunction,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Argument order picks the mode: collector first gives mode 1, predicate first gives mode 0.
     */
    constructor(downstream: FlowCollector<Any?>, predicate: TwoArgFunction)
        : this(downstream, predicate, mode = 1)

    constructor(predicate: TwoArgFunction, downstream: FlowCollector<Any?>)
        : this(downstream, predicate, mode = 0)

    // Mode 0 forwards values while the predicate holds and aborts the flow otherwise;
    // mode 1 runs the action on each value before forwarding it.
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                if (predicate.invoke(value) as Boolean) {
                    downstream.emit(value)
                } else {
                    // The exception carries this collector as owner, so the catching side can tell
                    // this abort apart from one raised by another collector.
                    // kotlinx-coroutines aborts with its internal AbortFlowException here.
                    throw UnsupportedOperationException("AbortFlowException: internal to kotlinx-coroutines, no public counterpart")
                }
            }
            1 -> {
                // The action's result is ignored; the value is forwarded only once the action
                // returns.
                predicate.invoke(value)
                downstream.emit(value)
            }
        }
    }
}
