/*
 * Supplies a PercentChart as the chart view for the ChartContainer base, by overriding its
 * createChartView factory with the given context.
 */
package io.mirilin.dalretia.ui.component.chart

import android.content.Context
import android.util.AttributeSet
import app.chart.AbstractChartView
import app.chart.ChartContainer
import app.ui.chart.PercentChart

/**
 * 습도 차트 Wrapper
 */
class ThermoHumidityLineChartWrapper(context: Context, attrs: AttributeSet?) 
    : ChartContainer(context, attrs) {
        
    override fun createChartView(context: Context): AbstractChartView {
        return PercentChart(context)
    }
}
