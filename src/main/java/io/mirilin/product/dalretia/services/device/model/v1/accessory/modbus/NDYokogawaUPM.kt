/*
 * Declares a device type that passes the fixed model YOKOGAWA_UPM to NDRtuModbusDevice. Its JSON
 * form, handled by NDYokogawaUPMJsonAdapter, carries only uuid, name, onlineStatus and attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDYokogawaUPM(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid, name, NDDeviceModel.YOKOGAWA_UPM, onlineStatus, attributes)
