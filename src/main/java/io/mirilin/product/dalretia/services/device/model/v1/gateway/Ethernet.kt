package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

/**
 * Class for ethernet configuration
 * @property eth0 Config for LAN connection
 * @property usbeth0 Config for USB LAN connection
 * @property usbeth1 Config for USB LAN connection
 */
@JsonClass(generateAdapter = true)
data class Ethernet(
    val eth0: EthernetConfig?,
    val usbeth0: EthernetConfig?,
    val usbeth1: EthernetConfig?
)
