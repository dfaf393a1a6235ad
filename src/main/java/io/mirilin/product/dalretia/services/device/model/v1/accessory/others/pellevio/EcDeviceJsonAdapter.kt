/*
 * Converts an EcDevice to and from a JSON object with six keys. At construction it takes three
 * adapters from the Moshi instance. One String adapter is shared by deviceUuid, name, ecModel and
 * ecBrand; one adapter handles NDDeviceModel; one handles List<EcDeviceButton>, which reads each
 * element with the adapter Moshi supplies for EcDeviceButton. fromJson collects each key into a
 * nullable local, skips unknown keys and builds the EcDevice only after the closing brace, so
 * every key is required and none may be null. toJson writes the six keys in the declared order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class EcDeviceJsonAdapter(

    moshi: Moshi

) : JsonAdapter<EcDevice>() {

    /**
     * The index of each name is the case number in fromJson's when. Adding a field means adding a
     * name here, a case there and a constructor argument below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceUuid",
        "name",
        "model",
        "ecModel",
        "ecBrand",
        "ecButtons"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceUuid")

    /**
     * The adapter comes from the given Moshi instance, so any adapter registered there for
     * NDDeviceModel decides how JSON values map to constants.
     */
    private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel> =
        moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")

    private val listOfEcDeviceButtonAdapter: JsonAdapter<List<EcDeviceButton>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EcDeviceButton::class.java),
            emptySet(),
            "ecButtons"
        )

    /**
     * 30 equals the length of GeneratedJsonAdapter(EcDevice): 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("EcDevice").append(')')
    }

    override fun fromJson(reader: JsonReader): EcDevice {
        var deviceUuid: String? = null
        var name: String? = null
        var model: NDDeviceModel? = null
        var ecModel: String? = null
        var ecBrand: String? = null
        var ecButtons: List<EcDeviceButton>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }

                0 -> deviceUuid = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("deviceUuid", "deviceUuid", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)

                2 -> model = nDDeviceModelAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("model", "model", reader)

                3 -> ecModel = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("ecModel", "ecModel", reader)

                4 -> ecBrand = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("ecBrand", "ecBrand", reader)

                // An empty array yields an empty list and passes, while a null array fails here.
                5 -> ecButtons = listOfEcDeviceButtonAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("ecButtons", "ecButtons", reader)
            }
        }
        reader.endObject()
        // The elvis checks run in argument order. When several keys are absent, the error names
        // the first missing one in the order deviceUuid, name, model, ecModel, ecBrand, ecButtons.
        return EcDevice(
            deviceUuid = deviceUuid
                ?: throw com.squareup.moshi.internal.Util.missingProperty("deviceUuid", "deviceUuid", reader),
            name = name
                ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
            model = model
                ?: throw com.squareup.moshi.internal.Util.missingProperty("model", "model", reader),
            ecModel = ecModel
                ?: throw com.squareup.moshi.internal.Util.missingProperty("ecModel", "ecModel", reader),
            ecBrand = ecBrand
                ?: throw com.squareup.moshi.internal.Util.missingProperty("ecBrand", "ecBrand", reader),
            ecButtons = ecButtons
                ?: throw com.squareup.moshi.internal.Util.missingProperty("ecButtons", "ecButtons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EcDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceUuid")
        stringAdapter.toJson(writer, value_.deviceUuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("model")
        nDDeviceModelAdapter.toJson(writer, value_.model)
        writer.name("ecModel")
        stringAdapter.toJson(writer, value_.ecModel)
        writer.name("ecBrand")
        stringAdapter.toJson(writer, value_.ecBrand)
        writer.name("ecButtons")
        listOfEcDeviceButtonAdapter.toJson(writer, value_.ecButtons)
        writer.endObject()
    }
}
