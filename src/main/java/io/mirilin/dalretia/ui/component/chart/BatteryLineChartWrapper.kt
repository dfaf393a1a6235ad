/*
 * Supplies an app.chart2 TimeSeriesChart as the chart view of a ChartContainer, with the context
 * and attribute constructor so the wrapper can be inflated from XML.
 */
package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.ChartContainer
import app.chart2.TimeSeriesChart

class BatteryLineChartWrapper : ChartContainer {
    constructor(
        context: Context,
        attrs: AttributeSet?
   ) : super(
       context,
       attrs
    )
    override fun createChartView(
        viewContext: Context
    ): AbstractChartView {
        return TimeSeriesChart(viewContext)
    }
}
