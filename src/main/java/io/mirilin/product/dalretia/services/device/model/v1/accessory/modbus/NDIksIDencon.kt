/*
 * Defines a TCP Modbus device type with its model fixed to NDDeviceModel.IKS_I_DENCON; it carries
 * TCPModbusAttrs rather than RTU attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Only these four values are read and written by this type's JSON adapter; the model comes from
 * the superclass call.
 */
@JsonClass(generateAdapter = true)
class NDIksIDencon(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        attributes: TCPModbusAttrs
) : NDTcpModbusDevice(
        uuid,
        name,
        NDDeviceModel.IKS_I_DENCON,
        onlineStatus,
        attributes
)
