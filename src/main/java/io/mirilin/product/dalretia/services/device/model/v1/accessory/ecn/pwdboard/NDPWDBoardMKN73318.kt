/*
 * Declares a device type that hands its uuid, name, online status and EcnDeviceAttrs to ECNDevice,
 * with the model fixed to PWD_BOARD_MKN_73318. Its adapter reads no model key, so the model comes
 * from the class alone.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDPWDBoardMKN73318(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: EcnDeviceAttrs
) : ECNDevice<EcnDeviceAttrs>(uuid, name, NDDeviceModel.PWD_BOARD_MKN_73318, onlineStatus, attributes)
