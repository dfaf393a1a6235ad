/*
 * Maps RTCOfferData to and from a JSON object with the keys command_type, room_id and sdp. One
 * Moshi adapter handles the enum, and one String adapter serves both strings. fromJson reads keys
 * in any order, skips unknown ones, and uses a bitmask to record whether commandType, the only
 * defaulted parameter, was present. When it was, fromJson calls the constructor directly; when it
 * was not, it reflects, caches and calls the Kotlin defaults constructor, so commandType becomes
 * OFFER. roomId and sdp are required on both paths.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType
import java.lang.reflect.Constructor

class RTCOfferDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RTCOfferData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "command_type",
            "room_id",
            "sdp"
        )
    private val commandTypeAdapter: JsonAdapter<RTCCommandType> =
        moshi.adapter(
            RTCCommandType::class.java,
            emptySet(),
            "commandType"
        )

    // Shared by roomId and sdp
    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "roomId"
    )

    /**
     * Holds the reflected defaults constructor after its first use; volatile publishes it to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<RTCOfferData>? = null

    /**
     * 34 is exact: 21 for the prefix, 12 for RTCOfferData and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RTCOfferData").append(')')
    }

    override fun fromJson(reader: JsonReader): RTCOfferData {
        var commandType: RTCCommandType? = null
        var roomId: String? = null
        var sdp: String? = null
        // Each cleared bit marks a defaulted parameter that was read from the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    commandType = commandTypeAdapter.fromJson(reader)
                    if (commandType == null) throw Util.unexpectedNull(
                        "commandType",
                        "command_type",
                        reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    roomId = roomIdAdapter.fromJson(reader)
                    if (roomId == null) throw Util.unexpectedNull("roomId", "room_id", reader)
                }

                2 -> {
                    // A JSON null for sdp is rejected, the same as for room_id.
                    sdp = roomIdAdapter.fromJson(reader)
                    if (sdp == null) throw Util.unexpectedNull("sdp", "sdp", reader)
                }
            }
        }
        reader.endObject()

        // -2 means bit 0 was cleared, so command_type was read and every parameter has a value.
        if (mask == -2) {
            if (roomId == null) throw Util.missingProperty("roomId", "room_id", reader)
            if (sdp == null) throw Util.missingProperty("sdp", "sdp", reader)
            return RTCOfferData(
                commandType = commandType as RTCCommandType,
                roomId = roomId,
                sdp = sdp
            )
        }
        // Example: {"room_id":"r","sdp":"s"} leaves mask at -1, and the constructor sees bit 0 set
        // and substitutes OFFER for the null commandType.
        val constructorRef = this.constructorRef
            ?: RTCOfferData::class.java.getDeclaredConstructor(
                RTCCommandType::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

        // The required-field checks are repeated because this path runs whenever command_type was
        // absent.
        if (roomId == null) throw Util.missingProperty("roomId", "room_id", reader)
        if (sdp == null) throw Util.missingProperty("sdp", "sdp", reader)

        return constructorRef.newInstance(
            commandType,
            roomId,
            sdp,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RTCOfferData?
    ) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // All three keys are always written, in the same order as the options list.
        writer.beginObject()
        writer.name("command_type")
        commandTypeAdapter.toJson(writer, value.commandType)
        writer.name("room_id")
        roomIdAdapter.toJson(writer, value.roomId)
        writer.name("sdp")
        roomIdAdapter.toJson(writer, value.sdp)
        writer.endObject()
    }
}
