/*
 * Reads and writes RTCJoinData as a JSON object with the keys command_type and room_id, using a
 * Moshi adapter for each field. fromJson uses a bitmask to track whether command_type appeared. If
 * it did, fromJson calls the data class constructor directly. Otherwise it calls the Kotlin
 * defaults constructor, which is reflected once and cached, so commandType falls back to JOIN.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType
import java.lang.reflect.Constructor

class RTCJoinDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RTCJoinData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "command_type",
            "room_id"
        )
    private val commandTypeAdapter: JsonAdapter<RTCCommandType> =
        moshi.adapter(
            RTCCommandType::class.java,
            emptySet(),
            "commandType"
        )
    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "roomId"
    )

    /**
     * Cached after the first lookup; volatile so the reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<RTCJoinData>? = null

    /**
     * 33 is 21 for GeneratedJsonAdapter( plus 11 for RTCJoinData plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RTCJoinData").append(')')
    }

    override fun fromJson(reader: JsonReader): RTCJoinData {
        var commandType: RTCCommandType? = null
        var roomId: String? = null
        // Each cleared bit marks a defaulted parameter that was read from the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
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
                    // Done only after the null check, so on the fast path commandType is known to
                    // be non-null.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    roomId = roomIdAdapter.fromJson(reader)
                    if (roomId == null) throw Util.unexpectedNull("roomId", "room_id", reader)
                }
            }
        }
        reader.endObject()

        // -2 has only bit 0 cleared, meaning command_type was read and no default is needed. If
        // the key is missing, mask stays -1 and control falls through to the reflected
        // constructor.
        if (mask == -2) {
            if (roomId == null) throw Util.missingProperty("roomId", "room_id", reader)
            return RTCJoinData(
                commandType = commandType as RTCCommandType,
                roomId = roomId
            )
        }
        val constructorRef = this.constructorRef
            ?: RTCJoinData::class.java.getDeclaredConstructor(
                RTCCommandType::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

        // A missing room_id fails here as well, after the constructor lookup.
        if (roomId == null) throw Util.missingProperty("roomId", "room_id", reader)

        // commandType may still be null here, but bit 0 of mask is set, so the constructor
        // replaces it with JOIN. The trailing null fills the marker parameter.
        return constructorRef.newInstance(
            commandType,
            roomId,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RTCJoinData?
    ) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // Both keys are always written, including a command type that came from the default.
        writer.beginObject()
        writer.name("command_type")
        commandTypeAdapter.toJson(writer, value.commandType)
        writer.name("room_id")
        roomIdAdapter.toJson(writer, value.roomId)
        writer.endObject()
    }
}
