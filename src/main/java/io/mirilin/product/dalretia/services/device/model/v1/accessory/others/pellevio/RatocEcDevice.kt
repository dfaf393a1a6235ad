/*
 * Describes one entry with a required name and optional ecModel and ecBrand strings.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatocEcDevice constructor(val name: String, val ecModel: String?, val ecBrand: String?)
