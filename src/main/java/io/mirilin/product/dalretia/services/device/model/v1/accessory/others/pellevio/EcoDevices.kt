/*
 * Wraps the list of EcDevice entries under one required key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EcoDevices(
    val ecDevices: List<EcDevice>
)
