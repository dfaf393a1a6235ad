/*
 * Moshi-serializable HVSM smart meter model that passes uuid, name, online status and
 * EcnDeviceAttrs to ECNDevice. The model argument is always NDDeviceModel.HVSM and is not a
 * constructor parameter, so neither callers nor decoded JSON can set it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDHVSmartMeter(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: EcnDeviceAttrs
) : ECNDevice<EcnDeviceAttrs>(uuid, name, NDDeviceModel.HVSM, onlineStatus, attributes)
