/*
 * Declares a Moshi-serialized device that passes its four constructor values to NDRtuModbusDevice
 * and fixes the model to MITSUBISHI_EMU4_EcoMonitorLight, so the model never comes from JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiEMU4EcoMonitorLight(uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, attributes: RTUModbusAttrs) : NDRtuModbusDevice(
    uuid, name, NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight, onlineStatus, attributes
)
