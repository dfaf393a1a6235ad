/*
 * Declares the SolarEdge SunSpec device as an RTU Modbus device whose model is fixed to
 * SOLAREDGE_SUNSPEC and is not read from JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Moshi serializes this class with NDSolarEdgeSunSpecJsonAdapter, which handles only uuid, name,
 * onlineStatus and attributes.
 */
@JsonClass(generateAdapter = true)
class NDSolarEdgeSunSpec(uuid: String, name: String, onlineStatus: OnlineStatus,
    attributes: RTUModbusAttrs) : NDRtuModbusDevice(uuid = uuid, name = name,
    model = NDDeviceModel.SOLAREDGE_SUNSPEC, onlineStatus = onlineStatus, attributes = attributes)
