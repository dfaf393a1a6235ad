/*
 * Serialises the device section of a pushed message: two uuids, an NDDeviceScope, an
 * NDEvent.Parameter and a string value, every one required. fromJson reads keys in any order into
 * locals. It throws unexpectedNull on an explicit null, and missingProperty once the object ends
 * if any key never appeared. toJson writes the same five keys in declaration order.
 */
package io.mirilin.product.dalretia.services.fcm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent

class PushedNotification_PushedData_PushedMessage_PushedDeviceJsonAdapter(moshi: Moshi): JsonAdapter<PushedNotification.PushedData.PushedMessage.PushedDevice>() {
    
    /**
     * Indexes 0 to 4 in this list map to the when branches in fromJson; the JSON key value is
     * index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceUuid", "gatewayUuid", "scope", "params", "value")

    /**
     * deviceUuid, gatewayUuid and value all share this string adapter, so they are parsed
     * identically.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceUuid")

    private val nDDeviceScopeAdapter: JsonAdapter<NDDeviceScope> = moshi.adapter(NDDeviceScope::class.java, emptySet(), "scope")

    /**
     * params is read as a single NDEvent.Parameter through whatever adapter Moshi supplies for
     * that type.
     */
    private val parameterAdapter: JsonAdapter<NDEvent.Parameter> = moshi.adapter(NDEvent.Parameter::class.java, emptySet(), "params")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PushedNotification.PushedData.PushedMessage.PushedDevice)"
    }

    override fun fromJson(reader: JsonReader): PushedNotification.PushedData.PushedMessage.PushedDevice {
        var localDeviceUuid: String? = null
        var localGatewayUuid: String? = null
        var localScope: NDDeviceScope? = null
        var localParams: NDEvent.Parameter? = null
        // Error reports for this field give the property as value__ and the JSON key as value, as
        // seen in the calls below.
        var localValue_: String? = null

        reader.beginObject()
        // Unknown keys are skipped with their values, so extra fields sent alongside these five do
        // not fail parsing.
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // deviceUuid
                    localDeviceUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUuid", "deviceUuid", reader)
                }
                1 -> {
                    // gatewayUuid
                    localGatewayUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gatewayUuid", "gatewayUuid", reader)
                }
                2 -> {
                    // scope
                    localScope = nDDeviceScopeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope", reader)
                }
                3 -> {
                    // params
                    localParams = parameterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                }
                4 -> {
                    // value
                    localValue_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Kotlin evaluates these arguments in order, so when several keys are absent the one
        // reported is the earliest here; e.g. missing both scope and value reports scope.
        return PushedNotification.PushedData.PushedMessage.PushedDevice(
            deviceUuid = localDeviceUuid ?: throw Util.missingProperty("deviceUuid", "deviceUuid", reader),
            gatewayUuid = localGatewayUuid ?: throw Util.missingProperty("gatewayUuid", "gatewayUuid", reader),
            scope = localScope ?: throw Util.missingProperty("scope", "scope", reader),
            params = localParams ?: throw Util.missingProperty("params", "params", reader),
            value = localValue_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * A null value throws instead of producing JSON null; nullSafe() is the route for nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: PushedNotification.PushedData.PushedMessage.PushedDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceUuid")
        stringAdapter.toJson(writer, value_.deviceUuid)
        writer.name("gatewayUuid")
        stringAdapter.toJson(writer, value_.gatewayUuid)
        writer.name("scope")
        nDDeviceScopeAdapter.toJson(writer, value_.scope)
        writer.name("params")
        parameterAdapter.toJson(writer, value_.params)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
