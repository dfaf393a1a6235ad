package app.flow2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

class FirstValueCollector(
    val ref: Ref.ObjectRef<Any?>,
    val mode: Int
) : FlowCollector {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Both modes store the value and then abort, so only the first emission is kept.
                ref.element = value
                throw AbortFlowException(this)
            }
            1 -> {
                ref.element = value
                throw AbortFlowException(this)
            }
        }
    }
}
