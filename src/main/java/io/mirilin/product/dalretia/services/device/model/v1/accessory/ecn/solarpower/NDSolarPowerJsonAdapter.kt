/*
 * Converts an NDSolarPower to and from a JSON object with the keys uuid, name, onlineStatus and
 * attributes. fromJson reads the object once, matches each key against options and passes its
 * value to one of three delegate adapters, which are taken from the Moshi instance when the
 * adapter is built. toJson writes the same four keys in a fixed order through those same
 * delegates. All four fields are required when reading.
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
class NDSolarPowerJsonAdapter(moshi: Moshi) : JsonAdapter<NDSolarPower>() {
    /**
     * The order of this list sets the indices that selectName returns: uuid is 0, name 1,
     * onlineStatus 2 and attributes 3. If you reorder the list, you must renumber the when
     * branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes"
    )

    /**
     * This one string delegate serves both the uuid and name keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
        moshi.adapter(EcnDeviceAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = "GeneratedJsonAdapter(NDSolarPower)"

    override fun fromJson(reader: JsonReader): NDSolarPower {
        // Each slot stays null until its key is seen. If a key appears twice, the later value
        // overwrites the earlier one, so the last occurrence wins.
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here through unexpectedNull. An absent key is
                // a different case and is caught later by missingProperty.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes = ecnDeviceAttrsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Keys not in options come back as -1 and are skipped along with their whole
                    // value, so {"uuid":"a","extra":{"x":1},...} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the missing-field checks run, so a missing key is reported
        // only after the whole object has been consumed.
        reader.endObject()
        return NDSolarPower(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus
                ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes
                ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDSolarPower?) {
        // A null value is refused rather than written as JSON null; nullSafe() is the wrapper the
        // message points to.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
        )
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
