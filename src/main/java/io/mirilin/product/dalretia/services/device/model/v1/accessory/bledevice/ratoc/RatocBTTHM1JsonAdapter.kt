/*
 * Converts RatocBTTHM1 to and from a JSON object with the keys uuid, name, onlineStatus and
 * attributes. Unlike the dashboard adapter, every field here is required. A JSON null fails as
 * soon as it is read, and an absent key fails after the object ends. Field adapters come from
 * Moshi once, at construction. The BLEDeviceAttrs adapter handles the nested attributes object, so
 * its own rules apply inside it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.ratoc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs

class RatocBTTHM1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RatocBTTHM1>() {
    /**
     * This order sets the selectName indexes: uuid 0, name 1, onlineStatus 2, attributes 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")
    /**
     * Shared by uuid and name; the "uuid" argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    /**
     * Resolved from Moshi for BLEDeviceAttrs, so whichever adapter or factory is registered for
     * that type is used.
     */
    private val bLEDeviceAttrsAdapter: JsonAdapter<BLEDeviceAttrs> =
        moshi.adapter<BLEDeviceAttrs>(BLEDeviceAttrs::class.java, emptySet(), "attributes")

    /**
     * 33 is 21 for the prefix, plus 11 for RatocBTTHM1, plus 1.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("RatocBTTHM1").append(')') }

    override fun fromJson(reader: JsonReader): RatocBTTHM1 {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: BLEDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value aborts with unexpectedNull, naming the property and the reader
                // path. With duplicate keys, the last one wins.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // attributes is non-null here too, unlike info in the dashboard adapter.
                3 -> attributes = bLEDeviceAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in this order, so when several keys are missing the error
        // names the first of uuid, name, onlineStatus and attributes; e.g. {"name":"x"} reports
        // uuid.
        return RatocBTTHM1(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RatocBTTHM1?) {
        if (value == null) {
            // Null input is rejected; wrapping the adapter with nullSafe() allows it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, whatever order they were read in.
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value.onlineStatus)
        writer.name("attributes")
        bLEDeviceAttrsAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
