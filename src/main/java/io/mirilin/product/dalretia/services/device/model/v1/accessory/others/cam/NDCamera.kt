/*
 * Camera accessory whose model is always NDDeviceModel.CAM. A null or omitted attributes argument
 * is replaced by a new CameraAttrs() before reaching NDAccessory, so this constructor never hands
 * null to the superclass.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CameraAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NDCamera(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: CameraAttrs? = null
) : NDAccessory<CameraAttrs>(
    uuid, name, NDDeviceModel.CAM, onlineStatus, attributes ?: CameraAttrs()
)
