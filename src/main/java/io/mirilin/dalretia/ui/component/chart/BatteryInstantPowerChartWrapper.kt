/*
 * Supplies a ScaleTimeChart as the chart view of a ChartContainer; the context and attribute
 * constructor lets the wrapper be declared in an XML layout.
 */
package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.ChartContainer
import ui.smartmeter.ScaleTimeChart

class BatteryInstantPowerChartWrapper : ChartContainer {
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
        return ScaleTimeChart(viewContext)
    }
}
