/*
 * Converts BLEDeviceAttrs to and from a JSON object with one key, macAddress. fromJson scans the
 * object's keys once, keeps the last macAddress value, skips every other key, and builds the
 * instance only after the object is closed; toJson writes the single key back through the same
 * string adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for Class [BLEDeviceAttrs].
 */
class BLEDeviceAttrsJsonAdapter(moshi: Moshi) : JsonAdapter<BLEDeviceAttrs>() {

    private val options: JsonReader.Options = JsonReader.Options.of("macAddress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "macAddress")

    override fun fromJson(reader: JsonReader): BLEDeviceAttrs {
        var localVarMacAddress: String?
        reader.beginObject()
        var macAddress: String? = null

        loop@ while (reader.hasNext()) {
            // selectName returns the position of the key in options, so 0 is macAddress and -1 is
            // any name not listed.
            val index = reader.selectName(options)
            when (index) {

                0 -> {
                    macAddress = stringAdapter.fromJson(reader).also {
                        if (it == null) {
                            // An explicit JSON null is rejected here, separately from a missing
                            // key, which is caught after the loop.
                            throw Util.unexpectedNull("macAddress", "macAddress", reader)
                        }
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        localVarMacAddress = macAddress
        if (localVarMacAddress == null) {
            // Reached when the object had no macAddress key at all, for example {} or {"other":1}.
            throw Util.missingProperty("macAddress", "macAddress", reader)
        }

        return BLEDeviceAttrs(macAddress = localVarMacAddress)
    }

    override fun toJson(writer: JsonWriter, value: BLEDeviceAttrs?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("macAddress")
        stringAdapter.toJson(writer, value.macAddress)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(BLEDeviceAttrs)") }
}
