/*
 * Decodes and encodes NDError in Moshi's generated-adapter style. It tracks which keys were
 * present in a bitmask. When all three keys are read, it calls the normal constructor. Otherwise
 * it calls Kotlin's synthetic defaults constructor through reflection, so that absent fields take
 * NDError's declared defaults. Encoding always writes all three keys, requestId included even when
 * null.
 */
package io.mirilin.product.dalretia.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NDErrorJsonAdapter(moshi: Moshi) : JsonAdapter<NDError>() {

    /**
     * Looked up on first need and then reused; volatile so a lookup on one thread is seen by
     * others, while a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NDError>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "requestId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "requestId")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("NDError").append(')')
    }

    override fun fromJson(reader: JsonReader): NDError {
        // A missing code still passes 0 to the synthetic constructor, where its set mask bit makes
        // the declared default win.
        var code: Int? = 0
        reader.beginObject()
        var message: String? = null
        var requestId: String? = null
        // Each property read clears its bit; all three cleared means no defaults are needed
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for code or message throws, while requestId accepts null.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit null clears the bit, so requestId stays null instead of taking
                    // its default.
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, meaning every key was read. Example: with only
        // "code" present, mask0 is -2, so the reflective path runs.
        if (mask0 == -8) {
            return NDError(code = code as Int, message = message as String, requestId = requestId)
        } else {
            // The synthetic signature is the three properties plus the int mask and a marker,
            // where each set bit requests that property's default.
            val localConstructor: Constructor<NDError> = this.constructorRef
                ?: NDError::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(code, message, requestId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDError?) {
        if (value_ == null) {
            // Null is rejected here; callers needing null must wrap with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }
}
