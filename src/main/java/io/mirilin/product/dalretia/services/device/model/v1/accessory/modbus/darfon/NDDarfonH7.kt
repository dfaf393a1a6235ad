/*
 * Declares the Darfon H7 as an RTU Modbus device whose model is always DARFON_H7. Callers and its
 * JSON adapter therefore supply only uuid, name, online status and RTU Modbus attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDRtuModbusDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDDarfonH7(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid, name, NDDeviceModel.DARFON_H7, onlineStatus, attributes) {
}
