/*
 * Converts NDGateway.Error to and from a JSON object whose single required key, ota, holds a
 * StatusCode stored on the otaCode property. Unknown keys are skipped. Reading fails with a
 * JsonDataException when ota is null or absent. There is no default to fall back on, so no mask or
 * reflective constructor is involved.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode

class NDGateway_ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDGateway.Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ota")

    private val statusCodeAdapter: JsonAdapter<StatusCode> =
        moshi.adapter(StatusCode::class.java, emptySet(), "otaCode")

    override fun toString(): String = "GeneratedJsonAdapter(NDGateway.Error)"

    override fun fromJson(reader: JsonReader): NDGateway.Error {
        var otaCode: StatusCode? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A later duplicate ota key overwrites the value read earlier.
                    otaCode = statusCodeAdapter.fromJson(reader)
                    if (otaCode == null) {
                        // Rejects an explicit null at once, naming both the property and the JSON
                        // key in the message.
                        throw Util.unexpectedNull("otaCode", "ota", reader)
                    }
                }
            }
        }
        reader.endObject()

        // otaCode can still be null here only if ota never appeared in the object.
        if (otaCode == null) {
            throw Util.missingProperty("otaCode", "ota", reader)
        }

        return NDGateway.Error(otaCode)
    }

    override fun toJson(writer: JsonWriter, value: NDGateway.Error?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ota")
        statusCodeAdapter.toJson(writer, value.otaCode)
        writer.endObject()
    }
}
