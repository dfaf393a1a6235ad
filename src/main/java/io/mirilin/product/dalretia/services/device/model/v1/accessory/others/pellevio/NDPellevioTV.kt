/*
 * Declares a TV accessory that takes a uuid, name, online status and attributes and supplies its
 * own device model.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.PellevioDeviceAttr
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Every instance passes RATOC_PELLEVIO_APPLIANCE_TV to NDAccessory, so its JSON form carries no
 * model key.
 */
@JsonClass(generateAdapter = true)
class NDPellevioTV constructor(uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, attributes: PellevioDeviceAttr) : NDAccessory<PellevioDeviceAttr>(uuid, name, NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV, onlineStatus, attributes)
