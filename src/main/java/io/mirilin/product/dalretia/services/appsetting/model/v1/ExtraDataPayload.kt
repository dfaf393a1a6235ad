/*
 * Holds per-device extra attributes and looks one up by device uuid and key. It falls back to a
 * new attribute holding the default value when the device or key is absent.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraDataPayload(val data: List<SingleDeviceExtraAttribute>? = null) {
    companion object {
        fun getAttribute(payload: ExtraDataPayload?, uuid: String, key: String, defaultValue: String): ExtraAttribute {
            val data = payload?.data?.firstOrNull { it.deviceUuid == uuid }
            return SingleDeviceExtraAttribute.getAttribute(data, key, defaultValue)
        }
    }
}
