/*
 * Pairs a button's name with its id, both required strings.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EcDeviceButton(
    val ecButtonName: String,
    val ecButtonId: String
)
