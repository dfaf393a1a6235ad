/*
 * Adapts one chart point to ChartValue: ts is the timestamp, value the reading, with optional
 * gateway weather alongside.
 */
package app.solar

import app.chart.ChartValue
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeathers

data class SolarPowerChartData(
    private val value: Double,
    val weather: GatewayWeathers.GatewayWeather?,
    val ts: Long
) :  ChartValue {
    override fun getTimestamp(): Long = ts
    override fun getValue(): Double = value
}
