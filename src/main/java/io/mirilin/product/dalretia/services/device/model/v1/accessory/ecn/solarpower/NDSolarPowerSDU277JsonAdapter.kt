/*
 * Reads and writes an NDSolarPowerSDU277 as a JSON object holding uuid, name, onlineStatus and
 * attributes, following the same steps as the NDSolarPower adapter. fromJson gathers each known
 * key into a nullable local in one pass. It builds the device only after the object is closed, and
 * fails if any of the four keys was absent or explicitly null. The device model never appears in
 * the JSON, because the class fixes it itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

@Suppress("unused", "DEPRECATION")
class NDSolarPowerSDU277JsonAdapter(moshi: Moshi) : JsonAdapter<NDSolarPowerSDU277>() {
    /**
     * selectName maps a key to its position in this list, from uuid at 0 to attributes at 3, and
     * the when in fromJson relies on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes"
    )

    /**
     * A single string delegate decodes and encodes both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Nested attributes objects are handed whole to this delegate, so their layout is set by the
     * EcnDeviceAttrs adapter, not here.
     */
    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
        moshi.adapter(EcnDeviceAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = "GeneratedJsonAdapter(NDSolarPowerSDU277)"

    override fun fromJson(reader: JsonReader): NDSolarPowerSDU277 {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"uuid": null} fails at this point with a JsonDataException from
                // unexpectedNull, while leaving uuid out entirely fails later through
                // missingProperty.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes = ecnDeviceAttrsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown keys, including a "model" key, are discarded together with their
                    // value, so extra fields in the payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order. If both name and attributes are missing, the error
        // names name.
        return NDSolarPowerSDU277(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus
                ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes
                ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDSolarPowerSDU277?) {
        // Passing null directly throws instead of writing JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // The output always has exactly these four keys in this order:
        // {"uuid":…,"name":…,"onlineStatus":…,"attributes":…}.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        ecnDeviceAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
