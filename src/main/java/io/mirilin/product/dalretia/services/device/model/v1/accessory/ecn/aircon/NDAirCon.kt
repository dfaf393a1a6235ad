package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECN device with the model fixed to AIR_CONDITIONER. The model is never taken from JSON.
 */
@JsonClass(generateAdapter = true)
class NDAirCon(
	uuid: String,
	name: String,
	onlineStatus: NDDevice.OnlineStatus,
	attributes: EcnDeviceAttrs,
) : ECNDevice<EcnDeviceAttrs>(
	uuid = uuid,
	name = name,
	model = NDDeviceModel.AIR_CONDITIONER,
	onlineStatus = onlineStatus,
	attributes = attributes,
) {
}
