/*
 * Declares the SunGrow COM100E as a TCP Modbus device: its attributes are TCPModbusAttrs and its
 * model is fixed to SUNGROW_COM100E.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Moshi serializes this class through the adapter named after it, and the model is not part of the
 * JSON.
 */
@JsonClass(generateAdapter = true)
class NDSunGrowCOM100E(uuid: String, name: String, onlineStatus: OnlineStatus,
    attributes: TCPModbusAttrs) : NDTcpModbusDevice(uuid = uuid, name = name,
    model = NDDeviceModel.SUNGROW_COM100E, onlineStatus = onlineStatus, attributes = attributes)
