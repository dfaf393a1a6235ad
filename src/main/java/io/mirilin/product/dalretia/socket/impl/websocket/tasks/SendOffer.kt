/*
 * Serializes the local SDP offer as JSON and sends it over target; nothing is sent when target is
 * null.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import android.util.Log
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCOffer
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCOfferData
import org.webrtc.SessionDescription

internal fun WSLiveStreamingTask.sendOffer(
    sessionDescription: SessionDescription
) {
    // The offer carries the task's session id, with deviceId as the room id.
    val json = offerAdapter.toJson(
        RTCOffer(
            task.sessionId,
            RTCOfferData(
                roomId = deviceId,
                sdp = sessionDescription.description
            )
        )
    )
    Log.d("WebRtcLive", "send offer: $json")
    target?.send(json)
}
