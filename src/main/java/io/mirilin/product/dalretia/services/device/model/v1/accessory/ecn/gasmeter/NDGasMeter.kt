/*
 * Defines the gas meter device: an ECN device whose model is always NDDeviceModel.GasMeter and
 * whose attributes are typed as EcnDeviceAttrs, converted to and from JSON by
 * NDGasMeterJsonAdapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.gasmeter

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Callers supply every field except the model, so a gas meter cannot be built with any other
 * NDDeviceModel.
 */
@JsonClass(generateAdapter = true)
class NDGasMeter(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: EcnDeviceAttrs
) :
    ECNDevice<EcnDeviceAttrs>(uuid, name, NDDeviceModel.GasMeter, onlineStatus, attributes)
