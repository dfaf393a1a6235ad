/*
 * Moshi adapter that splits one JSON array of device objects into either accessories or gateways.
 * For each element, the "model" value is decoded with the NDDeviceModel adapter, and elements with
 * no model are skipped. isGatewayDevice then decides whether the element is skipped or handed
 * whole to the accessory or gateway adapter. Elements those adapters return as null are dropped.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

internal class DeviceAdapter {
    /**
     * Index 2 of these options is "model", which is the index fromGatewayJson passes to
     * selectAndFromJson.
     */
    private val gatewayNames = JsonReader.Options.of(
        "uuid",
        "name",
        "model",
        "wifiSsid",
        "rssi",
        "error",
        "onlineStatus",
        "profileId",
        "devices"
    )

    /**
     * These options also put "model" at index 2, matching the index used in fromAccessoryJson.
     */
    private val accessoryNames = JsonReader.Options.of("uuid", "name", "model", "onlineStatus", "attributes")

    @FromJson
    fun fromAccessoryJson(
        reader: JsonReader,
        deviceModelAdapter: JsonAdapter<NDDeviceModel>,
        accessoryAdapter: JsonAdapter<NDAccessory<*>>
    ): List<NDAccessory<*>> {
        val accessories = mutableListOf<NDAccessory<*>>()
        reader.beginArray()
        while (reader.hasNext()) {
            // The decoded model decides whether this element is skipped or passed on, and a null
            // model means the whole element is skipped.
            val model = reader.selectAndFromJson(accessoryNames, 2, deviceModelAdapter)
            if (model == null) {
                reader.skipValue()
                continue
            }
            // Gateway models are skipped here, so the accessory list never holds an element with a
            // gateway model.
            if (model.isGatewayDevice) {
                reader.skipValue()
                continue
            }
            accessoryAdapter.fromJson(reader)?.let { accessories += it }
        }
        reader.endArray()
        return accessories
    }

    @FromJson
    fun fromGatewayJson(
        reader: JsonReader,
        deviceModelAdapter: JsonAdapter<NDDeviceModel>,
        gatewayAdapter: JsonAdapter<NDGateway>
    ): List<NDGateway> {
        val gateways = mutableListOf<NDGateway>()
        reader.beginArray()
        while (reader.hasNext()) {
            val model = reader.selectAndFromJson(gatewayNames, 2, deviceModelAdapter)
            if (model == null) {
                reader.skipValue()
                continue
            }
            // This is the mirror of fromAccessoryJson: only gateway models are kept and all others
            // are skipped.
            if (model.isGatewayDevice) {
                gatewayAdapter.fromJson(reader)?.let { gateways += it }
            } else {
                reader.skipValue()
            }
        }
        reader.endArray()
        return gateways
    }
}
