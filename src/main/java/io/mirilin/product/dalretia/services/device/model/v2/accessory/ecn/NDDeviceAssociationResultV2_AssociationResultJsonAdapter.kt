/*
 * Reads and writes one AssociationResult as a JSON object whose "sn" and "uuid" strings are both
 * required and non-null. One Moshi String adapter serves both fields. Unknown keys are skipped,
 * and key order in the input does not matter.
 */
package io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class NDDeviceAssociationResultV2_AssociationResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDDeviceAssociationResultV2.AssociationResult>() {
    /**
     * Index 0 maps to sn and 1 maps to uuid in the when below; -1 marks any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sn", "uuid")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "sn")

    override fun fromJson(reader: JsonReader): NDDeviceAssociationResultV2.AssociationResult {
        var sn: String? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last sn in the object wins.
                0 ->
                    sn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sn", "sn", reader)
                1 ->
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in order, so when both keys are missing the error names sn; {"sn":"A1"}
        // fails on uuid.
        return NDDeviceAssociationResultV2.AssociationResult(
            sn = sn ?: throw Util.missingProperty("sn", "sn", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDDeviceAssociationResultV2.AssociationResult?,
    ) {
        // Rejects null; wrap the adapter in nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always writes sn before uuid.
        writer.beginObject()
        writer.name("sn")
        stringAdapter.toJson(writer, value_.sn)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(NDDeviceAssociationResultV2.AssociationResult)"
}
