package io.mirilin.product.dalretia.services.device.model.v1.gateway

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Extra configuration for LAN/USB LAN connection
 * @property mode DHCP mode
 * @property ip Ip address
 * @property subnet Subnet mask
 * @property broadcast Broadcast address
 * @property router Router address
 * @property dns DNS address
 * @property leaseTime Lease time
 * @property ipRange Ip address range
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class EthernetConfig(
    val mode: NDGateway.DHCPMode? = null,
    val ip: String? = null,
    val subnet: String? = null,
    val broadcast: String? = null,
    val router: String? = null,
    val dns: String? = null,
    val leaseTime: Long? = null,
    val ipRange: String? = null
) : Parcelable
