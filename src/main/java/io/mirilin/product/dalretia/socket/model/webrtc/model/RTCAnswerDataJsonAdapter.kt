/*
 * Converts RTCAnswerData to and from a JSON object with the keys command_type, room_id and sdp.
 * Reading fills locals from the per-field adapters and builds the object after endObject, failing
 * if command_type or room_id is null or missing. No mask or reflective constructor is needed,
 * because sdp has no default: an absent sdp simply stays null. Writing emits the three keys in a
 * fixed order.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

class RTCAnswerDataJsonAdapter(moshi: Moshi) : JsonAdapter<RTCAnswerData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("command_type", "room_id", "sdp")
    private val commandTypeAdapter: JsonAdapter<RTCCommandType> = moshi.adapter(RTCCommandType::class.java, emptySet(), "commandType")
    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomId")
    /**
     * This adapter is nullable, so both a JSON null and a missing sdp end up as null.
     */
    private val sdpAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sdp")
    override fun fromJson(reader: JsonReader): RTCAnswerData {
        var commandType: RTCCommandType? = null
        var roomId: String? = null
        var sdp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field throws at once; a repeated key replaces the
                    // earlier value.
                    commandType = commandTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType", "command_type", reader)
                }
                1 -> {
                    roomId = roomIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "room_id", reader)
                }
                2 -> {
                    sdp = sdpAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    // Keys outside the options list are skipped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RTCAnswerData(
            commandType = commandType ?: throw Util.missingProperty("commandType", "command_type", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
            sdp = sdp
        )
    }
    override fun toJson(writer: JsonWriter, value: RTCAnswerData?) {
        if (value == null) {
            // Null cannot be written directly; wrap the adapter with nullSafe() when null output
            // is wanted.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command_type")
        commandTypeAdapter.toJson(writer, value.commandType)
        writer.name("room_id")
        roomIdAdapter.toJson(writer, value.roomId)
        writer.name("sdp")
        sdpAdapter.toJson(writer, value.sdp)
        writer.endObject()
    }
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(RTCAnswerData)") }
}
