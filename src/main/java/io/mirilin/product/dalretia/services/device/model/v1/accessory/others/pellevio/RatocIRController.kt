/*
 * Holds an IR controller with a required mac and ecDevices list, an optional name, and a model
 * defaulting to RATOC_PELLEVIO_CONTROLLER.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
data class RatocIRController constructor(val model: NDDeviceModel = NDDeviceModel.RATOC_PELLEVIO_CONTROLLER, val mac: String, val name: String?, val ecDevices: List<RatocEcDevice>)
