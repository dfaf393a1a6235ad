/*
 * Converts RTCJoin messages to and from JSON as Moshi adapter methods, with Moshi supplying the
 * adapters for the type, app and data fields as extra parameters. Reading matches keys by their
 * position in joinFieldOptions, and writing walks the same list. That list therefore fixes both
 * the accepted keys and the output key order. fromJson needs all four fields present, but passes
 * only session_id and data to the RTCJoin constructor.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCJoin
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCJoinData

class RTCJoinAdapter {

    /**
     * The index of each key is what fromJson's branches 0 to 3 match on, so reordering this list
     * means renumbering those branches too.
     */
    @JvmField
    val joinFieldOptions: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "app_id",
            "session_id",
            "data"
        )

    @FromJson
    fun fromJson(
        reader: JsonReader,
        typeAdapter: JsonAdapter<NDWebSocketProtocol>,
        appAdapter: JsonAdapter<GatewayApp>,
        joinDataAdapter: JsonAdapter<RTCJoinData>
    ): RTCJoin? {
        reader.beginObject()
        var type: NDWebSocketProtocol? = null
        var appId: GatewayApp? = null
        var sessionId: String? = null
        var data: RTCJoinData? = null

        while (reader.hasNext()) {
            // selectName gives -1 for any key not in the list, which lands in else and is skipped
            // along with its value.
            when (reader.selectName(joinFieldOptions)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> appId = appAdapter.fromJson(reader)
                2 -> sessionId = reader.nextString()
                3 -> data = joinDataAdapter.fromJson(reader)
                else -> reader.skipNameAndValue()
            }
        }
        reader.endObject()

        // A message missing any one of the four keys decodes to null instead of throwing; type and
        // appId are checked here but not kept.
        if (type == null || sessionId == null || appId == null || data == null) return null
        return RTCJoin(sessionId, data)
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        request: RTCJoin,
        joinDataAdapter: JsonAdapter<RTCJoinData>
    ) {
        writer.beginObject()
        // The output always holds exactly these four keys, in list order.
        joinFieldOptions.strings().forEach { key ->
            writer.name(key)
            when (key) {
                "type" -> writer.value(request.type.type)
                "app_id" -> writer.value(request.appId.applicationId)
                "session_id" -> writer.value(request.sessionId)
                "data" -> joinDataAdapter.toJson(writer, request.data)
            }
        }
        writer.endObject()
    }

}
