package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.PellevioDeviceAttr
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is fixed to RATOC_PELLEVIO_APPLIANCE_AIRCON rather than taken from input, so every
 * instance reports that model regardless of the data it was built from.
 */
@JsonClass(generateAdapter = true)
class NDPellevioAirCon(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: PellevioDeviceAttr
) : NDAccessory<PellevioDeviceAttr>(
    uuid,
    name,
    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON,
    onlineStatus,
    attributes
)
