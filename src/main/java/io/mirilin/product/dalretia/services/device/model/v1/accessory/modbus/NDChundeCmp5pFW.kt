/*
 * Declares an RTU Modbus device with its model fixed to CHUNDE_CMP5P_FW, so only uuid, name,
 * onlineStatus and attributes come from the caller or from JSON through the generated adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDChundeCmp5pFW(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
    uuid, name, NDDeviceModel.CHUNDE_CMP5P_FW, onlineStatus, attributes
)
