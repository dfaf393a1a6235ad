/*
 * Reads and writes an EcDeviceButton as a JSON object with the string keys ecButtonName and
 * ecButtonId. One String adapter from the given Moshi instance handles both keys. Reading fills a
 * nullable local per key and skips unknown keys. The button is built only after endObject, and
 * reading throws if either key is null or missing. Writing emits both keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class EcDeviceButtonJsonAdapter(

    moshi: Moshi

) : JsonAdapter<EcDeviceButton>() {

    /**
     * Indexes 0 and 1 here match the cases in fromJson, so reordering the names means reordering
     * the cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ecButtonName", "ecButtonId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ecButtonName")

    /**
     * 36 is the exact length of GeneratedJsonAdapter(EcDeviceButton).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EcDeviceButton").append(')')
    }

    override fun fromJson(reader: JsonReader): EcDeviceButton {
        var ecButtonName: String? = null
        var ecButtonId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // JSON null throws here at once, and a repeated key overwrites the earlier value.
                0 -> ecButtonName = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("ecButtonName", "ecButtonName", reader)

                1 -> ecButtonId = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("ecButtonId", "ecButtonId", reader)
            }
        }
        reader.endObject()
        // For example, {"ecButtonName":"Power"} leaves ecButtonId null, so reading fails here with
        // a missing-property error.
        return EcDeviceButton(
            ecButtonName = ecButtonName
                ?: throw com.squareup.moshi.internal.Util.missingProperty("ecButtonName", "ecButtonName", reader),
            ecButtonId = ecButtonId
                ?: throw com.squareup.moshi.internal.Util.missingProperty("ecButtonId", "ecButtonId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EcDeviceButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ecButtonName")
        stringAdapter.toJson(writer, value_.ecButtonName)
        writer.name("ecButtonId")
        stringAdapter.toJson(writer, value_.ecButtonId)
        writer.endObject()
    }
}
