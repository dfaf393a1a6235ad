package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import f2.q_2

/**
 * Both fields are required strings; empty strings are accepted.
 */
@q_2(generateAdapter = true)
data class EcDeviceButton(
    val ecButtonName: String,
    val ecButtonId: String
)
