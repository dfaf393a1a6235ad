package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

/**
 * A list of code strings used as an EcnControlConfig. Its adapter requires the list.
 */
@JsonClass(generateAdapter = true)
data class PellevioControlConfig(
    val code: List<String>
) : EcnControlConfig()
