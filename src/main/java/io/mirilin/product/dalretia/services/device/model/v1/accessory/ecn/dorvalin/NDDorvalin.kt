package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECN device with the model fixed to DORVALIN. The model is never taken from JSON.
 */
@JsonClass(generateAdapter = true)
class NDDorvalin(
	uuid: String,
	name: String,
	onlineStatus: NDDevice.OnlineStatus,
	attributes: EcnDeviceAttrs,
) : ECNDevice<EcnDeviceAttrs>(
	uuid = uuid,
	name = name,
	model = NDDeviceModel.DORVALIN,
	onlineStatus = onlineStatus,
	attributes = attributes,
) {
}
