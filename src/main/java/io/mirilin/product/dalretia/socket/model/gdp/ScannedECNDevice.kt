package io.mirilin.product.dalretia.socket.model.gdp

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Represents a scanned ECN device.
 *
 * @property model The model of the ECN device.
 * @property instanceCode The instance code of the ECN device.
 * @property ip The IP address of the ECN device.
 * @property manufacturer The manufacturer of the ECN device.
 * @property manufacturerCode The manufacturer code of the ECN device.
 * @property associateId The associate ID of the ECN device.
 * @property productCode The product code of the ECN device.
 * @property productNumber The product number of the ECN device.
 * @property vendorModel The vendor-side device model of the ECN device, if any.
 */
@JsonClass(generateAdapter = false)
class ScannedECNDevice(
    val model: NDDeviceModel,
    val instanceCode: String?,
    val ip: String?,
    val manufacturer: String?,
    val manufacturerCode: String?,
    val associateId: String?,
    val productCode: String?,
    val productNumber: String?,
    val vendorModel: NDDeviceModel?
) {
    /**
     * Gets the hash code for this scanned ECN device.
     *
     * @return The hash code.
     */
    override fun hashCode(): Int {
        // Hash combines all nine fields with the factor 31, mirroring equals; a null field
        // contributes 0.
        var result = model.hashCode()
        result = 31 * result + (instanceCode?.hashCode() ?: 0)
        result = 31 * result + (ip?.hashCode() ?: 0)
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (manufacturerCode?.hashCode() ?: 0)
        result = 31 * result + (associateId?.hashCode() ?: 0)
        result = 31 * result + (productCode?.hashCode() ?: 0)
        result = 31 * result + (productNumber?.hashCode() ?: 0)
        result = 31 * result + (vendorModel?.hashCode() ?: 0)
        return result
    }

    /**
     * Checks if this scanned ECN device is equal to another object.
     *
     * @param other The object to compare with.
     * @return `true` if the objects are equal, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Identity check is only a shortcut; the field comparisons below decide equality.
        if (this === other) return true
        if (other !is ScannedECNDevice) return false

        // Equality covers every field, including both models, so devices differing only in ip or
        // vendorModel are distinct in sets and maps.
        if (model != other.model) return false
        if (instanceCode != other.instanceCode) return false
        if (ip != other.ip) return false
        if (manufacturer != other.manufacturer) return false
        if (manufacturerCode != other.manufacturerCode) return false
        if (associateId != other.associateId) return false
        if (productCode != other.productCode) return false
        if (productNumber != other.productNumber) return false
        if (vendorModel != other.vendorModel) return false

        return true
    }

    /**
     * Gets a string representation of this scanned ECN device.
     *
     * @return The string representation.
     */
    override fun toString(): String {
        // All nine fields are printed, nulls as the text null.
        return "ScannedECNDevice(model=$model, instanceCode=$instanceCode, ip=$ip, manufacturer=$manufacturer, manufacturerCode=$manufacturerCode, associateId=$associateId, productCode=$productCode, productNumber=$productNumber, vendorModel=$vendorModel)"
    }


}
