/*
 * Declares a device type that passes its uuid, name, online status and EcnDeviceAttrs to
 * ECNDevice, with the model fixed to PWD_BOARD_VBPW_277. Its JSON form never names the model, so
 * the class alone decides it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDPWDBoardVBPW277(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: EcnDeviceAttrs
) : ECNDevice<EcnDeviceAttrs>(uuid, name, NDDeviceModel.PWD_BOARD_VBPW_277, onlineStatus, attributes)
