package app.irradiance.chart

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.chart.ChartValue
import app.ui.chart.TimeAxisChartBase
import io.mirilin.dalretia.R

/**
 * Irradiance line chart of the irradiance sensor detail, beside the temperature chart: the same
 * time axis, the y range starting at 0 and following the data.
 */
class IrradianceChartView(context: Context) : TimeAxisChartBase(context) {
    public override val maxYFallback = 1000.0
    public override val minYFallback = 0.0

    init { xAxisCount = 360 * 2 + 1 }
    public override var maxTimeBetweenPoints = 1000L * 60 * 15 // 15 minutes
    public override var xTimeInterval = 1000 * 60 * 1 // 1 minute
    public override var selectedUnit = ""

    private val resolvedLineColor = ResourcesCompat.getColor(resources, R.color.daylight, null)
    override val lineColor: Int
        get() = resolvedLineColor

    override val dotColor: Int
        get() = resolvedLineColor

    init {
        mMaxY = maxYFallback
        mMinY = minYFallback
    }

    override fun onRawDataChanged(data: List<ChartValue>) {
        super.onRawDataChanged(data)

        // Empty data keeps the 0 to 1000 range; otherwise the top follows the highest value.
        mMaxY = data.maxOfOrNull { it.value }?.takeIf { it > 0.0 } ?: maxYFallback
        mMinY = minYFallback

        valueLinePaint.color = lineColor
        valueDashLinePaint.color = lineColor
    }
}
