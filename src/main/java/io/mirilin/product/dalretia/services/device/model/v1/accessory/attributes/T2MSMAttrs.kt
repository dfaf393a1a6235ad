/*
 * Holds a single required meter identifier as DeviceAttrs, without defaults.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class T2MSMAttrs(
    val meterId: String,
) : DeviceAttrs
