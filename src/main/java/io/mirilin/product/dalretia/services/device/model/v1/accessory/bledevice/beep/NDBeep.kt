/*
 * An accessory whose device model is always NDDeviceModel.BEEP; it passes its uuid, name, online
 * status and BeepAttrs attributes straight to NDAccessory, and a generated Moshi adapter handles
 * its JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDBeep(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: BeepAttrs
) : NDAccessory<BeepAttrs>(
    uuid,
    name,
    NDDeviceModel.BEEP,
    onlineStatus,
    attributes
)
