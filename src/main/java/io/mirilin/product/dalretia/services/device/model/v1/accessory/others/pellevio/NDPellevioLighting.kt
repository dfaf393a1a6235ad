/*
 * Declares a lighting accessory whose device model is fixed by the class rather than passed in.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.PellevioDeviceAttr
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Moshi uses NDPellevioLightingJsonAdapter for this class; that adapter neither reads nor writes
 * the model, since NDAccessory always receives RATOC_PELLEVIO_APPLIANCE_LIGHTING.
 */
@JsonClass(generateAdapter = true)
class NDPellevioLighting constructor(uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, attributes: PellevioDeviceAttr) : NDAccessory<PellevioDeviceAttr>(uuid, name, NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING, onlineStatus, attributes)
