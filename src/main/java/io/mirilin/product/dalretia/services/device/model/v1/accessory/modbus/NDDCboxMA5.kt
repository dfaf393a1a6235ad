/*
 * Declares the DCbox MA5 device as an NDRtuModbusDevice whose model is fixed to
 * NDDeviceModel.DCbox_MA5, while the caller provides uuid, name, onlineStatus and attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is not read from JSON; the paired adapter handles only the four constructor fields.
 */
@JsonClass(generateAdapter = true)
public class NDDCboxMA5(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
  uuid = uuid,
  name = name,
  model = NDDeviceModel.DCbox_MA5,
  onlineStatus = onlineStatus,
  attributes = attributes,
)
