package app.smartmeter.ui

import android.view.View
import app.chart.ChartData
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.RealTimeFragment
import java.util.Calendar
import java.util.Locale

/**
 * [Function1] dispatcher for the callbacks of [RealTimeFragment]; [index] selects the
 * callback: 0 chart touch lock, 1 per-minute power, 2 empty chart, 3 highest, 4 lowest, 5 usage,
 * 6 selected date.
 */
class RealTimeFragmentObserver(
    val fragment: RealTimeFragment,
    val index: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (index) {
            // While the chart is touched the scroll view keeps its hands off the touches.
            0 -> fragment.getScrollView()?.requestDisallowInterceptTouchEvent(value as Boolean)
            1 -> {
                // One value per minute from the start of the shown day; minutes without a
                // reading are left out.
                val dayStart = Calendar.getInstance().apply {
                    timeInMillis = fragment.viewModel.usageSource.value ?: System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                val values = value as List<Float?>?
                fragment.lineChartWrapper.chartView.rawData = values.orEmpty().mapIndexedNotNull { minute, power ->
                    power?.let { ChartData(dayStart + minute * 60_000L, it.toDouble()) }
                }
            }
            2 -> fragment.summaryContainerView.visibility = if (value as Boolean) View.GONE else View.VISIBLE
            // toInt truncates toward zero; null shows "--".
            3 -> fragment.maxValueTextView.text = (value as Float?)?.toInt()?.toString() ?: "--"
            4 -> fragment.minValueTextView.text = (value as Float?)?.toInt()?.toString() ?: "--"
            5 -> fragment.usageValueTextView.text =
                (value as Float?)?.let { String.format(Locale.getDefault(), "%.2f", it) } ?: "--"
            else -> {
                val date = value as Long
                fragment.viewModel.usageSource.postValue(date)
                fragment.onDateChanged(date)
            }
        }
        return Unit
    }
}
