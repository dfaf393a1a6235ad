/*
 * Reads and writes TCPModbusAttrs.Settings as a flat JSON object of five string fields, using one
 * shared String adapter. fromJson collects each field into a nullable local as keys arrive in any
 * order, skips unknown keys, and only after the object closes checks that every field was present.
 * toJson writes all five keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TCPModbusAttrs_SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<TCPModbusAttrs.Settings>() {

    /**
     * The position of each name sets the index that selectName returns, which is matched by the
     * when branches, so a reordering here has to be made in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ipAddress",
            "port",
            "modbusId",
            "brand",
            "modelNumber")

    /**
     * One String adapter serves all five fields, although it was looked up under the "ipAddress"
     * name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "ipAddress")

    override fun toString(): String = "GeneratedJsonAdapter(TCPModbusAttrs.Settings)"

    override fun fromJson(reader: JsonReader): TCPModbusAttrs.Settings {
        var ipAddress: String? = null
        var port: String? = null
        var modbusId: String? = null
        var brand: String? = null
        var modelNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the five keys throws unexpectedNull naming that
                // field, before the missing-field checks run.
                0 -> ipAddress = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("ipAddress", "ipAddress", reader)
                1 -> port = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("port", "port", reader)
                2 -> modbusId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("modbusId", "modbusId", reader)
                3 -> brand = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("brand", "brand", reader)
                4 -> modelNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("modelNumber", "modelNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name so that the next hasNext call
                    // starts at the following key; extra fields are therefore tolerated and
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five fields are required and are checked in argument order, so an object holding
        // only ipAddress and port fails on modbusId, not on brand.
        return TCPModbusAttrs.Settings(
                ipAddress = ipAddress ?: throw Util.missingProperty("ipAddress", "ipAddress",
                        reader),
                port = port ?: throw Util.missingProperty("port", "port", reader),
                modbusId = modbusId ?: throw Util.missingProperty("modbusId", "modbusId", reader),
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                modelNumber = modelNumber ?: throw Util.missingProperty("modelNumber",
                        "modelNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TCPModbusAttrs.Settings?) {
        // A null value is rejected here rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written as a JSON string, including port and modbusId, matching how
        // fromJson reads them back.
        writer.beginObject()
        writer.name("ipAddress")
        stringAdapter.toJson(writer, value.ipAddress)
        writer.name("port")
        stringAdapter.toJson(writer, value.port)
        writer.name("modbusId")
        stringAdapter.toJson(writer, value.modbusId)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("modelNumber")
        stringAdapter.toJson(writer, value.modelNumber)
        writer.endObject()
    }
}
