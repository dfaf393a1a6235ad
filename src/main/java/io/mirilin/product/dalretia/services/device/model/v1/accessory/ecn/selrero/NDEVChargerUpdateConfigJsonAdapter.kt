/*
 * Reads and writes NDEVChargerUpdateConfig as a JSON object with one required key, name. fromJson
 * keeps the last name it sees, discards every other key and builds the config from name alone, so
 * a decoded config always gets the constructor's default hostUuid. toJson writes only name, so
 * hostUuid is not written either.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class NDEVChargerUpdateConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDEVChargerUpdateConfig>() {
    public override fun fromJson(reader: JsonReader): NDEVChargerUpdateConfig {
        var name: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // name is read with no null check, so the check below reports a missing or null
                // name.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Every key other than name lands here, including hostUuid if an input carries
                    // it, so such values are dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NDEVChargerUpdateConfig(
            name = name ?: throw missingProperty("name", "name", reader)
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: NDEVChargerUpdateConfig?,
    ) {
        // Unless the adapter is wrapped with nullSafe, a null config is rejected here before any
        // output is produced.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    public override fun toString(): String =
        "GeneratedJsonAdapter(" + "NDEVChargerUpdateConfig" + ")"

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<NDEVChargerUpdateConfig>? = null
}
