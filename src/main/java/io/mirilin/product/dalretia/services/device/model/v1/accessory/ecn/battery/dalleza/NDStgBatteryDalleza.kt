package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECN battery device with the model fixed to STG_BATTERY_DALLEZA. The model is never taken
 * from JSON.
 */
@JsonClass(generateAdapter = true)
class NDStgBatteryDalleza(
	uuid: String,
	name: String,
	onlineStatus: NDDevice.OnlineStatus,
	attributes: EcnDeviceAttrs,
) : ECNDevice<EcnDeviceAttrs>(
	uuid = uuid,
	name = name,
	model = NDDeviceModel.STG_BATTERY_DALLEZA,
	onlineStatus = onlineStatus,
	attributes = attributes,
) {
}
