/*
 * Defines a device type that passes its four JSON-carried fields to NDRtuModbusDevice along with
 * the fixed model NDDeviceModel.DOVHMOH_XY_MD02.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The constructor takes no model argument, so JSON for this type cannot choose a different model.
 */
@JsonClass(generateAdapter = true)
class NDDovhmovXYMD02(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid,
        name,
        NDDeviceModel.DOVHMOH_XY_MD02,
        onlineStatus,
        attributes
)
