/*
 * Places an EvStatusChartView from the device detail screens into a ChartContainer, creating it
 * with the context handed to createChartView; the context and attribute constructor lets layouts
 * inflate it.
 */
package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.ChartContainer
import io.mirilin.dalretia.ui.main.device.detail.selrero.view.EvStatusChartView

class EVBarChartWrapper : ChartContainer {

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
        return EvStatusChartView(viewContext)
    }
}
