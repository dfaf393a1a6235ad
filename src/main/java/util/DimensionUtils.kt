package util

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import app.chart.ChartEntry
import app.chart.ChartValue
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Screen-size conversions (on the system display metrics), chart-value number formatting and
 * span helpers shared by views and chart callbacks.
 */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat()).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
    )

    @JvmStatic
    fun dp(value: Float): Float = dpToPx(value)

    @JvmStatic
    fun toPixels(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun sp(value: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics
    )

    /** The plotted value of a chart entry (an [app.chart.ChartValue]). */
    @JvmStatic
    fun entryValue(entry: Any?): Double = (entry as ChartValue).value

    @JvmStatic
    fun signedValue(entry: ChartEntry): Double = entry.value

    @JvmStatic
    fun energyOf(entry: ChartEntry): Double = entry.value

    /** Grouped thousands, at most two decimals, rounded half up: 1234.567 gives "1,234.57". */
    @JvmStatic
    fun formatValue(amount: Double): String = formatLimited(amount, 2, null, null)

    @JvmStatic
    fun formatAmount(amount: Double): String = formatValue(amount)

    @JvmStatic
    fun formatEnergy(amount: Double): String = formatValue(amount)

    /** Formats with [decimalDigits] decimals, clamping the value into [lower]..[upper]. */
    @JvmStatic
    fun formatLimited(value: Double, decimalDigits: Int, upper: Double?, lower: Double?): String {
        val format = DecimalFormat(if (decimalDigits > 0) "#,##0." + "#".repeat(decimalDigits) else "#,###")
        format.roundingMode = RoundingMode.HALF_UP
        return when {
            upper != null && value > upper -> format.format(upper)
            lower != null && value < lower -> format.format(lower)
            else -> format.format(value)
        }
    }

    @JvmStatic
    fun formatWithLimits(value: Double, decimalDigits: Int, upper: Double?, lower: Double?): String =
        formatLimited(value, decimalDigits, upper, lower)

    /** The message of an index out of bounds: "index: 4, size: 3". */
    @JvmStatic
    fun formatIndexMessage(index: Int, size: Int, name: String): String = "$name: $index, size: $size"

    @JvmStatic
    fun setClickableSpan(builder: SpannableStringBuilder, start: Int, end: Int, span: Any, flags: Int) {
        builder.setSpan(span, start, end, flags)
    }

    @JvmStatic
    fun setForegroundColor(builder: SpannableStringBuilder, color: Int, start: Int, end: Int) {
        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
