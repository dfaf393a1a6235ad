/*
 * Converts NDEcnDevicesAssociationConfigV2 to and from a JSON object whose one key, "devices",
 * holds a list of NDEcnGenericDeviceAssociationConfig. Each element goes through the list adapter
 * Moshi supplies. gatewayUuid is transient, so it is never written and stays null on objects read
 * back.
 */
package io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NDEcnDevicesAssociationConfigV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDEcnDevicesAssociationConfigV2>() {
    /**
     * selectName yields 0 for "devices" and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("devices")
    private val listOfNDEcnGenericDeviceAssociationConfigAdapter: JsonAdapter<List<NDEcnGenericDeviceAssociationConfig>> =
        moshi.adapter<List<NDEcnGenericDeviceAssociationConfig>>(
            Types.newParameterizedType(List::class.java, NDEcnGenericDeviceAssociationConfig::class.java),
            emptySet(),
            "devices",
        )

    @Volatile
    private var constructorRef: Constructor<NDEcnDevicesAssociationConfigV2>? = null

    override fun fromJson(reader: JsonReader): NDEcnDevicesAssociationConfigV2 {
        var devices: List<NDEcnGenericDeviceAssociationConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list throws unexpectedNull rather than passing null to the
                // constructor.
                0 ->
                    devices =
                        listOfNDEcnGenericDeviceAssociationConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "devices",
                            "devices",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Other keys are skipped along with their values, so the input may carry extra
                    // fields.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing devices key throws missingProperty, but an empty array is accepted:
        // {"devices":[]} gives an empty list.
        return NDEcnDevicesAssociationConfigV2(
            devices = devices ?: throw Util.missingProperty("devices", "devices", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDEcnDevicesAssociationConfigV2?,
    ) {
        // Null input throws; nullSafe() is the way to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        listOfNDEcnGenericDeviceAssociationConfigAdapter.toJson(writer, value_.devices)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDEcnDevicesAssociationConfigV2)"
}
