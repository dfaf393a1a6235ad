/*
 * Supplies a chart2 ChartView as the chart of a ChartContainer; the two-argument constructor
 * passes the context and XML attributes straight to the container.
 */
package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.ChartContainer
import chart2.ChartView

class FuelCellBarChartWrapper : ChartContainer {
    constructor(
        viewContext: Context,
        attrs: AttributeSet?
   ) : super(
       viewContext,
       attrs
    )

    override fun createChartView(
        viewContext: Context
    ): AbstractChartView {
        return ChartView(viewContext)
    }
}
