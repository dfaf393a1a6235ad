/*
 * Holds one device's uuid and optional attributes. It returns the first attribute matching a key,
 * or a new default-valued attribute when none is found.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleDeviceExtraAttribute(
    val deviceUuid: String,
    val attributes: List<ExtraAttribute>? = null
) {
    companion object {
        fun getAttribute(device: SingleDeviceExtraAttribute?, key: String, defaultValue: String)
            = device?.attributes?.find { it.attribute == key } ?: ExtraAttribute(key, defaultValue)
    }
}
