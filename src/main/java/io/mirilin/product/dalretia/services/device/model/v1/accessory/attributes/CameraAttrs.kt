package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CameraAttrs(
    val cameraId: String = "",
    val linkwithDeviceUuid: String = "",
) : DeviceAttrs {
    /**
     * The comparison is by exact class, not by `is`, so an instance of any subclass never equals a
     * CameraAttrs. hashCode is overridden alongside this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CameraAttrs::class.java) return false

        other as CameraAttrs

        if (cameraId != other.cameraId) return false
        if (linkwithDeviceUuid != other.linkwithDeviceUuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cameraId.hashCode()
        result = 31 * result + linkwithDeviceUuid.hashCode()
        return result
    }
}
