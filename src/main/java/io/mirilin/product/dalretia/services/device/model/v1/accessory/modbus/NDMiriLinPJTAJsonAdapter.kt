/*
 * Converts NDMiriLinPJTA to and from a JSON object keyed uuid, name, onlineStatus and attributes.
 * fromJson reads the object in one pass: it matches each key against options, decodes the value
 * with one of three delegate adapters fetched from Moshi at construction, and keeps it in a local.
 * It builds the device only after endObject. toJson writes the same four keys back in a fixed
 * order. No model key is read or written, since the NDMiriLinPJTA constructor supplies the model
 * itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

/**
 * Moshi adapter for NDMiriLinPJTA. uuid, name, onlineStatus and attributes (RTUModbusAttrs) are
 * all required.
 */
class NDMiriLinPJTAJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDMiriLinPJTA>() {
    /**
     * The index of each string here is the branch number in fromJson's when, so reordering these
     * names without renumbering the branches would store values in the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * One String adapter serves both uuid and name; "uuid" is only the field name passed with the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uuid",
        )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(
            NDDevice.OnlineStatus::class.java,
            emptySet(),
            "onlineStatus",
        )

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
        moshi.adapter(
            RTUModbusAttrs::class.java,
            emptySet(),
            "attributes",
        )

    override fun toString(): String = "GeneratedJsonAdapter(NDMiriLinPJTA)"

    override fun fromJson(reader: JsonReader): NDMiriLinPJTA {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and an
            // explicit JSON null for any of the four throws at once instead of being stored.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus =
                    onlineStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes =
                    rTUModbusAttrsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name and
                    // then its whole value are skipped; a "model" key, for example, is ignored
                    // here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Missing properties are checked in argument order, so an object holding only uuid and
        // name fails on onlineStatus before attributes is reported.
        return NDMiriLinPJTA(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDMiriLinPJTA?,
    ) {
        // A null device cannot be written by this adapter; callers writing nullable values need
        // the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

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
