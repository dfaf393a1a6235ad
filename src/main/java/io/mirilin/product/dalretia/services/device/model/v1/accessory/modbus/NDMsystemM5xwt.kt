/*
 * Defines a Modbus RTU device whose model is fixed to MSYSTEM_M5XWT. Callers give the uuid, name,
 * online status and RTU attributes, and the base NDRtuModbusDevice receives them with that model
 * inserted.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMsystemM5xwt(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid, name, NDDeviceModel.MSYSTEM_M5XWT, onlineStatus, attributes)
