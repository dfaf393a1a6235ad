package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is fixed to MiriLinPJTA by the subclass, so JSON never carries it. The attributes
 * use the RTU form.
 */
@JsonClass(generateAdapter = true)
class NDMiriLinPJTA(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
        uuid,
        name,
        NDDeviceModel.MiriLinPJTA,
        onlineStatus,
        attributes,
    )
