/*
 * Describes a set of gateway settings. Every one is optional and defaults to null, and name is
 * passed up to NDDeviceConfig. Moshi reads and writes it through the generated
 * NDGatewayUpdateConfigJsonAdapter, which sets only the properties found in the JSON and leaves
 * the rest at their null defaults. This is not a data class, so equals and hashCode are written
 * out by hand and must stay in step. A property added to one needs the same treatment in the
 * other, or two equal objects could hash differently.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDDeviceConfig

@JsonClass(generateAdapter = true)
class NDGatewayUpdateConfig(
    name: String? = null,
    val wifiSsid: String? = null,
    val wifiPassword: String? = null,
    val isApModeEnabled: Boolean? = null,
    val apModePassword: String? = null,
    val postalCode: String? = null,
    val locationKey: String? = null,
    val city: String? = null,
    val networkPriority: NDGateway.NetworkPriority?= null,
    val isWifiConnected: Boolean? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val countryCode: String? = null
): NDDeviceConfig(name) {

    /**
     * Equality skips name and isWifiConnected, so two configs differing only in those compare
     * equal. hashCode uses the same fields as this equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class, even when every compared field matches.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as NDGatewayUpdateConfig

        if (wifiSsid != other.wifiSsid) return false
        if (wifiPassword != other.wifiPassword) return false
        if (isApModeEnabled != other.isApModeEnabled) return false
        if (apModePassword != other.apModePassword) return false
        if (postalCode != other.postalCode) return false
        if (locationKey != other.locationKey) return false
        if (city != other.city) return false
        if (networkPriority != other.networkPriority) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the eleven fields that equals compares, using the usual multiplier of 31 and
        // counting a null as 0. With only wifiSsid set, the result is wifiSsid.hashCode() times 31
        // to the tenth power, wrapping on Int overflow.
        var result = wifiSsid?.hashCode() ?: 0
        result = 31 * result + (wifiPassword?.hashCode() ?: 0)
        result = 31 * result + (isApModeEnabled?.hashCode() ?: 0)
        result = 31 * result + (apModePassword?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (locationKey?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (networkPriority?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }
}
