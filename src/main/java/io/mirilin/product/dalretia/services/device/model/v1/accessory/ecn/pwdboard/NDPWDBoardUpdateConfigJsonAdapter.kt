/*
 * Reads and writes NDPWDBoardUpdateConfig as a JSON object with a single name key. Every other
 * key, hostUuid included, is skipped on read, so the result always takes the constructor's empty
 * hostUuid. toJson writes only name, so a hostUuid set elsewhere is lost in a round trip through
 * JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class NDPWDBoardUpdateConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NDPWDBoardUpdateConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<NDPWDBoardUpdateConfig>? = null

    override fun toString(): String {
        // 44 is the exact length of the text: 21 characters for the prefix, 22 for the class name
        // and 1 for the closing parenthesis.
        return buildString(44) { append("GeneratedJsonAdapter(NDPWDBoardUpdateConfig)") }
    }

    override fun fromJson(reader: JsonReader): NDPWDBoardUpdateConfig {
        var name: String?
        name = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike the other adapters, this one stores a null here instead of throwing,
                    // and a later name key overwrites it; the null check runs only after the loop.
                    name = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing or null name fails here with a Moshi data error.
        return NDPWDBoardUpdateConfig(
            name ?: throw missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDPWDBoardUpdateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
