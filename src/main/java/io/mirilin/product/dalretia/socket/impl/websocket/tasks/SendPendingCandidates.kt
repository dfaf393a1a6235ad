/*
 * Sends every queued candidate while holding the mutex, so addIceCandidate cannot queue during the
 * flush.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import kotlinx.coroutines.sync.withLock

internal suspend fun WSLiveStreamingTask.sendPendingCandidates() {
    mutex.withLock {
        for (candidate in pendingCandidates) {
            WSLiveStreamingTask.sendCandidate(this, candidate)
        }
    }
}
