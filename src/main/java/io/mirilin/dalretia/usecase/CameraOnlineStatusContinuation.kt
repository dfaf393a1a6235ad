package io.mirilin.dalretia.usecase

import dalretia.flowmapping.FlowResultMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Continuation of the mapping collector's suspending emit in getCameraOnlineStatus
class CameraOnlineStatusContinuation(
    private val collector: FlowResultMapper,
    private val completion: Continuation<Any?>?
): Continuation<Any?> {
    var label = 0
    var result: Any? = null

    // The stdlib's ContinuationImpl base is internal, so the context and resumption it gave are
    // spelled out: the caller's context, and a resume runs invokeSuspend.
    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        invokeSuspend(result)
    }

    fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the result this continuation was resumed with.
        this.result = result
        // Sets the sign bit of label and keeps its lower bits as the state.
        this.label = this.label or Int.MIN_VALUE
        // A suspend function takes its continuation as a last argument once compiled.
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
