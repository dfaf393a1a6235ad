/*
 * Reads and writes EcoDevices as a JSON object whose single key ecDevices holds an array. The
 * array is handed to a List<EcDevice> adapter from the given Moshi instance, which reads each
 * element as an EcDevice. Unknown keys are skipped, and a null or absent ecDevices throws.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class EcoDevicesJsonAdapter(

    moshi: Moshi

) : JsonAdapter<EcoDevices>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ecDevices")

    private val listOfEcDeviceAdapter: JsonAdapter<List<EcDevice>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EcDevice::class.java),
            emptySet(),
            "ecDevices"
        )

    /**
     * 32 is the exact length of GeneratedJsonAdapter(EcoDevices).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("EcoDevices").append(')')
    }

    override fun fromJson(reader: JsonReader): EcoDevices {
        var ecDevices: List<EcDevice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If the key appears twice, the later array replaces the earlier one; an empty
                // array gives an empty list.
                0 -> ecDevices = listOfEcDeviceAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("ecDevices", "ecDevices", reader)
            }
        }
        reader.endObject()
        return EcoDevices(
            ecDevices = ecDevices
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "ecDevices", "ecDevices", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: EcoDevices?) {
        // A null value is rejected before anything is written, so the writer is left unchanged.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ecDevices")
        listOfEcDeviceAdapter.toJson(writer, value_.ecDevices)
        writer.endObject()
    }
}
