/*
 * Converts a pushed message to and from a JSON object with keys aps, device, failedDevice and
 * generatedAt, handing each value to a per-field adapter obtained from Moshi. fromJson reads keys
 * in any order into locals and builds the model only after the object closes. toJson writes all
 * four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.fcm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushedNotification_PushedData_PushedMessageJsonAdapter(moshi: Moshi): JsonAdapter<PushedNotification.PushedData.PushedMessage>() {
    
    /**
     * selectName returns the position of a matched key in this list, 0 for aps through 3 for
     * generatedAt, so reordering the list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aps", "device", "failedDevice", "generatedAt")

    /**
     * Nested adapters are resolved once at construction, so a type Moshi cannot handle fails when
     * this adapter is built rather than partway through a parse.
     */
    private val pushedApsAdapter: JsonAdapter<PushedNotification.PushedData.PushedMessage.PushedAps> = moshi.adapter(PushedNotification.PushedData.PushedMessage.PushedAps::class.java, emptySet(), "aps")

    private val nullablePushedDeviceAdapter: JsonAdapter<PushedNotification.PushedData.PushedMessage.PushedDevice?> = moshi.adapter(PushedNotification.PushedData.PushedMessage.PushedDevice::class.java, emptySet(), "device")

    private val nullableFailedDeviceAdapter: JsonAdapter<PushedNotification.PushedData.PushedMessage.FailedDevice?> = moshi.adapter(PushedNotification.PushedData.PushedMessage.FailedDevice::class.java, emptySet(), "failedDevice")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "generatedAt")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PushedNotification.PushedData.PushedMessage)"
    }

    override fun fromJson(reader: JsonReader): PushedNotification.PushedData.PushedMessage {
        var localAps: PushedNotification.PushedData.PushedMessage.PushedAps? = null
        var localDevice: PushedNotification.PushedData.PushedMessage.PushedDevice? = null
        var localFailedDevice: PushedNotification.PushedData.PushedMessage.FailedDevice? = null
        var localGeneratedAt: Long? = null

        reader.beginObject()
        // Unmatched keys come back as -1 and are skipped together with their values; a key seen
        // twice keeps the later value.
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // aps and generatedAt reject an explicit JSON null with unexpectedNull, while
                // device and failedDevice accept null as a value.
                0 -> {
                    // aps
                    localAps = pushedApsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aps", "aps", reader)
                }
                1 -> {
                    // device
                    localDevice = nullablePushedDeviceAdapter.fromJson(reader)
                }
                2 -> {
                    // failedDevice
                    localFailedDevice = nullableFailedDeviceAdapter.fromJson(reader)
                }
                3 -> {
                    // generatedAt
                    localGeneratedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("generatedAt", "generatedAt", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are detected only here; e.g. {"aps":{...},"generatedAt":42} gives
        // device and failedDevice null, while dropping generatedAt throws missingProperty.
        return PushedNotification.PushedData.PushedMessage(
            aps = localAps ?: throw Util.missingProperty("aps", "aps", reader),
            device = localDevice,
            failedDevice = localFailedDevice,
            generatedAt = localGeneratedAt ?: throw Util.missingProperty("generatedAt", "generatedAt", reader)
        )
    }

    /**
     * A null value throws rather than writing JSON null, so nullable call sites must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PushedNotification.PushedData.PushedMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("aps")
        pushedApsAdapter.toJson(writer, value_.aps)
        writer.name("device")
        nullablePushedDeviceAdapter.toJson(writer, value_.device)
        writer.name("failedDevice")
        nullableFailedDeviceAdapter.toJson(writer, value_.failedDevice)
        writer.name("generatedAt")
        longAdapter.toJson(writer, value_.generatedAt)
        writer.endObject()
    }
}
