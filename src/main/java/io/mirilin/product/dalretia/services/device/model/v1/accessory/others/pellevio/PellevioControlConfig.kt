package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import f2.q_2
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

/**
 * A list of code strings used as an EcnControlConfig. Its adapter requires the list.
 */
@q_2(generateAdapter = true)
data class PellevioControlConfig(
    val code: List<String>
) : EcnControlConfig()
