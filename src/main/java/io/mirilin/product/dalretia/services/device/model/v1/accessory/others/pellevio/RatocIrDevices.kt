/*
 * Wraps the list of IR controllers found under the JSON key irDevices.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatocIrDevices(
  val irDevices: List<RatocIRController>,
)
