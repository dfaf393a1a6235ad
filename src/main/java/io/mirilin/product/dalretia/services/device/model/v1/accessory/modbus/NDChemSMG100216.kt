/*
 * Declares a TCP Modbus device whose model is fixed to CHEM_SMG_100_216. The other four values
 * pass unchanged to NDTcpModbusDevice.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * model is not a constructor parameter, so JSON never supplies it.
 */
@JsonClass(generateAdapter = true)
class NDChemSMG100216(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: TCPModbusAttrs,
) : NDTcpModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.CHEM_SMG_100_216,
    onlineStatus = onlineStatus,
    attributes = attributes
)
