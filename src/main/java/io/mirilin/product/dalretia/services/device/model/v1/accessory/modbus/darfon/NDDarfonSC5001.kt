/*
 * Declares the Darfon SC5001 as a TCP Modbus device whose model is always DARFON_SC5001. Callers
 * therefore supply only uuid, name, online status and TCP Modbus attributes, never a model.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDTcpModbusDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDDarfonSC5001(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: TCPModbusAttrs
) : NDTcpModbusDevice(uuid, name, NDDeviceModel.DARFON_SC5001, onlineStatus, attributes) {
}
