/*
 * Passes its four arguments to NDRtuModbusDevice with the model fixed to
 * NDDeviceModel.MITSUBISHI_ME_SERIES, so no caller can set another model. With
 * @JsonClass(generateAdapter = true), Moshi looks up a matching JsonAdapter class for this type.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiMESeries(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
    uuid,
    name,
    NDDeviceModel.MITSUBISHI_ME_SERIES,
    onlineStatus,
    attributes
)
