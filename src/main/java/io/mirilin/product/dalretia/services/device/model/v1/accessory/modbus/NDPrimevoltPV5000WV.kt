package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * RTU Modbus device whose model is always PRIMEVOLT_PV_5000W_V. JSON supplies only uuid, name,
 * onlineStatus and attributes.
 */
@JsonClass(generateAdapter = true)
class NDPrimevoltPV5000WV(uuid: String, name: String, onlineStatus: OnlineStatus,
    attributes: RTUModbusAttrs) : NDRtuModbusDevice(uuid = uuid, name = name,
    model = NDDeviceModel.PRIMEVOLT_PV_5000W_V, onlineStatus = onlineStatus, attributes = attributes)
