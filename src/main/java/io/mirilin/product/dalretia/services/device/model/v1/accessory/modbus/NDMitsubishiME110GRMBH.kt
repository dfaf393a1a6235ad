/*
 * Passes its four arguments to NDRtuModbusDevice with the model fixed to
 * NDDeviceModel.MITSUBISHI_ME110GR_MBH. As a result, its JSON, handled by
 * NDMitsubishiME110GRMBHJsonAdapter, carries only uuid, name, onlineStatus and attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiME110GRMBH(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
    uuid,
    name,
    NDDeviceModel.MITSUBISHI_ME110GR_MBH,
    onlineStatus,
    attributes
)
