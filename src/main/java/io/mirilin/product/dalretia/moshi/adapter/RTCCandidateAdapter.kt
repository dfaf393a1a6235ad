/*
 * Converts WebRTC candidate messages between JSON and RTCCandidate for Moshi. fromJson accepts
 * type, app_id, session_id and data in any order and takes type, app and data from adapters Moshi
 * passes in. It returns null if any of the four is missing. toJson writes the four keys in
 * jsonNames order and writes the candidate data through its own adapter.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCCandidate
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCCandidateData

class RTCCandidateAdapter {
    /**
     * selectName returns a key's position in this list, so app_id is 1 and session_id is 2 here,
     * the reverse of KeyExchangeRequestAdapter. The when cases in fromJson follow this numbering.
     */
    val jsonNames = JsonReader.Options.of("type", "app_id", "session_id", "data")

    @FromJson
    fun fromJson(
        reader: JsonReader,
        typeAdapter: JsonAdapter<NDWebSocketProtocol>,
        appAdapter: JsonAdapter<GatewayApp>,
        candidateDataAdapter: JsonAdapter<RTCCandidateData>,
    ): RTCCandidate? {
        var type: NDWebSocketProtocol? = null
        var sessionId: String? = null
        var appId: GatewayApp? = null
        var data: RTCCandidateData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may appear in any order. Unknown keys go to skipNameAndValue.
            when (reader.selectName(jsonNames)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> appId = appAdapter.fromJson(reader)
                2 -> sessionId = reader.nextString()
                3 -> data = candidateDataAdapter.fromJson(reader)
                else -> reader.skipNameAndValue()
            }
        }
        reader.endObject()

        // An object missing app_id, data or any other of the four keys gives null. The constructor
        // takes only sessionId and data.
        return if (type != null && appId != null && sessionId != null && data != null) {
            RTCCandidate(
                sessionId = sessionId,
                data = data,
            )
        } else {
            null
        }
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        request: RTCCandidate,
        candidateDataAdapter: JsonAdapter<RTCCandidateData>,
    ) {
        with(writer) {
            beginObject()
            // Keys are written in list order: type, app_id, session_id, data. Each name is
            // followed by the value chosen in the when for that name.
            jsonNames.strings().forEach {
                name(it)
                when (it) {
                    "type" -> value(request.type.type)
                    "app_id" -> value(request.appId.applicationId)
                    "session_id" -> value(request.sessionId)
                    "data" -> candidateDataAdapter.toJson(this, request.data)
                }
            }
            endObject()
        }
    }
}
