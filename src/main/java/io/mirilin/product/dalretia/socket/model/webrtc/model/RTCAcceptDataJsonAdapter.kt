/*
 * Converts RTCAcceptData to and from a JSON object with the keys command_type, room_id and
 * ice_servers. Each value goes through its own adapter, taken from the given Moshi when this
 * adapter is built. Reading collects the values in locals and builds the object only after the
 * whole object is consumed. Writing emits the three keys in a fixed order. All three fields are
 * required and non-null.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

class RTCAcceptDataJsonAdapter(moshi: Moshi) : JsonAdapter<RTCAcceptData>() {
    /**
     * The key order here sets the indexes that selectName returns, so branches 0, 1 and 2 in
     * fromJson must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("command_type", "room_id", "ice_servers")
    private val commandTypeAdapter: JsonAdapter<RTCCommandType> = moshi.adapter(RTCCommandType::class.java, emptySet(), "commandType")
    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomId")
    /**
     * The parameterized type keeps the element type, so each list entry is decoded by the
     * RTCAcceptICEServer adapter.
     */
    private val iceServersAdapter: JsonAdapter<List<RTCAcceptICEServer>> = moshi.adapter(Types.newParameterizedType(List::class.java, RTCAcceptICEServer::class.java), emptySet(), "iceServers")
    override fun fromJson(reader: JsonReader): RTCAcceptData {
        var commandType: RTCCommandType? = null
        var roomId: String? = null
        var iceServers: List<RTCAcceptICEServer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null for any field
            // fails at once with a JsonDataException.
            when (reader.selectName(options)) {
                0 -> {
                    commandType = commandTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType", "command_type", reader)
                }
                1 -> {
                    roomId = roomIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "room_id", reader)
                }
                2 -> {
                    iceServers = iceServersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iceServers", "ice_servers", reader)
                }
                -1 -> {
                    // An unknown key is skipped along with its value, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with a JsonDataException naming both the property
        // and the JSON key.
        return RTCAcceptData(
            commandType = commandType ?: throw Util.missingProperty("commandType", "command_type", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
            iceServers = iceServers ?: throw Util.missingProperty("iceServers", "ice_servers", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: RTCAcceptData?) {
        // toJson rejects null; callers that need null output wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command_type")
        commandTypeAdapter.toJson(writer, value.commandType)
        writer.name("room_id")
        roomIdAdapter.toJson(writer, value.roomId)
        writer.name("ice_servers")
        iceServersAdapter.toJson(writer, value.iceServers)
        writer.endObject()
    }
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(RTCAcceptData)") }
}
