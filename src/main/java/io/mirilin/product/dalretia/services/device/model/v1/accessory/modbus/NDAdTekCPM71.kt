/*
 * An NDRtuModbusDevice subclass that fixes its model to ADTEK_CPM_71 and passes uuid, name,
 * onlineStatus and attributes unchanged to the superclass.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDAdTekCPM71(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.ADTEK_CPM_71,
    onlineStatus = onlineStatus,
    attributes = attributes
)
