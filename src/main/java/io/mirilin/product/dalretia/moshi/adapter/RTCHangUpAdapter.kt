/*
 * Converts WebRTC hang-up messages between JSON and RTCHangUp for Moshi. fromJson reads type,
 * app_id, session_id and data in any order, with type, app and data each going through an adapter
 * Moshi supplies. It returns null unless all four arrive. toJson writes the keys back in the order
 * of jsonNames.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCHangUp
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCHangUpData

class RTCHangUpAdapter {
    /**
     * The case numbers in fromJson are positions in this list: 0 type, 1 app_id, 2 session_id, 3
     * data. Changing the order means changing those cases.
     */
    val jsonNames = JsonReader.Options.of("type", "app_id", "session_id", "data")

    @FromJson
    fun fromJson(
        reader: JsonReader,
        typeAdapter: JsonAdapter<NDWebSocketProtocol>,
        appAdapter: JsonAdapter<GatewayApp>,
        hangUpDataAdapter: JsonAdapter<RTCHangUpData>,
    ): RTCHangUp? {
        var type: NDWebSocketProtocol? = null
        var sessionId: String? = null
        var appId: GatewayApp? = null
        var data: RTCHangUpData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. Names not in jsonNames go to skipNameAndValue.
            when (reader.selectName(jsonNames)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> appId = appAdapter.fromJson(reader)
                2 -> sessionId = reader.nextString()
                3 -> data = hangUpDataAdapter.fromJson(reader)
                else -> reader.skipNameAndValue()
            }
        }
        reader.endObject()

        // A key that is absent, or an adapter result that is null, gives null. Only sessionId and
        // data go into the constructor.
        return if (type != null && appId != null && sessionId != null && data != null) {
            RTCHangUp(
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
        request: RTCHangUp,
        hangUpDataAdapter: JsonAdapter<RTCHangUpData>,
    ) {
        with(writer) {
            beginObject()
            // Iterating jsonNames fixes the output order. A name with no when branch would be
            // written without a value.
            jsonNames.strings().forEach {
                name(it)
                when (it) {
                    "type" -> value(request.type.type)
                    "app_id" -> value(request.appId.applicationId)
                    "session_id" -> value(request.sessionId)
                    "data" -> hangUpDataAdapter.toJson(this, request.data)
                }
            }
            endObject()
        }
    }
}
