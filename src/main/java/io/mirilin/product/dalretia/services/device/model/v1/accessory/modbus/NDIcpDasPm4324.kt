/*
 * Defines an RTU Modbus device type whose model is always NDDeviceModel.ICP_DAS_PM_4324, so
 * callers supply only identity, online status and RTU attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is not a constructor parameter, so the JSON form carries no model key.
 */
@JsonClass(generateAdapter = true)
class NDIcpDasPm4324(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
        uuid,
        name,
        NDDeviceModel.ICP_DAS_PM_4324,
        onlineStatus,
        attributes
)
