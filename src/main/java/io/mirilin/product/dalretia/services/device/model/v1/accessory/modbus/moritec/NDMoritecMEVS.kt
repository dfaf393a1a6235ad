/*
 * Describes a Moritec MEVS charger as an RTU Modbus device.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDRtuModbusDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is fixed to MORITEC_MEVS, so callers pass only uuid, name, onlineStatus and RTU
 * attributes.
 */
@JsonClass(generateAdapter = true)
class NDMoritecMEVS(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.MORITEC_MEVS,
    onlineStatus = onlineStatus,
    attributes = attributes
)
