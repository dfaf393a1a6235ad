/*
 * Converts NDHVSMUpdateConfig to and from JSON with Moshi, using the single key name. fromJson
 * matches each key against options, keeps the value in a local and builds the object only after
 * endObject, while toJson writes that one key back. hostUuid is neither read nor written, so every
 * decoded object holds the constructor's default hostUuid.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class NDHVSMUpdateConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDHVSMUpdateConfig>() {
    /**
     * selectName returns a position in this list, so 0 means name and any unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    @Volatile
    private var constructorRef: Constructor<NDHVSMUpdateConfig>? = null

    /**
     * A missing or null "name" leaves name null, and a Moshi JsonDataException is then thrown.
     */
    override fun fromJson(reader: JsonReader): NDHVSMUpdateConfig {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order does not matter, and a repeated name key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NDHVSMUpdateConfig(
            name = name ?: throw missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDHVSMUpdateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 40 is the length of the string passed beside it.
     */
    override fun toString(): String = AppUtils.prefixWithInt(40, "GeneratedJsonAdapter(NDHVSMUpdateConfig)")
}
