/*
 * Hands a received video track to notifyTrackAdded on the main dispatcher, suspending the caller
 * until it returns.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.webrtc.VideoTrack

internal suspend fun WSLiveStreamingTask.addTrackOnMain(track: VideoTrack) {
    withContext(Dispatchers.Main) {
        notifyTrackAdded(track)
    }
}
