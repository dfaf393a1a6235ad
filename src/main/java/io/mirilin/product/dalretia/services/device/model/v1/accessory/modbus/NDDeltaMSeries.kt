/*
 * Declares the Delta M Series device with its model fixed to NDDeviceModel.DELTA_M_SERIES. Unlike
 * the DCbox classes here, it extends NDAccessory typed with RTUModbusAttrs directly, not
 * NDRtuModbusDevice.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The caller supplies uuid, name, onlineStatus and attributes; the model is set only here.
 */
@JsonClass(generateAdapter = true)
public class NDDeltaMSeries(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs,
) : NDAccessory<RTUModbusAttrs>(
  uuid = uuid,
  name = name,
  model = NDDeviceModel.DELTA_M_SERIES,
  onlineStatus = onlineStatus,
  attributes = attributes,
)
