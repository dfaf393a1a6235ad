/*
 * Pairs a device's current firmware version with the latest one.
 */
package io.mirilin.product.dalretia.services.device.model.v1.ota

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class NDFirmwareInfo(
    val currentFwVersion: FirmwareVersion,
    val latestFwVersion: FirmwareVersion
)
