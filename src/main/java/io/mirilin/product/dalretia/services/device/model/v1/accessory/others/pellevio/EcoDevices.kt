package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import f2.q_2

/**
 * An empty list is valid; a missing or null list is not.
 */
@q_2(generateAdapter = true)
data class EcoDevices(
    val ecDevices: List<EcDevice>
)
