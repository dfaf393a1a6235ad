/*
 * Logs each ICE connection state change, then passes the state to onAccepted if set.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import android.util.Log
import org.webrtc.PeerConnection

internal fun WSLiveStreamingTask.logIceConnectionChange(newState: PeerConnection.IceConnectionState) {
    Log.d("WebRtcLive", "onIceConnectionChange called : newState = $newState")
    onAccepted?.invoke(newState)
}
