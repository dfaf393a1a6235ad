package app.flow2

import app.callback2.TwoArgFunction
import kotlinx.coroutines.flow.internal.AbortFlowException

class TransformingCollector private constructor(
    val downstream: FlowCollector,
    val predicate: TwoArgFunction,
    val mode: Int
) : FlowCollector {

    /**
     * Argument order picks the mode: collector first gives mode 1, predicate first gives mode 0.
     */
    constructor(downstream: FlowCollector, predicate: TwoArgFunction)
        : this(downstream, predicate, mode = 1)

    constructor(predicate: TwoArgFunction, downstream: FlowCollector)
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
                    throw AbortFlowException(this)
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
