/*
 * Supplies a ScaleTimeChart, the same chart class the battery instant power wrapper uses, as the
 * chart of a ChartContainer that can be inflated from XML.
 */
package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.ChartContainer
import ui.smartmeter.ScaleTimeChart

class InstantFuelCellPowerChartWrapper : ChartContainer {
    constructor(
        context: Context,
        attrs: AttributeSet?
   ) : super(
       context,
       attrs
    )

    override fun createChartView(
        chartContext: Context
    ): AbstractChartView {
        return ScaleTimeChart(chartContext)
    }
}
