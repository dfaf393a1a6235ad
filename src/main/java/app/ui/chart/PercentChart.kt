/*
 * Time-axis chart for percentages whose y-range stays 0 to 100: init sets it from the fallbacks,
 * and every data change sets it again after the base class has processed the data.
 */
package app.ui.chart

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.chart.ChartValue
import io.mirilin.dalretia.R

class PercentChart(context: Context): TimeAxisChartBase(context) {
    public override val maxYFallback = 100.0
    public override val minYFallback: Double
        get() = 0.0

    init { xAxisCount = 360 * 2 + 1 }
    public override var maxTimeBetweenPoints = 1000L * 60 * 15 // 15 minutes
    public override var xTimeInterval = 1000 * 60 * 1 // 1 minute
    public override var selectedUnit = ""

    private val resolvedLineColor = ResourcesCompat.getColor(resources, R.color.msi_blue, null)
    override val lineColor: Int
        get() = resolvedLineColor

    private val resolvedDotColor = ResourcesCompat.getColor(resources, R.color.msi_blue_10, null)
    override val dotColor: Int
        get() = resolvedDotColor

    init {
        mMaxY = maxYFallback
        mMinY = minYFallback
    }

    override fun onRawDataChanged(data: List<ChartValue>) {
        super.onRawDataChanged(data)

        // These fixed bounds are assigned after super, so they replace whatever the base call left
        // in mMaxY and mMinY.
        mMaxY = 100.0
        mMinY = 0.0

        // Paints are recoloured on each data change from the colour resolved once at construction.
        valueLinePaint.color = lineColor
        valueDashLinePaint.color = lineColor
    }
}
