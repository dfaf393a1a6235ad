package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECN device with the model fixed to PWD_BOARD. The model is never taken from JSON.
 */
@JsonClass(generateAdapter = true)
class NDPWDBoard(
	uuid: String,
	name: String,
	onlineStatus: NDDevice.OnlineStatus,
	attributes: EcnDeviceAttrs,
) : ECNDevice<EcnDeviceAttrs>(
	uuid = uuid,
	name = name,
	model = NDDeviceModel.PWD_BOARD,
	onlineStatus = onlineStatus,
	attributes = attributes,
) {
}
