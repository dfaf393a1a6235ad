/*
 * Defines the TCP variant of CHEM_SMG_15_30. It takes the same four constructor values but uses
 * TCPModbusAttrs and the NDTcpModbusDevice parent, with the model fixed to CHEM_SMG_15_30_TCP.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * generateAdapter asks Moshi codegen for an adapter that handles only the four constructor
 * parameters, so the model is never read from JSON.
 */
@JsonClass(generateAdapter = true)
class NDChemSMG1530TCP(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: TCPModbusAttrs,
) : NDTcpModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.CHEM_SMG_15_30_TCP,
    onlineStatus = onlineStatus,
    attributes = attributes
)
