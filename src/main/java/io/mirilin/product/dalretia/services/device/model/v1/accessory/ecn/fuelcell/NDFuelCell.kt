package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECN device with the model fixed to FUEL_CELL. The model is never taken from JSON.
 */
@JsonClass(generateAdapter = true)
class NDFuelCell(
	uuid: String,
	name: String,
	onlineStatus: NDDevice.OnlineStatus,
	attributes: EcnDeviceAttrs,
) : ECNDevice<EcnDeviceAttrs>(
	uuid = uuid,
	name = name,
	model = NDDeviceModel.FUEL_CELL,
	onlineStatus = onlineStatus,
	attributes = attributes,
) {
}
