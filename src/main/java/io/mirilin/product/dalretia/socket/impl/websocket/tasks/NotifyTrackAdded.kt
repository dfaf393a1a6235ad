/*
 * Passes the track to the onClosed callback, doing nothing when it is unset.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import org.webrtc.VideoTrack

internal fun WSLiveStreamingTask.notifyTrackAdded(track: VideoTrack) {
    onClosed?.invoke(track)
}
