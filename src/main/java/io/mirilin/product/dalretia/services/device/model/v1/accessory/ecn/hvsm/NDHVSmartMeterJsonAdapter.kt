/*
 * Reads and writes NDHVSmartMeter as a JSON object with four keys, all required and non-null.
 * fromJson walks the keys once, matches each against options and decodes it with the adapter for
 * its type, holding values in locals until endObject before calling the constructor. An explicit
 * null fails at once inside the loop, while an absent key fails only after the whole object has
 * been consumed. toJson writes the same four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDHVSmartMeterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDHVSmartMeter>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * One String adapter, obtained once here, serves both uuid and name.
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

    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
        moshi.adapter(
            EcnDeviceAttrs::class.java,
            emptySet(),
            "attributes",
        )

    override fun fromJson(reader: JsonReader): NDHVSmartMeter {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlisted keys give -1 and are dropped with their whole value, nested structures
            // included, so extra fields do not fail parsing; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"uuid": null} throws here before later keys are read, whereas an
                // object lacking uuid passes the loop and throws at the check below.
                0 ->
                    uuid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "uuid",
                                "uuid",
                                reader,
                            )
                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes = ecnDeviceAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so with uuid and name both absent the
        // error reports uuid.
        return NDHVSmartMeter(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDHVSmartMeter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order the input had.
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

    /**
     * 36 is the length of the string passed beside it.
     */
    override fun toString(): String = AppUtils.prefixWithInt(36, "GeneratedJsonAdapter(NDHVSmartMeter)")
}
