/*
 * An NDRtuModbusDevice whose model is fixed to AEC_TRINERGY by the class itself. The four
 * constructor values pass straight to the superclass, and the model is never taken from the
 * caller.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDAECTrinergy(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.AEC_TRINERGY,
    onlineStatus = onlineStatus,
    attributes = attributes
)
