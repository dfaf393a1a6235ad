/*
 * Holds the macList strings, read and written through a generated Moshi adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PellevioAssociationConfig(
    val macList: List<String>
)
