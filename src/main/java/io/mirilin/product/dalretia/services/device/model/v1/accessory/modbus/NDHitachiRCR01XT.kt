/*
 * Declares a device type built from uuid, name, online status and RTUModbusAttrs that calls
 * NDRtuModbusDevice with the model constant HITACHI_RC_R01XT; its JSON form is handled by
 * NDHitachiRCR01XTJsonAdapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDHitachiRCR01XT(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(uuid, name, NDDeviceModel.HITACHI_RC_R01XT, onlineStatus, attributes)
