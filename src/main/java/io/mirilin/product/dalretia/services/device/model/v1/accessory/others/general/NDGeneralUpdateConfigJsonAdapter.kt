/*
 * Converts NDGeneralUpdateConfig to and from a JSON object that carries only name. fromJson scans
 * the keys, keeps the last name value and skips all others. It then constructs the config, which
 * takes its default host UUID. toJson writes name alone.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class NDGeneralUpdateConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDGeneralUpdateConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<NDGeneralUpdateConfig>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(NDGeneralUpdateConfig)") }

    override fun fromJson(reader: JsonReader): NDGeneralUpdateConfig {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so {"name":"a","name":null} ends
                // with name null and fails.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null "name" leaves name null, so a Moshi JsonDataException is thrown;
        // hostUuid is never read and always takes its default.
        return NDGeneralUpdateConfig(
            name ?: throw missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDGeneralUpdateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // hostUuid is not written. A config that is serialised and then parsed again comes back
        // with the default host UUID, not its original value.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
