package io.mirilin.product.dalretia.socket.model.gdp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a scanned BLE device.
 *
 * @property macAddress The MAC address of the BLE device.
 * @property rssi The received signal strength indicator (RSSI) of the BLE device.
 * @property adv The advertisement data of the BLE device.
 */
@JsonClass(generateAdapter = true)
class ScannedBleDevice(
    @Json(name = "mac_address")
    val macAddress: String,
    @Json(name = "rssi")
    val rssi: Int,
    @Json(name = "adv")
    val adv: AdvData
) {
    /**
     * Represents advertisement data for a BLE device.
     *
     * @property manufactureName The manufacturer name.
     * @property completeName The complete name.
     * @property shortName The short name.
     * @property rawData The raw advertisement data.
     */
    @JsonClass(generateAdapter = true)
    class AdvData(
        @Json(name = "manufactor_name")
        val manufactureName: String?,
        @Json(name = "complete_name")
        val completeName: String?,
        @Json(name = "short_name")
        val shortName: String?,
        @Json(name = "raw_data")
        val rawData: String?
    ) {
        /**
         * Returns a string representation of the advertisement data.
         *
         * @return The string representation.
         */
        override fun toString(): String {
            // Raw advertisement data is printed in full, so log output grows with the payload
            // length.
            return "AdvData(manufactureName=$manufactureName, completeName=$completeName, shortName=$shortName, rawData=$rawData)"
        }

        /**
         * Checks if this advertisement data is equal to another object.
         *
         * @param other The other object to compare with.
         * @return `true` if the objects are equal, `false` otherwise.
         */
        override fun equals(other: Any?): Boolean {
            // Reference equality is a shortcut only; two separately parsed copies with the same
            // four fields still compare equal below.
            if (this === other) return true
            if (other !is AdvData) return false

            // Every field is compared, nulls included, so an absent name and a null name count as
            // the same value.
            if (manufactureName != other.manufactureName) return false
            if (completeName != other.completeName) return false
            if (shortName != other.shortName) return false
            if (rawData != other.rawData) return false

            return true
        }

        /**
         * Returns the hash code of this advertisement data.
         *
         * @return The hash code.
         */
        override fun hashCode(): Int {
            // A null field contributes 0, matching equals, which treats two nulls as equal; all
            // four fields feed the hash as equals requires.
            var result = manufactureName?.hashCode() ?: 0
            result = 31 * result + (completeName?.hashCode() ?: 0)
            result = 31 * result + (shortName?.hashCode() ?: 0)
            result = 31 * result + (rawData?.hashCode() ?: 0)
            return result
        }
    }
    /**
     * Checks if this scanned BLE device is equal to another object.
     *
     * @param other The other object to compare with.
     * @return `true` if the objects are equal, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScannedBleDevice) return false

        // Equality includes rssi, so the same device seen twice with different signal strength
        // gives two unequal values, and a set keeps both.
        if (macAddress != other.macAddress) return false
        if (rssi != other.rssi) return false
        if (adv != other.adv) return false

        return true
    }

    /**
     * Returns the hash code of this scanned BLE device.
     *
     * @return The hash code.
     */
    override fun hashCode(): Int {
        // The hash mixes exactly the fields equals compares, so equal devices always hash alike;
        // rssi is added as its int value.
        var result = macAddress.hashCode()
        result = 31 * result + rssi
        result = 31 * result + adv.hashCode()
        return result
    }

    /**
     * Returns a string representation of the scanned BLE device.
     *
     * @return The string representation.
     */
    override fun toString(): String {
        return "ScannedBleDevice(macAddress=$macAddress, rssi=$rssi, adv=$adv)"
    }
}
