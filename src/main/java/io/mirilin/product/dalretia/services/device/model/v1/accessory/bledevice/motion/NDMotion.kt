package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.MotionAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is fixed to MOTION here instead of being passed by callers or read from JSON.
 */
@JsonClass(generateAdapter = true)
class NDMotion(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: MotionAttrs
) : NDAccessory<MotionAttrs>(
    uuid,
    name,
    NDDeviceModel.MOTION,
    onlineStatus,
    attributes
)
