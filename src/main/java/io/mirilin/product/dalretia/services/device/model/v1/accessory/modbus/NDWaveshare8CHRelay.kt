/*
 * Declares a device type whose model is always NDDeviceModel.WAVESHARE_8CH_Relay and passes its
 * other four constructor values to NDRtuModbusDevice. @JsonClass links it to
 * NDWaveshare8CHRelayJsonAdapter, which never reads or writes the model.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDWaveshare8CHRelay(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
    uuid,
    name,
    NDDeviceModel.WAVESHARE_8CH_Relay,
    onlineStatus,
    attributes,
)
