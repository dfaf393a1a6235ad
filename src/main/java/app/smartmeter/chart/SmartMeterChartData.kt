/*
 * Adapts a smart-meter reading to ChartValue, exposing only dataTime and dataValue; positive and
 * negative remain extra fields.
 */
package app.smartmeter.chart

import app.chart.ChartValue

data class SmartMeterChartData(
    val dataTime: Long,
    val dataValue: Double,
    val positive: Double?,
    val negative: Double?
): ChartValue {

    override fun getValue(): Double =
        dataValue
    override fun getTimestamp(): Long =
        dataTime
}
