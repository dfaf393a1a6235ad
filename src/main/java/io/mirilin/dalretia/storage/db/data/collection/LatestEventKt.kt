/*
 * Extension functions turning a LatestEvent into display text: each fills a format string resource
 * with the accessory's name, or "Unknown" when no accessory was joined, plus the event's value
 * parsed for its kind. hasDetailPage decides which events offer a detail screen. The functions
 * share no state and may be called in any order.
 */
@file:JvmName("LatestEventKt")

package io.mirilin.dalretia.storage.db.data.collection

import util.TemperatureUtil
import android.content.Context
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import parsing.NumberParser

/**
 * True for exactly four scopes; any other scope value yields false.
 */
fun LatestEvent.hasDetailPage(): Boolean {
    return event.scope == NDDeviceScope.MOTION ||
            event.scope == NDDeviceScope.HUMIDITY ||
            event.scope == NDDeviceScope.TEMPERATURE ||
            event.scope == NDDeviceScope.CAMERA
}

fun LatestEvent.parsingClickString(context: Context): String {
    return String.format(
        context.getString(R.string.accessory_event_click_text),
        this.accessory?.name ?: "Unknown"
    )
}

fun LatestEvent.parsingCameraString(context: Context): String {
    // Only a value equal to "true" ignoring case reports true; null or any other text, such as
    // "1", reports "false".
    return String.format(
        context.getString(R.string.accessory_event_camera_text),
        this.accessory?.name ?: "Unknown",
        (this.event.value?.equals("true", ignoreCase = true) ?: false).toString()
    )
}

fun LatestEvent.parsingMotionDetectedString(context: Context): String {
    return String.format(
        context.getString(R.string.accessory_event_motion_detected_text),
        this.accessory?.name ?: "Unknown"
    )
}

fun LatestEvent.parsingPixiHumidityString(context: Context): String {
    // A null value skips parsing and rounding, so the text shows "NaN"; the parsed float is
    // rounded with 1 as the decimal-places argument.
    val humidityVal = event.value?.let { NumberParser.parseFloat(it) }?.let { com.google.common.reflect.MergedHelpers.roundHalfUp(it.toDouble(), 1) }
    return String.format(
        context.getString(R.string.accessory_event_humidity_text),
        this.accessory?.name ?: "Unknown",
        humidityVal?.toString() ?: "NaN"
    )
}

fun LatestEvent.parsingBatteryString(context: Context): String {
    // 0 is supplied as the default to parseIntOrDefault, unlike the NaN fallback of the
    // float-based texts.
    return String.format(
        context.getString(R.string.accessory_event_battery_text),
        this.accessory?.name ?: "Unknown",
        NumberParser.parseIntOrDefault(0, this.event.value).toString()
    )
}

fun LatestEvent.parsingPixiTemperatureString(context: Context): String {
    // Scale comes from the accessory's thermo attributes; a missing accessory, missing attributes
    // or a missing scale all fall back to Celsius.
    val temperatureScale = (this.accessory?.getAttributes<ThermoAttrs>())?.temperatureScale
        ?: TemperatureScale.CELSIUS
    // Both branches treat the stored value as Celsius; only the displayed number and sign change
    // with the scale.
    if (temperatureScale == TemperatureScale.CELSIUS) {
        val celsiusVal = event.value?.let { NumberParser.parseFloat(it) }?.let { com.google.common.reflect.MergedHelpers.roundHalfUp(it.toDouble(), 1) }
        return String.format(
            context.getString(R.string.accessory_event_temperature_text),
            this.accessory?.name ?: "Unknown",
            celsiusVal?.toString() ?: "NaN",
            TemperatureScale.CELSIUS.sign
        )
    } else {
        // Unlike the Celsius branch, this converts to Fahrenheit (one decimal) before rounding; both
        // branches print "NaN" for a missing value.
        val fahrenheitVal = event.value?.let { NumberParser.parseFloat(it) }
            ?.let { com.google.common.reflect.MergedHelpers.roundHalfUp(TemperatureUtil.celsiusToFahrenheit(it, 1).toDouble(), 1) }
        return String.format(
            context.getString(R.string.accessory_event_temperature_text),
            this.accessory?.name ?: "Unknown",
            fahrenheitVal?.toString() ?: "NaN",
            TemperatureScale.FAHRENHEIT.sign
        )
    }
}
