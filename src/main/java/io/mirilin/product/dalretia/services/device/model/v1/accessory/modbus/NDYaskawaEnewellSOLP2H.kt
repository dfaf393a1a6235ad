/*
 * Declares a device type whose model is fixed to NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H and whose
 * attributes are RTUModbusAttrs, passed to NDRtuModbusDevice. Its JSON adapter, found through
 * @JsonClass, handles only the four constructor fields.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDYaskawaEnewellSOLP2H(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
    uuid,
    name,
    NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H,
    onlineStatus,
    attributes,
)
