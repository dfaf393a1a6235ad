package io.mirilin.product.dalretia.socket.model.gdp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a Wi-Fi access point.
 *
 * @property ssid The SSID of the access point.
 * @property rssi The received signal strength indicator (RSSI) of the access point.
 * @property wifiSecurity The Wi-Fi security mode of the access point.
 */
@JsonClass(generateAdapter = true)
class WiFiAccessPoint(
    @Json(name = "ssid")
    val ssid: String,
    @Json(name = "rssi")
    val rssi: Int,
    @Json(name = "wifi_security")
    val wifiSecurity: String
) {
    /**
     * Returns a string representation of the Wi-Fi access point.
     *
     * @return The string representation.
     */
    override fun toString(): String {
        return "WiFiAccessPoint(ssid=$ssid, rssi=$rssi, wifiSecurity=$wifiSecurity)"
    }

    /**
     * Checks if this Wi-Fi access point is equal to another object.
     *
     * @param other The other object to compare with.
     * @return `true` if the objects are equal, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WiFiAccessPoint) return false

        // Equality includes rssi, so two scans of one access point with different signal strength
        // are unequal.
        if (ssid != other.ssid) return false
        if (rssi != other.rssi) return false
        if (wifiSecurity != other.wifiSecurity) return false

        return true
    }

    /**
     * Returns the hash code of this Wi-Fi access point.
     *
     * @return The hash code.
     */
    override fun hashCode(): Int {
        // Same three fields as equals, so equal access points always share a hash.
        var result = ssid.hashCode()
        result = 31 * result + rssi
        result = 31 * result + wifiSecurity.hashCode()
        return result
    }
}
