/*
 * Reads and writes a failed-device entry as a JSON object with uuid, model and triggerFrom, using
 * the String, NDDeviceModel and TriggerFrom adapters obtained from Moshi when this adapter is
 * built. Parsing collects values into locals in any key order, then builds the model once the
 * object is closed.
 */
package io.mirilin.product.dalretia.services.fcm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class PushedNotification_PushedData_PushedMessage_FailedDeviceJsonAdapter(moshi: Moshi): JsonAdapter<PushedNotification.PushedData.PushedMessage.FailedDevice>() {
    
    /**
     * selectName returns positions in this list (0 uuid, 1 model, 2 triggerFrom), which must match
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "model", "triggerFrom")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel> = moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")

    private val nullableTriggerFromAdapter: JsonAdapter<TriggerFrom?> = moshi.adapter(TriggerFrom::class.java, emptySet(), "triggerFrom")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PushedNotification.PushedData.PushedMessage.FailedDevice)"
    }

    override fun fromJson(reader: JsonReader): PushedNotification.PushedData.PushedMessage.FailedDevice {
        var localUuid: String? = null
        var localModel: NDDeviceModel? = null
        var localTriggerFrom: TriggerFrom? = null

        reader.beginObject()
        // Unknown keys are skipped along with their values, so extra fields in the input are
        // tolerated.
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // uuid and model must be non-null when present; a JSON null for either throws
                // unexpectedNull naming the field.
                0 -> {
                    // uuid
                    localUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    // model
                    localModel = nDDeviceModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
                }
                // triggerFrom may be null or absent, and both cases leave it null.
                2 -> {
                    // triggerFrom
                    localTriggerFrom = nullableTriggerFromAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent uuid or model throws missingProperty after the object is consumed; e.g.
        // {"uuid":"a"} fails on model.
        return PushedNotification.PushedData.PushedMessage.FailedDevice(
            uuid = localUuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            model = localModel ?: throw Util.missingProperty("model", "model", reader),
            triggerFrom = localTriggerFrom
        )
    }

    /**
     * A null value throws instead of producing JSON null; use nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value_: PushedNotification.PushedData.PushedMessage.FailedDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("model")
        nDDeviceModelAdapter.toJson(writer, value_.model)
        writer.name("triggerFrom")
        nullableTriggerFromAdapter.toJson(writer, value_.triggerFrom)
        writer.endObject()
    }
}
