/*
 * Battery reading offered to charts as a point made of its primary value and timestamp; the
 * secondary value and units ride along.
 */
package app.battery

import app.chart.ChartValue

data class BatteryChartData(
    val primary: Double,
    val primaryUnit: String,
    var secondary: Double?,
    var secondaryUnit: String?,
    val ts: Long
) : ChartValue {
    override fun getValue(): Double = primary
    override fun getTimestamp(): Long = ts
}
