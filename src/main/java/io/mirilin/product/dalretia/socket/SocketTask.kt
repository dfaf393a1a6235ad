/*
 * Base for socket tasks with one timeout timer: resetTimeout starts a coroutine that waits
 * getTimeout() milliseconds and then calls onTimeout. The default publish, response and timeout
 * callbacks each cancel that timer, and onResponse returns false.
 */
package io.mirilin.product.dalretia.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class SocketTask<TARGET> : SocketAction {
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private var trackingJob: Job? = null

    abstract fun execute(target: TARGET)

    abstract fun getTimeout(): Long

    fun resetTimeout() {
        // Cancelling first means repeated calls restart the countdown rather than stacking timers.
        cancelTracking()
        trackingJob = coroutineScope.launch {
            delay(getTimeout())
            onTimeout()
        }
    }

    fun cancelTracking() {
        trackingJob?.cancel()
    }

    override fun onPublish(receiveMessage: String) {
        cancelTracking()
    }

    override fun onResponse(receiveMessage: String): Boolean {
        cancelTracking()
        return false
    }

    override fun onTimeout() {
        cancelTracking()
    }
}
