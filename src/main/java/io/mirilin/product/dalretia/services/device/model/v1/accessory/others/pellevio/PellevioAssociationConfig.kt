package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import f2.q_2

/**
 * A list of MAC strings. Its adapter requires the list to be present and non-null.
 */
@q_2(generateAdapter = true)
data class PellevioAssociationConfig(
    val macList: List<String>
)
