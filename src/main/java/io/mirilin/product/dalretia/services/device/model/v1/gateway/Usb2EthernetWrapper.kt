/*
 * Wraps the list of USB port entries found under the JSON key usbEth.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Usb2EthernetWrapper (
    @Json(name = "usbEth") val usbEth: List<Usb2Ethernet>
)
