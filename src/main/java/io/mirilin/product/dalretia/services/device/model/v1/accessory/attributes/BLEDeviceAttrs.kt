/*
 * Open attribute class for devices identified by a MAC address.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BLEDeviceAttrs(
    val macAddress: String
) : DeviceAttrs
