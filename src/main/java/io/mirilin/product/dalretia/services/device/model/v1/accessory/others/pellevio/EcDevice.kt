/*
 * Holds one device entry with its identity, model and buttons, read and written through
 * EcDeviceJsonAdapter with every property required.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
data class EcDevice(
    val deviceUuid: String,
    val name: String,
    val model: NDDeviceModel,
    val ecModel: String,
    val ecBrand: String,
    val ecButtons: List<EcDeviceButton>
)
