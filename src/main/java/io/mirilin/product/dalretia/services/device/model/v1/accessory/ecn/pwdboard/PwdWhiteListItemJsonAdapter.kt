/*
 * Converts PwdWhiteListItem to and from a JSON object with productCode and model. The string goes
 * to a String adapter and the model to the adapter Moshi supplies for NDDeviceModel. When reading,
 * both keys are required and must be non-null, and unknown keys are skipped; when writing, both
 * keys are always emitted.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class PwdWhiteListItemJsonAdapter(moshi: Moshi) : JsonAdapter<PwdWhiteListItem>() {
    /**
     * Index 0 is productCode and index 1 is model, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productCode", "model")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productCode")

    private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel> =
        moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")

    override fun toString(): String {
        // 38 matches the length of the text: 21 + 16 for PwdWhiteListItem + 1.
        return buildString(38) { append("GeneratedJsonAdapter(PwdWhiteListItem)") }
    }

    override fun fromJson(reader: JsonReader): PwdWhiteListItem {
        var productCode: String? = null
        var model: NDDeviceModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productCode",
                    "productCode",
                    reader
                )
                // A JSON null for model throws unexpectedNull here; if model is missing entirely,
                // missingProperty throws after endObject instead.
                1 -> model = nDDeviceModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "model",
                    "model",
                    reader
                )
            }
        }
        reader.endObject()
        return PwdWhiteListItem(
            productCode ?: throw Util.missingProperty("productCode", "productCode", reader),
            model ?: throw Util.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PwdWhiteListItem?) {
        // Writing a null item is refused here; wrapping the adapter with nullSafe lets Moshi write
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productCode")
        stringAdapter.toJson(writer, value_.productCode)
        writer.name("model")
        nDDeviceModelAdapter.toJson(writer, value_.model)
        writer.endObject()
    }
}
