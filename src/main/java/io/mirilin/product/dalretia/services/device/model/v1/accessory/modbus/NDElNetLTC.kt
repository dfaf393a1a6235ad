/*
 * Defines a device type that passes its four JSON-carried fields to NDRtuModbusDevice along with
 * the fixed model NDDeviceModel.ELNET_LTC.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Moshi uses NDElNetLTCJsonAdapter for this type, which carries only uuid, name, onlineStatus and
 * attributes.
 */
@JsonClass(generateAdapter = true)
class NDElNetLTC(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid,
        name,
        NDDeviceModel.ELNET_LTC,
        onlineStatus,
        attributes
)
