/*
 * Maps NDChitaiElectronicWWHM34 to and from a JSON object with the keys uuid, name, onlineStatus
 * and attributes, all of them required and non-null. The attributes are RTUModbusAttrs, handled by
 * their own adapter. fromJson collects the values in whatever order the keys arrive and builds the
 * object once the closing brace is read. toJson writes the keys in a fixed order. No model key
 * exists in the JSON, because the class sets the model itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

/**
 * Built with a Moshi instance, from which the three delegate adapters are fetched once, at
 * construction time.
 */
class NDChitaiElectronicWWHM34JsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDChitaiElectronicWWHM34>() {
    /**
     * These indexes drive the when in fromJson (0 uuid through 3 attributes). Adding or moving a
     * key requires the same change there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * Used for both uuid and name, although it is looked up under the label "uuid".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
        moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = AppUtils.prefixWithInt(46, "GeneratedJsonAdapter(NDChitaiElectronicWWHM34)")

    override fun fromJson(reader: JsonReader): NDChitaiElectronicWWHM34 {
        reader.beginObject()

        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null
        // Repeated keys are allowed; the last value read for a key is the one kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 without consuming an unknown name, so the name and its
                    // value are both skipped to move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // JSON null for any of the four keys is rejected here, at the key that carries it,
                // rather than being left for the missing-property checks below.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid", "uuid", reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "onlineStatus", "onlineStatus", reader
                )
                3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "attributes", "attributes", reader
                )
            }
        }
        // Missing keys are detected only after the object is closed. They are reported in
        // constructor order, so {"name":"n","attributes":{}} fails on uuid.
        reader.endObject()
        return NDChitaiElectronicWWHM34(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus",
                "onlineStatus",
                reader
            ),
            attributes = attributes ?: throw Util.missingProperty(
                "attributes", "attributes", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDChitaiElectronicWWHM34?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order written here is fixed and does not depend on the order the keys were read
        // in.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        rTUModbusAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
