/*
 * Supplies a new BatteryReportBarChart, built with the context passed to createChartView, as the
 * chart of a ChartContainer that can be inflated from an XML layout.
 */
package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.ChartContainer
import report.BatteryReportBarChart

class BatteryReportBarChartWrapper : ChartContainer {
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
        return BatteryReportBarChart(viewContext)
    }
}
