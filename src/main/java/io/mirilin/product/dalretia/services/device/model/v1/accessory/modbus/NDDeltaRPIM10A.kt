/*
 * Defines a device type that passes its four JSON-carried fields to NDRtuModbusDevice along with
 * the fixed model NDDeviceModel.DELTA_RPI_M10A.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Moshi uses NDDeltaRPIM10AJsonAdapter for this type, and that adapter never reads or writes the
 * model.
 */
@JsonClass(generateAdapter = true)
class NDDeltaRPIM10A(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid,
        name,
        NDDeviceModel.DELTA_RPI_M10A,
        onlineStatus,
        attributes
)
