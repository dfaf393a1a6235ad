/*
 * Wraps an HVSMDemandBarChart in a ChartContainer, built from the context given to
 * createChartView, with a constructor that XML layout inflation can call.
 */
package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.ChartContainer
import hvsmdemand.HVSMDemandBarChart

class HVSMDemandBarChartWrapper : ChartContainer {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createChartView(context: Context): AbstractChartView {
        return HVSMDemandBarChart(context)
    }
}
