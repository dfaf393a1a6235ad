/*
 * Declares MotionAttrs as a BLEDeviceAttrs built from a single macAddress.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MotionAttrs(
    macAddress: String,
) : BLEDeviceAttrs(macAddress = macAddress)
