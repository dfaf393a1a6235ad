/*
 * Sends an ICE candidate at once if already answered, else queues it under the mutex for
 * sendPendingCandidates; null candidates are dropped.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import kotlinx.coroutines.sync.withLock
import org.webrtc.IceCandidate

internal suspend fun WSLiveStreamingTask.addIceCandidate(candidate: IceCandidate?) {
    if (candidate == null) return
    if (answered) {
        WSLiveStreamingTask.sendCandidate(this, candidate)
    } else {
        // Queue candidates until the answer has arrived
        val queued = mutex.withLock {
            // Rechecked under the lock so a candidate racing the answer is sent, not stranded.
            if (!answered) {
                pendingCandidates.add(candidate)
                true
            } else {
                false
            }
        }
        if (!queued) {
            WSLiveStreamingTask.sendCandidate(this, candidate)
        }
    }
}
