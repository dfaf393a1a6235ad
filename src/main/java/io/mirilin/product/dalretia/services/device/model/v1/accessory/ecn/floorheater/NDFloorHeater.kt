/*
 * Represents a floor heater as an ECN device with EcnDeviceAttrs attributes, serializable through
 * a Moshi-generated adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Model is not a constructor parameter: every instance passes NDDeviceModel.FLOOR_HEATER to
 * ECNDevice, so callers cannot set it.
 */
@JsonClass(generateAdapter = true)
class NDFloorHeater(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: EcnDeviceAttrs,
) : ECNDevice<EcnDeviceAttrs>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.FLOOR_HEATER,
    onlineStatus = onlineStatus,
    attributes = attributes,
)
