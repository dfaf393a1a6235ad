/*
 * Stores an emitted value in a shared ObjectRef and then throws, so in modes 0 and 1 emit never
 * returns normally and the caller reads the value from ref.
 */
package app.flow2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FirstValueCollector(
    val ref: Ref.ObjectRef<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Both modes act alike; any other mode ignores the value and returns.
        when (mode) {
            0 -> {
                ref.element = value
                // kotlinx-coroutines aborts with its internal AbortFlowException here.
                throw UnsupportedOperationException("AbortFlowException: internal to kotlinx-coroutines, no public counterpart")
            }
            1 -> {
                ref.element = value
                // kotlinx-coroutines aborts with its internal AbortFlowException here.
                throw UnsupportedOperationException("AbortFlowException: internal to kotlinx-coroutines, no public counterpart")
            }
        }
    }
}
