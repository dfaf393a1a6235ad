package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.TwoWayBarChartView
import app.chart.ChartContainer

class PowerConsumptionChartWrapper : ChartContainer {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createChartView(context: Context): AbstractChartView {
        // The generic TwoWayBarChartView is used here directly, with no chart subclass of its own.
        return TwoWayBarChartView(context)
    }
}
