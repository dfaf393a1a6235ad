/*
 * Defines an RTU Modbus device that takes uuid, name, onlineStatus and RTUModbusAttrs and always
 * sets the model to CHEM_SMG_15_22 in NDRtuModbusDevice.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * model is not a parameter, so JSON for this class carries no model key and the class alone
 * decides it.
 */
@JsonClass(generateAdapter = true)
class NDChemSMG1522(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.CHEM_SMG_15_22,
    onlineStatus = onlineStatus,
    attributes = attributes
)
