/*
 * Moshi adapter between JSON objects with "code", "message" and "title" keys and
 * NDEcnControlStatus. Reading fills locals through shared Int and String adapters, rejects
 * explicit nulls and clears one mask bit per key seen. When all three keys were seen, the public
 * constructor is called. Otherwise the default-argument constructor, looked up reflectively and
 * cached in constructorRef, receives the mask so the class's defaults fill the gaps. Writing
 * always emits all three keys.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NDEcnControlStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDEcnControlStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<NDEcnControlStatus>? = null

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(NDEcnControlStatus)") }
    }

    override fun fromJson(reader: JsonReader): NDEcnControlStatus {
        // Zero is only a placeholder; if the key never appears, bit 0 stays set and the
        // constructor's default replaces it.
        var code: Int = 0
        var message: String? = null
        var title: String? = null
        // Bits 0, 1 and 2 stand for code, message and title; a set bit means the default is used.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // Title reuses the message adapter, since both are non-null strings.
                    title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so every key was read. The casts
        // cannot fail, because a bit is cleared only after a non-null value was read.
        return if (mask == 0xfffffff8.toInt()) {
            NDEcnControlStatus(
                code = code,
                message = message as String,
                title = title as String
            )
        } else {
            val localConstructor: Constructor<NDEcnControlStatus> = this.constructorRef ?:
                NDEcnControlStatus::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: {"code":404} leaves mask 0xfffffffe, so message and title are passed as
            // null with bits 1 and 2 set and become empty strings.
            localConstructor.newInstance(
                code,
                message,
                title,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDEcnControlStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
