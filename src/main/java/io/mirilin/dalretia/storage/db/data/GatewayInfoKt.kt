/*
 * Adds two capability checks on a stored GatewayInfo and a mapper that builds that entity from a
 * service NDGateway. The JvmName keeps the Java-facing class name fixed at GatewayInfoKt.
 */
@file:JvmName("GatewayInfoKt")

package io.mirilin.dalretia.storage.db.data

import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Rj45Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Rj45EthernetWrapper
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2EthernetWrapper

/**
 * True only when firmwareSku contains "Athena" or "Edge" as a case-sensitive substring. For
 * example, "Edge-X" gives true, "edge" gives false, and a null SKU gives false.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun GatewayInfo.isWPSAvailable() =
    firmwareSku?.contains("Athena") == true || firmwareSku?.contains("Edge") == true

/**
 * All three of latitude, longitude and postalCode must be non-null and non-empty; city and
 * locationKey are not checked. Latitude "1.2" with an empty longitude gives false.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun GatewayInfo.isLocationAvailable() =
    !latitude.isNullOrEmpty() && !longitude.isNullOrEmpty() && !postalCode.isNullOrEmpty()

/**
 * The network column takes cellular when it is non-null, and wifiSsid otherwise. Null ethernet
 * lists are replaced with empty ones before passing through the wrappers. otaStatus and order are
 * not passed, so they keep their defaults.
 */
fun NDGateway.toGatewayInfo(fetchTime: Long) =
    GatewayInfo(
        uuid = uuid,
        name = name,
        model = model,
        onlineStatus = onlineStatus,
        profileId = profileId,
        pid = pid,
        network = cellular ?: wifiSsid,
        firmwareVersion = firmwareVersion,
        firmwareSku = firmwareSku,
        postalCode = postalCode,
        locationKey = locationKey,
        city = city,
        isApModeEnabled = isApModeEnabled,
        apModePassword = apModePassword,
        rssi = rssi,
        activeNetwork = activeNetwork,
        networkPriority = networkPriority,
        networkPriorities = networkPriorities,
        latitude = latitude,
        longitude = longitude,
        isApModeModifying = isApModeModifying,
        isWifiModifying = isWifiModifying,
        fetchTime = fetchTime,
        weather = weather,
        usbEth = Usb2EthernetWrapper(usbEth ?: emptyList<Usb2Ethernet>()).usbEth,
        rj45Eth = Rj45EthernetWrapper(rj45Eth ?: emptyList<Rj45Ethernet>()).rj45Eth,
        ethernet = ethernet
    )
