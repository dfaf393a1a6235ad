/*
 * Models a mono EV charger as an ECNDevice with EcnDeviceAttrs attributes. The model is fixed to
 * NDDeviceModel.EV_MONO_CHARGER instead of being a constructor argument.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Moshi codegen pairs this class with NDEVMonoChargerJsonAdapter, which reads and writes only the
 * four constructor parameters.
 */
@JsonClass(generateAdapter = true)
class NDEVMonoCharger(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: EcnDeviceAttrs,
) : ECNDevice<EcnDeviceAttrs>(uuid, name, NDDeviceModel.EV_MONO_CHARGER, onlineStatus, attributes)
