package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The same shape as NDStgBatteryDalleza, but with the model fixed to STG_BATTERY_DALLEZA_PLUS.
 * This model value is what sets the two classes apart.
 */
@JsonClass(generateAdapter = true)
class NDStgBatteryDallezaPlus(
	uuid: String,
	name: String,
	onlineStatus: NDDevice.OnlineStatus,
	attributes: EcnDeviceAttrs,
) : ECNDevice<EcnDeviceAttrs>(
	uuid = uuid,
	name = name,
	model = NDDeviceModel.STG_BATTERY_DALLEZA_PLUS,
	onlineStatus = onlineStatus,
	attributes = attributes,
) {
}
