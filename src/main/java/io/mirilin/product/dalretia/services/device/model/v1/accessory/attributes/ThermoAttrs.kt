/*
 * BLE device attributes that add a temperature scale, which defaults to Celsius when the scale is
 * omitted.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale

@JsonClass(generateAdapter = true)
class ThermoAttrs(
        macAddress: String,
        val temperatureScale: TemperatureScale = TemperatureScale.CELSIUS
) : BLEDeviceAttrs(macAddress)
