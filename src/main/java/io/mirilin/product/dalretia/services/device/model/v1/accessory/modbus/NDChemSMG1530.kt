/*
 * Models an RTU Modbus device of model CHEM_SMG_15_30. It adds no members and only forwards uuid,
 * name, onlineStatus and attributes to NDRtuModbusDevice.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * With generateAdapter set, Moshi serialises this class through NDChemSMG1530JsonAdapter, which
 * reads and writes only the four parameters.
 */
@JsonClass(generateAdapter = true)
class NDChemSMG1530(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.CHEM_SMG_15_30,
    onlineStatus = onlineStatus,
    attributes = attributes
)
