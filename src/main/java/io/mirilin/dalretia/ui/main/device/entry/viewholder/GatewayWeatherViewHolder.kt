package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.util.Locale
import app.time.TimeFormatter

/**
 * The GatewayWeatherViewHolder is responsible for handling the weather part of a GatewayInfo.
 * It binds the weather data to the view and updates the time view.
 * This class extends EntryViewHolder.
 *
 * @property weatherContainer The container view for the weather information.
 * @property timeView The text view that displays the time of the weather information.
 *
 * @see bindItem
 * @see bindDeviceInfo
 * @see bindDashboard
 * @see bindWeather
 */
class GatewayWeatherViewHolder(cardView: DeviceCardView) : EntryViewHolder(cardView) {
    override fun getVisibleIds(state: io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State): List<Int>? {
        return null
    }

    /**
     * Returning null keeps visibility control in the base card for all states.
     */
    init {
        // The lazy value is created but never read.
        lazy { cardView.context }
    }

    private val weatherContainer: ViewGroup = cardView.findViewById(R.id.weatherLayout)
    private val timeView: TextView = cardView.findViewById(R.id.weatherTime)

    override fun bindItem(item: ListItem?) {
        item as GatewayInfo?
        super.bindDeviceInfo(item)
        if (item != null) {
            bindWeather(item)
        }
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        info as GatewayInfo?
        super.bindDeviceInfo(info)
        if (info != null) {
            bindWeather(info)
        }
    }

    override fun bindDashboard(info: DeviceInfo) {
        info as GatewayInfo
        bindWeather(info)
    }

    private fun bindWeather(data: GatewayInfo) {
        // The weather is read twice; the time text is set from the first read even when the second
        // leads to hiding the container.
        val weatherInfo = data.weather

        val dateText = weatherInfo?.let {
            TimeFormatter.format(
                it.time,
                "yyyy/MM/dd HH:mm", Locale.getDefault())
        } ?: "_ _"
        timeView.text = dateText

        val info = data.weather
        val containerView = weatherContainer
        if (info == null) {
            // The container is hidden and its fields keep whatever text a previous bind left.
            containerView.visibility = View.GONE
            return
        }

        // Local helper so lookups are scoped to the weather container instead of the whole card.
        fun <T : View> findViewById(id: Int) = containerView.findViewById<T>(id)

        with(weatherContainer.findViewById<TextView>(R.id.temp)) {
            text = info.temperature ?: "_ _"
        }

        with(weatherContainer.findViewById<TextView>(R.id.temperature_unit)) {
            // The unit is always Celsius, whatever scale the temperature value came in.
            text = TemperatureScale.CELSIUS.sign
        }

        with(findViewById<TextView>(R.id.humidity)) {
            text = info.humidity ?: "_ _"
        }
        with(findViewById<TextView>(R.id.humidity_unit)) {
            text = "%"
        }
        val quantityText = "_ _"
        with(findViewById<TextView>(R.id.quantity)) {
            text = info.illumination ?: quantityText
            // Illumination and its unit are forced visible on every bind, even when the value is
            // the placeholder.
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.quantity_unit)) {
            text = "W/㎡"
            visibility = View.VISIBLE
        }
        containerView.visibility = View.VISIBLE
    }
}
