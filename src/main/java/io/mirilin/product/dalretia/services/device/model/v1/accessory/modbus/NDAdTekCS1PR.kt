/*
 * Fixes the model to ADTEK_CS1_PR and otherwise has the same shape as the other RTU Modbus device
 * classes, passing uuid, name, onlineStatus and RTUModbusAttrs attributes to NDRtuModbusDevice.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDAdTekCS1PR(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.ADTEK_CS1_PR,
    onlineStatus = onlineStatus,
    attributes = attributes
)
