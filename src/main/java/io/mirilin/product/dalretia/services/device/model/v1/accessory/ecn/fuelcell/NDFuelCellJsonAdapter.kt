/*
 * Converts NDFuelCell to and from a JSON object with four required keys: uuid, name, onlineStatus
 * and attributes. fromJson reads keys in any order into locals, skips unknown keys, and constructs
 * the device only after the closing brace. toJson writes the four keys in a fixed order using the
 * same per-type adapters created from Moshi at construction. Unlike the dashboard info adapter,
 * this one does not accept a null or absent nested attributes value.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDFuelCellJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDFuelCell>() {
    /**
     * Each key's position is the index selectName returns, matched by the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<OnlineStatus> = moshi.adapter(OnlineStatus::class.java, emptySet(),
        "onlineStatus")

    /**
     * Declared non-null, so a JSON null for attributes is rejected in fromJson instead of being
     * passed on.
     */
    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> = moshi.adapter(EcnDeviceAttrs::class.java,
        emptySet(), "attributes")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NDFuelCell").append(')')
    }

    override fun fromJson(reader: JsonReader): NDFuelCell {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null value for a required key throws here, naming the key and the reader's
                // path.
                0 -> uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = this.onlineStatusAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes = this.ecnDeviceAttrsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key; for
                    // example, {"color":"red"} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body with uuid, name and onlineStatus but no attributes gets through the loop and then
        // throws here for attributes.
        return NDFuelCell(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                    reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDFuelCell?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        this.onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        this.ecnDeviceAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
