package io.mirilin.dalretia.usecase

import dalretia.flowmapping.FlowResultMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the mapping collector's suspending emit in getCameraOnlineStatus
class CameraOnlineStatusContinuation(
    private val collector: FlowResultMapper,
    completion: Continuation<Any?>?
): ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the result this continuation was resumed with.
        this.result = result
        // Sets the sign bit of label and keeps its lower bits as the state.
        this.label = this.label or Int.MIN_VALUE
        return this.collector.emit(null, this as Continuation<Any?>)
    }
}
