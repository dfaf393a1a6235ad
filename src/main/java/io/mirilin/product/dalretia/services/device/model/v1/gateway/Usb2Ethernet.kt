/*
 * Holds one USB port entry: an integer index and three required strings, mapped to JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Usb2Ethernet (
    val usbIndex: Int,
    val ipAddr: String,
    val macAddr: String,
    val mask: String
)
