/*
 * Time-axis chart for temperatures whose y-range is refitted to the data after every update;
 * construction starts it at the -10 to 50 fallbacks.
 */
package app.ui.chart

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.chart.ChartValue
import util.roundToDigits
import io.mirilin.dalretia.R
import java.math.RoundingMode

/**
 * Temperature chart UI
 */
class TemperatureChart(context: Context) : TimeAxisChartBase(context) {
    public override val maxYFallback = 50.0
    public override val minYFallback = -10.0

    init { xAxisCount = 360 * 2 + 1 }
    public override var maxTimeBetweenPoints = 1000L * 60 * 15 // 15 minutes
    public override var xTimeInterval = 1000 * 60 * 1 // 1 minute
    public override var selectedUnit = ""

    private val resolvedLineColor = ResourcesCompat.getColor(resources, R.color.msi_red, null)
    override val lineColor: Int
        get() = resolvedLineColor

    private val resolvedDotColor = ResourcesCompat.getColor(resources, R.color.msi_red_10, null)
    override val dotColor: Int
        get() = resolvedDotColor

    var maxValue = maxYFallback
    var minValue = minYFallback

    fun setCelsius(celsius: Boolean) {
        // No-op.
    }

    init {
        mMaxY = maxYFallback
        mMinY = minYFallback
    }

    override fun onRawDataChanged(data: List<ChartValue>) {
        super.onRawDataChanged(data)

        // The max rounds up and the min rounds down to whole numbers, so 21.3 to 24.6 becomes 21
        // to 25; empty data falls back to 50 and -10, which then pad to 53 and -13.
        val maxValue = data.map { it.value.roundToDigits(0, RoundingMode.CEILING) }.maxOrNull() ?: maxYFallback
        val minValue = data.map { it.value.roundToDigits(0, RoundingMode.FLOOR) }.minOrNull() ?: minYFallback

        // Give chart 5% padding above and below.
        val overflow = (maxValue - minValue) * 0.05
        // For 21 to 25 the padding is 0.2, giving 20.8 to 25.2; equal values give zero span and no
        // padding.
        val upper = maxValue + overflow
        val lower = minValue - overflow

        mMaxY = upper
        mMinY = lower

        valueLinePaint.color = lineColor
        valueDashLinePaint.color = lineColor
    }
}
