package io.mirilin.product.dalretia.services.device.model.v1.gateway

import f2.q_2

/**
 * Class for ethernet configuration
 * @property eth0 Config for LAN connection
 * @property usbeth0 Config for USB LAN connection
 * @property usbeth1 Config for USB LAN connection
 */
@q_2(generateAdapter = true)
data class Ethernet(
    val eth0: EthernetConfig?,
    val usbeth0: EthernetConfig?,
    val usbeth1: EthernetConfig?
)
