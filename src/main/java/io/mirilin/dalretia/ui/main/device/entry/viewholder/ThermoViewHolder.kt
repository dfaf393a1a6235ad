/*
 * Card view holder for thermometer accessories. Both binding paths run the base class's
 * bindDeviceInfo and then updateReadings, while dashboard refreshes call updateReadings directly.
 * updateReadings shows the temperature in the accessory's chosen scale, along with humidity and
 * battery level from the latest dashboard info. When no info exists it shows dashes instead.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.TextView

import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import app.grid.ListItem
import parsing.NumberParser

class ThermoViewHolder(
    view: DeviceCardView
) : DeviceViewHolder(view) {
    val temperatureText: TextView = view.findViewById(R.id.temperature_text)
    val unitText: TextView = view.findViewById(R.id.unit_text)
    val humidityText: TextView = view.findViewById(R.id.humidity_text)

    /**
     * A null item still reaches the base binding, but the readings are left as they were.
     */
    override fun bindItem(d: ListItem?) {
        (d as AccessoryInfo?).let {
            super.bindDeviceInfo(it)
            if (it != null) {
                updateReadings(it)
            }
        }
    }

    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? = null

    override fun bindDeviceInfo(info: DeviceInfo?) {
        (info as AccessoryInfo?).let {
            super.bindDeviceInfo(it)
            if (it != null) {
                updateReadings(it)
            }
        }
    }

    override fun bindDashboard(info: DeviceInfo) =
        updateReadings(info as AccessoryInfo)

    fun updateReadings(data: AccessoryInfo) {
        // Without ThermoAttrs, or with no scale set in them, the temperature is shown in Celsius.
        val ts: TemperatureScale = (data.getAttributes<ThermoAttrs>())?.temperatureScale
            ?: TemperatureScale.CELSIUS

        unitText.setText(ts.sign)

        val info = (data.getLatestDashboardInfo<NDThermoDashboardInfo>())
            ?.info

        val cardView: DeviceCardView = this.cardView
        if (info == null) {
            temperatureText.text = "--"
            humidityText.text = "--"

            // Clearing the battery level here keeps a stale value from staying visible when the
            // readings disappear.
            cardView.leftBatteryPower = null

            return
        }

        // Only Fahrenheit converts the value, so the stored temperature text is treated as
        // Celsius. For example, "20" is shown as the result of celsiusToFahrenheit(20.0). Every
        // other scale formats the raw text unchanged.
        temperatureText.text = when (ts) {
            TemperatureScale.FAHRENHEIT -> com.google.common.reflect.MergedHelpers.formatNumberOrDash(
                info.temperature?.let { NumberParser.parseDouble(it) }?.let { com.google.common.reflect.MergedHelpers.celsiusToFahrenheit(it) },
                1
            )
            else -> com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(info.temperature, 1, null, null)
        }

        humidityText.text = com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(info.humidity, 1, null, null)

        // A missing battery field sets leftBatteryPower to null. Otherwise the text is parsed
        // through parseIntOrDefault.
        cardView.leftBatteryPower = (
            info.battery?.let {
                NumberParser.parseIntOrDefault(0, it)
            }
        )
    }
}
