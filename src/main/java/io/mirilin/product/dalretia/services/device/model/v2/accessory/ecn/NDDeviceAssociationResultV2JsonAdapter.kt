/*
 * Converts NDDeviceAssociationResultV2 to and from a JSON object with a single "devices" key, and
 * hands each list element to the list adapter Moshi builds for AssociationResult. Reading fails on
 * a null or missing devices value. The transient hostUuid and model stay null after reading and
 * are never written.
 */
package io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NDDeviceAssociationResultV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDDeviceAssociationResultV2>() {
    /**
     * Only "devices" is known, so selectName returns 0 for it and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("devices")
    private val listOfAssociationResultAdapter: JsonAdapter<List<NDDeviceAssociationResultV2.AssociationResult>> =
        moshi.adapter<List<NDDeviceAssociationResultV2.AssociationResult>>(
            Types.newParameterizedType(List::class.java, NDDeviceAssociationResultV2.AssociationResult::class.java),
            emptySet(),
            "devices",
        )

    @Volatile
    private var constructorRef: Constructor<NDDeviceAssociationResultV2>? = null

    override fun fromJson(reader: JsonReader): NDDeviceAssociationResultV2 {
        var devices: List<NDDeviceAssociationResultV2.AssociationResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for devices throws instead of being stored, so only a non-null list
                // reaches the constructor.
                0 ->
                    devices =
                        listOfAssociationResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "devices",
                            "devices",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If devices never appeared, missingProperty throws: {} fails, while {"devices":[]} yields
        // an empty list.
        return NDDeviceAssociationResultV2(
            devices = devices ?: throw Util.missingProperty("devices", "devices", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDDeviceAssociationResultV2?,
    ) {
        if (value_ == null) {
            // Null is rejected here; wrapping the adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        listOfAssociationResultAdapter.toJson(writer, value_.devices)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDDeviceAssociationResultV2)"
}
