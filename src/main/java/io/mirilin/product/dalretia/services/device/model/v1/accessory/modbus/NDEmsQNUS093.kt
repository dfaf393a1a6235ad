/*
 * Defines a device type that passes its four JSON-carried fields to NDRtuModbusDevice along with
 * the fixed model NDDeviceModel.EMS_QN_US093.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The constructor takes no model argument, so every instance reports EMS_QN_US093.
 */
@JsonClass(generateAdapter = true)
class NDEmsQNUS093(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid,
        name,
        NDDeviceModel.EMS_QN_US093,
        onlineStatus,
        attributes
)
