/*
 * Declares the Shihlin SPM6 as an RTU Modbus device whose model is always SHIHLIN_SPM_6, never a
 * value read from input.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Moshi serializes this class through NDShihlinSPM6JsonAdapter, which reads and writes no model
 * key.
 */
@JsonClass(generateAdapter = true)
class NDShihlinSPM6(uuid: String, name: String, onlineStatus: OnlineStatus,
    attributes: RTUModbusAttrs) : NDRtuModbusDevice(uuid = uuid, name = name,
    model = NDDeviceModel.SHIHLIN_SPM_6, onlineStatus = onlineStatus, attributes = attributes)
