/*
 * Reads and writes NDModbusRTUAssociationConfig as a JSON object with the keys name, model,
 * gatewayUuid, attributes and service, using one Moshi adapter per value. fromJson gathers the
 * values while it scans and requires model, gatewayUuid and attributes. It builds the config
 * through its constructor and only then applies service, because the constructor takes no service
 * and sets MODBUS itself. toJson writes all five keys, including service, so a written object
 * reads back with the same service.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class NDModbusRTUAssociationConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDModbusRTUAssociationConfig>() {

    /**
     * Index positions here match the when branches in fromJson: name is 0 and service is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "model",
        "gatewayUuid",
        "attributes",
        "service"
    )

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val modelAdapter = moshi.adapter<NDDeviceModel>(NDDeviceModel::class.java, emptySet(),
        "model")

    private val gatewayUuidAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "gatewayUuid")

    private val attributesAdapter = moshi.adapter<ModbusRTUAttributes>(ModbusRTUAttributes::class.java, emptySet(),
        "attributes")

    private val serviceAdapter = moshi.adapter<ConfigService>(ConfigService::class.java, emptySet(),
        "service")

    override fun toString(): String = AppUtils.prefixWithInt(50, "GeneratedJsonAdapter(NDModbusRTUAssociationConfig)")

    override fun fromJson(reader: JsonReader): NDModbusRTUAssociationConfig {
        reader.beginObject()
        var name: String? = null

        var model: NDDeviceModel? = null
        var gatewayUuid: String? = null
        var attributes: ModbusRTUAttributes? = null
        var service: ConfigService? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the other keys, name has no null check here, so an absent key leaves it
                // null and the constructor accepts that.
                0 -> name = nameAdapter.fromJson(reader)

                1 -> model = modelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
                    "model", reader)

                2 -> gatewayUuid = gatewayUuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gatewayUuid",
                    "gatewayUuid", reader)

                3 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
                    "attributes", reader)

                // The service key may be omitted, but a JSON null for it still throws. An absent
                // key leaves the local null so that the constructor's value survives below.
                4 -> service = serviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
                    "service", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // model, gatewayUuid and attributes must all have appeared by now. A missing one throws
        // with its key name.
        return NDModbusRTUAssociationConfig(
            name = name,
            model = model ?: throw Util.missingProperty("model", "model", reader) ,
            gatewayUuid = gatewayUuid ?: throw Util.missingProperty("gatewayUuid",
                "gatewayUuid", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes",
                "attributes", reader)
        ).let {
            // Keeps the MODBUS value the constructor set when service was absent. For example,
            // input without service yields MODBUS, while input carrying another ConfigService
            // constant overwrites it.
            it.service = service ?: it.service
            it
        }
    }

    /**
     * All five keys are written in options order, with service last so the output mirrors the read
     * path.
     */
    override fun toJson(writer: JsonWriter, value_: NDModbusRTUAssociationConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.name("gatewayUuid")
        gatewayUuidAdapter.toJson(writer, value_.gatewayUuid)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("service")
        serviceAdapter.toJson(writer, value_.service)
        writer.endObject()
    }
}
