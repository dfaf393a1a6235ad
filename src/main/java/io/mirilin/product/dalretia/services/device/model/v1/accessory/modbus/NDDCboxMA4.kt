/*
 * Declares the DCbox MA4 device as an NDRtuModbusDevice with its model fixed to
 * NDDeviceModel.DCbox_MA4. Only uuid, name, onlineStatus and attributes are passed in.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The JSON form has no model key, because the class sets the model itself.
 */
@JsonClass(generateAdapter = true)
public class NDDCboxMA4(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
  uuid = uuid,
  name = name,
  model = NDDeviceModel.DCbox_MA4,
  onlineStatus = onlineStatus,
  attributes = attributes,
)
