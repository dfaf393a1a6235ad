package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet

import app.chart.AbstractChartView
import app.chart.ChartContainer
import ui.smartmeter.ScaleTimeChart

/**
 * Wrapper class for the InstantPowerChart. It extends from the `ChartContainer` class.
 */
open class InstantPowerChartWrapper(context: Context, attrs: AttributeSet?) : ChartContainer(context, attrs) {

    /**
     * Overridden method to create a new instance of the `InstantPowerChart` class.
     * @param context The context in which to create the view.
     */
    final override fun createChartView(context: Context): AbstractChartView {
        // The override is final, so subclasses of this open wrapper keep hosting an
        // InstantPowerChart and cannot swap the chart type.
        return ScaleTimeChart(context)
    }
}
