/*
 * Parses and writes OTAStatusExtra, where uuid is required and err is optional with a default of
 * null. While reading, a bit mask records which defaulted parameter actually appeared. fromJson
 * then calls the plain constructor when every defaulted parameter was supplied, and otherwise
 * calls Kotlin's default-argument constructor through reflection. toJson always writes uuid and
 * err.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ota

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OTAStatusExtraJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OTAStatusExtra>() {
    /**
     * This caches the reflective constructor after its first lookup. If two threads race, both
     * look up the same constructor and either result is fine to keep.
     */
    @Volatile
    private var constructorRef: Constructor<OTAStatusExtra>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "err")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(${"OTAStatusExtra"})"

    override fun fromJson(reader: JsonReader): OTAStatusExtra {
        var uuid: String? = null
        var error: String? = null
        // All bits start set, meaning every parameter uses its default. Reading err clears bit 1,
        // the value 2, which is the position of error in the constructor, and leaves 0xfffffffd.
        var `$mask`: Int = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for uuid throws at once. A missing uuid is caught later by
                // missingProperty.
                0 -> uuid = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    `$mask` = `$mask` and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // {"uuid":"a","err":null} reaches this direct call with error set to null. {"uuid":"a"}
        // keeps the mask at all ones and takes the reflective path, so the declared default
        // applies.
        return if (`$mask` == 0xfffffffd.toInt()) {
            OTAStatusExtra(
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    error = error
            )
        } else {
            // The extra int parameter carries the mask, and the marker parameter is passed as
            // null. Set bits tell this constructor which parameters fall back to their defaults.
            val localConstructor: Constructor<OTAStatusExtra> = this.constructorRef ?:
                    OTAStatusExtra::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    error,
                    `$mask`,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OTAStatusExtra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("err")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
