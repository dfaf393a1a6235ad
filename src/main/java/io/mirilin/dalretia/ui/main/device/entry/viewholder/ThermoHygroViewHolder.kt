/*
 * Shows a temperature and humidity card for an accessory whose latest dashboard info is of the
 * RatocBTTHM1 type. A full bind casts the item to AccessoryInfo, runs the base binding, and then
 * fills the readings. A dashboard update refreshes only the readings.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.TextView
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.ratoc.RatocBTTHM1DashboardInfo
import parsing.NumberParser

/**
 * Temperature and Humidity. Refer to RatocBTTHM1DashboardInfo
 */
class ThermoHygroViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {
    override fun getVisibleIds(state: io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State): List<Int>? {
        return null
    }

    private val temperatureView: TextView = cardView.findViewById(R.id.epower_temp)

    init {
        // The unit view is looked up but not kept.
        cardView.findViewById<TextView>(R.id.temperature_unit)
    }

    private val humidityView: TextView = cardView.findViewById(R.id.epower_hum)

    /**
     * The cast throws for an item of any other type. A null item still reaches the base binding,
     * but the readings keep their previous text.
     */
    override fun bindItem(item: ListItem?) {
        item as AccessoryInfo?
        super.bindDeviceInfo(item)
        if (item != null) {
            showDashboard(item)
        }
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        info as AccessoryInfo?
        super.bindDeviceInfo(info)
        if (info != null) {
            showDashboard(info)
        }
    }

    /**
     * Unlike the full binds, this one skips the base binding and rejects null.
     */
    override fun bindDashboard(info: DeviceInfo) {
        info as AccessoryInfo
        showDashboard(info)
    }

    private fun showDashboard(data: AccessoryInfo) {
        val dashboard = data.getLatestDashboardInfo<RatocBTTHM1DashboardInfo>()
        val body = dashboard?.info
        // Running inside with(cardView) lets leftBatteryPower resolve to the card's property.
        with(cardView) {
            if (body == null) {
                temperatureView.text = "--"
                humidityView.text = "--"
                // Cleared together with the dashes, so a rebound card shows no battery value left
                // from earlier data.
                leftBatteryPower = null
                return
            }
            temperatureView.text = com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(body.temperature, 1, null, null)
            humidityView.text = com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(body.humidity, 1, null, null)
            // Stays null when the dashboard reports no battery; otherwise it is parsed, with 0
            // passed as the default.
            leftBatteryPower = body.battery?.let { NumberParser.parseIntOrDefault(0, it) }
        }

    }
}
