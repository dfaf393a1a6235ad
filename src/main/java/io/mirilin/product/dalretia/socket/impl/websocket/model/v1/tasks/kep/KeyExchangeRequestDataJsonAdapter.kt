/*
 * Converts KeyExchangeRequestData to and from a JSON object with the keys command, public_key,
 * key_id and target_uuid. fromJson reads each known key into a local, rejects explicit nulls and
 * skips other keys. It clears bit 0 of a mask only when command was read, and the mask then
 * chooses between calling the data class constructor directly and a cached reflective constructor
 * that lets command take its declared default. toJson writes all four keys in the same order, so a
 * defaulted command is written out as well.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class KeyExchangeRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeyExchangeRequestData>() {

    /**
     * The branch numbers in fromJson are the positions in this list, so reordering it means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "command",
        "public_key",
        "key_id",
        "target_uuid"
    )

    /**
     * One adapter serves command, public_key and target_uuid; the label passed here names only the
     * first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "command"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "hashId"
    )

    /**
     * This is filled on the first read without command and reused afterwards; concurrent first
     * reads may each look it up, with equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<KeyExchangeRequestData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(KeyExchangeRequestData)"
    }

    override fun fromJson(reader: JsonReader): KeyExchangeRequestData {
        var command: String? = null
        var publicKey: String? = null
        var hashId: List<String>? = null
        var targetUuid: String? = null

        // For example, {"public_key":"k","key_id":["a"],"target_uuid":"t"} leaves the mask at -1,
        // so the reflective constructor sees bit 0 set and uses "key_exchange" for the null
        // command.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    command = stringAdapter.fromJson(reader)
                    if (command == null) {
                        throw unexpectedNull("command", "command", reader)
                    }
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    publicKey = stringAdapter.fromJson(reader)
                    if (publicKey == null) {
                        throw unexpectedNull("publicKey", "public_key", reader)
                    }
                }
                2 -> {
                    // key_id is read as a list of strings into hashId; an empty array is accepted,
                    // and only a JSON null is rejected.
                    hashId = listOfStringAdapter.fromJson(reader)
                    if (hashId == null) {
                        throw unexpectedNull("hashId", "key_id", reader)
                    }
                }
                3 -> {
                    targetUuid = stringAdapter.fromJson(reader)
                    if (targetUuid == null) {
                        throw unexpectedNull("targetUuid", "target_uuid", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The cast holds here because bit 0 is cleared only after command passed its null check.
        return if (mask == 0xfffffffe.toInt()) {
            KeyExchangeRequestData(
                command = command as String,
                publicKey = publicKey
                    ?: throw missingProperty("publicKey", "public_key", reader),
                hashId = hashId
                    ?: throw missingProperty("hashId", "key_id", reader),
                targetUuid = targetUuid
                    ?: throw missingProperty("targetUuid", "target_uuid", reader)
            )
        } else {
            val localConstructor = constructorRef
                ?: KeyExchangeRequestData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // A missing public_key, key_id or target_uuid throws missingProperty before
            // newInstance runs, since the arguments are evaluated first.
            localConstructor.newInstance(
                command,
                publicKey ?: throw missingProperty("publicKey", "public_key", reader),
                hashId ?: throw missingProperty("hashId", "key_id", reader),
                targetUuid ?: throw missingProperty("targetUuid", "target_uuid", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KeyExchangeRequestData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("command")
        stringAdapter.toJson(writer, value.command)

        writer.name("public_key")
        stringAdapter.toJson(writer, value.publicKey)

        writer.name("key_id")
        listOfStringAdapter.toJson(writer, value.hashId)

        writer.name("target_uuid")
        stringAdapter.toJson(writer, value.targetUuid)

        writer.endObject()
    }
}
