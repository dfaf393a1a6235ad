/*
 * Reads and writes NDT2MSMUpdateConfig using only the name key. fromJson reads name, skips every
 * other key, and builds the config from name alone, so hostUuid always takes its constructor
 * default. toJson likewise writes only name.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class NDT2MSMUpdateConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NDT2MSMUpdateConfig>() {
    /**
     * Only name is listed, so a hostUuid key in the input goes to the -1 branch and is discarded.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    @Volatile
    private var constructorRef: Constructor<NDT2MSMUpdateConfig>? = null
    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(NDT2MSMUpdateConfig)") }
    }

    override fun fromJson(reader: JsonReader): NDT2MSMUpdateConfig {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted here but then rejected below.
                    name = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null name throws a Moshi JsonDataException.
        return NDT2MSMUpdateConfig(
            name = name ?: throw missingProperty("name", "name", reader),
        )
    }

    /**
     * The output has one key, so reading it back yields the same name but the default hostUuid,
     * whatever hostUuid the value held.
     */
    override fun toJson(writer: JsonWriter, value: NDT2MSMUpdateConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
