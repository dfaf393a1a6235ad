/*
 * BLE attributes for a beep device: a temperature scale defaulting to CELSIUS, plus optional
 * air-conditioner brand, model, remote, info text and capability set.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.Capability
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale

@JsonClass(generateAdapter = true)
class BeepAttrs(
    macAddress: String,
    val temperatureScale: TemperatureScale = TemperatureScale.CELSIUS,
    val airconBrand: String? = null,
    val airconModel: String? = null,
    val airconRemote: String? = null,

    val airconInfo: String? = null,
    /** 設備能力集  */
    val airconCapability: Capability? = null
) : BLEDeviceAttrs(macAddress) {
    /**
     * Derived, not stored: a null or "" airconBrand gives false, while "X" gives true.
     */
    val isACEnabled: Boolean
        get() = !airconBrand.isNullOrEmpty()
}
