/*
 * Open configuration type with no properties; its JSON form is an empty object.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class EcnControlConfig
