/*
 * Supplies a SolarPowerBarChart as the chart of a ChartContainer, building it from the context
 * handed to createChartView, with a constructor suited to XML inflation.
 */
package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.ChartContainer
import solar.SolarPowerBarChart

class SolarPowerBarChartWrapper : ChartContainer {
    constructor(
        context: Context,
        attrs: AttributeSet?
   ) : super(
       context,
       attrs
    )

    override fun createChartView(
        context: Context
    ): AbstractChartView {
        return SolarPowerBarChart(context)
    }
}
