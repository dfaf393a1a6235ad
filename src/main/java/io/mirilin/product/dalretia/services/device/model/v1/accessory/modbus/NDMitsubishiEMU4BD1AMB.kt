/*
 * Declares NDMitsubishiEMU4BD1AMB as an NDRtuModbusDevice whose model is always
 * MITSUBISHI_EMU4_BD1A_MB. Callers supply only the uuid, the name, the online status and the
 * Modbus attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * NDMitsubishiEMU4BD1AMBJsonAdapter handles this class and never reads a model.
 */
@JsonClass(generateAdapter = true)
class NDMitsubishiEMU4BD1AMB(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB,
    onlineStatus = onlineStatus,
    attributes = attributes
)
