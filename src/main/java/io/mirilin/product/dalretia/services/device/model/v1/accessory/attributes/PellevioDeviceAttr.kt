/*
 * Holds an optional brand and model number, both nullable, as DeviceAttrs.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PellevioDeviceAttr(
    val brand: String?,
    val modelNumber: String?,
) : DeviceAttrs
