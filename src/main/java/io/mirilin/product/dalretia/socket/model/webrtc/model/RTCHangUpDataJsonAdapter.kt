/*
 * Converts RTCHangUpData to and from JSON through Moshi adapters for the enum and the two strings.
 * fromJson records in a bitmask which defaulted parameters, commandType and errorMessage, were
 * present. It calls the plain constructor when both were present, and otherwise the Kotlin
 * defaults constructor, which is reflected once and cached. toJson writes all three fields and
 * puts the error under err_msg, a key that fromJson also accepts.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType
import java.lang.reflect.Constructor

class RTCHangUpDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RTCHangUpData>() {
    /**
     * Indices here are what selectName returns to the when branches. error_message and err_msg
     * both land on errorMessage, and a later key overwrites an earlier one.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "command_type",
            "room_id",
            "error_message",
            "err_msg"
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
    private val errorMessageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "errorMessage"
    )

    /**
     * Filled on the first read that lacks a defaulted key and reused after that; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<RTCHangUpData>? = null

    /**
     * 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RTCHangUpData").append(')')
    }

    override fun fromJson(reader: JsonReader): RTCHangUpData {
        var commandType: RTCCommandType? = null
        var roomId: String? = null
        var errorMessage: String? = null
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
                    // Cleared only after the null check, so the later cast to RTCCommandType
                    // cannot fail.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    roomId = roomIdAdapter.fromJson(reader)
                    // roomId has no default and so no mask bit; if it is absent, that is caught
                    // after the loop.
                    if (roomId == null) throw Util.unexpectedNull("roomId", "room_id", reader)
                }

                2, 3 -> {
                    errorMessage = errorMessageAdapter.fromJson(reader)
                    // An explicit null is accepted for either key, and bit 2 is still cleared.
                    // A JSON null therefore overrides the default rather than falling back to it.
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // -1 * 0b110 is -6, which has only bits 0 and 2 cleared. That means both command_type and
        // an error key were read, so every parameter has a value and the plain constructor can be
        // called.
        if (mask == -1 * 0b110) {
            if (roomId == null) throw Util.missingProperty("roomId", "room_id", reader)
            return RTCHangUpData(
                commandType = commandType as RTCCommandType,
                roomId = roomId,
                errorMessage = errorMessage
            )
        }
        // Example: with only room_id present, mask stays -1, so the synthetic constructor uses the
        // defaults for commandType and errorMessage. The trailing marker argument is passed as
        // null.
        val constructorRef = this.constructorRef ?: RTCHangUpData::class.java.getDeclaredConstructor(
            RTCCommandType::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }

        // Repeated here because this path runs whenever command_type or the error key was absent.
        if (roomId == null) throw Util.missingProperty("roomId", "room_id", reader)

        return constructorRef.newInstance(
            commandType,
            roomId,
            errorMessage,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RTCHangUpData?
    ) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("command_type")
        commandTypeAdapter.toJson(writer, value.commandType)
        writer.name("room_id")
        roomIdAdapter.toJson(writer, value.roomId)
        // Output uses only err_msg, never error_message.
        writer.name("err_msg")
        errorMessageAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }
}
