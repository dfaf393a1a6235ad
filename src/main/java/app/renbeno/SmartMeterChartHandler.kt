/*
 * Turns the chart callbacks of the smart meter detail fragment into view updates, with one branch
 * chosen by the index given at construction. Each branch casts the untyped value to the type it
 * expects. Scale settings and selection flags switch the zoom buttons, the footer and the text
 * styles. Nullable doubles fill the highest and lowest labels. Bar data sets fill the balance
 * totals and the two-way chart, and entry lists feed the line chart only in POWER_HISTORY mode.
 * Branch 6 installs fresh callbacks on the bar chart before it sets data, and every branch returns
 * Unit.
 */
package app.renbeno

import io.mirilin.dalretia.R
import android.util.Log
import android.view.View
import app.chart.TwoWayBarChartView
import app.chart.ChartEntry
import app.chart2.ScaleSettings
import app.ui.callbacks.FragmentActionCallback
import app.ui.nav.NavigationHelper
import chart3.BarChartDataSet
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.SmartMeterDetailFragment
import ui.smartmeter.ScaleTimeChart
import util.DimensionUtils
import util.ListUtils
import java.util.Calendar

/**
 * [Function1] dispatcher for the chart-related callbacks of
 * [SmartMeterDetailFragment]; [index] selects the callback.
 */
@Suppress("UNCHECKED_CAST")
class SmartMeterChartHandler(
    val fragment: SmartMeterDetailFragment,
    val index: Int,
) : Function1<Any?, Any?> {

    /**
     * The value is cast without checks, so a value of the wrong type for the index throws
     * ClassCastException; indices 7 and up all fall into the line chart branch.
     */
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> { // scaleSettingsChangeCallback
                val settings = value as ScaleSettings
                (fragment.lineChartWrapper.chartView as ScaleTimeChart).applyScaleType(settings.scaleType)
                // Zoom in is disabled while showGrid is true and zoom out while showLabels is
                // true, the same rule branch 3 applies when a selection exists.
                fragment.zoomInBtn.isEnabled = !settings.showGrid
                fragment.zoomOutBtn.isEnabled = !settings.showLabels
            }

            1 -> { // bar chart empty-data callback
                // A true value means the chart has no data, so the selection style is applied with
                // false.
                fragment.applySelectionStyle(!(value as Boolean))
            }

            2 -> {
                fragment.applySelectionStyle(!(value as Boolean))
            }

            3 -> { // selectionChanged
                // True means the selection was cleared, so every view below is switched to its
                // unselected state.
                val isCleared = value as Boolean
                val isSelected = !isCleared
                fragment.setMaxMinVisibility(isSelected)

                fragment.footerLayout.visibility = if (isSelected) View.VISIBLE else View.GONE
                fragment.powerHistoryUnitTextView.visibility = if (isSelected) View.VISIBLE else View.GONE

                // zoom buttons are enabled only when isSelected and the current scale allows the step
                fragment.zoomInBtn.isEnabled = !isCleared &&
                        !(fragment.chartTouchHandler.first as ScaleSettings).showGrid
                fragment.zoomOutBtn.isEnabled = !isCleared &&
                        !(fragment.chartTouchHandler.first as ScaleSettings).showLabels

                // Both text views swap style as a pair: num and num2 while selected, num6 and num7
                // when cleared.
                if (isSelected) {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.view_state_consumer_num)
                    fragment.powerHistoryValueTextView.setTextAppearance(R.style.view_state_consumer_num2)
                } else {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.view_state_consumer_num6)
                    fragment.powerHistoryValueTextView.setTextAppearance(R.style.view_state_consumer_num7)
                }
            }

            4 -> { // maxPositiveValueCallback
                val highestValue = value as Double?
                Log.d("SmartMeterDetail", "Max positive value: $highestValue")
                // toInt truncates toward zero, so 12.9 shows "12"; a null value shows "--".
                fragment.chartHighestValueTextView.text = highestValue?.toInt()?.toString() ?: "--"
            }

            5 -> { // maxNegativeValueCallback
                val lowestValue = value as Double?
                Log.d("SmartMeterDetail", "Max negative value: $lowestValue")
                // Negative values also truncate toward zero, so -3.7 shows "-3".
                fragment.chartLowestValueTextView.text = lowestValue?.toInt()?.toString() ?: "--"
            }

            6 -> { // bar chart data
                val selected = value as BarChartDataSet?
                if (fragment.chartType == SmartMeterDetailFragment.SmartMeterChartType.ELECTRICITY_BALANCE) {
                    // In balance mode a null data set throws NullPointerException here; in other
                    // modes the value is ignored, null or not.
                    selected!!
                    val primaryTotal = fragment.chartUsedTotalValueTextView
                    val primaryLabel = fragment.getString(fragment.labelRes)
                    val primaryData = selected.consumption as List<ChartEntry>
                    // Entry values are summed and the absolute value is formatted, so entries of
                    // -2.0 and -3.2 give formatAmount(5.2); an empty list shows "--".
                    val primaryAmount = if (primaryData.isNotEmpty()) {
                        val sum = primaryData.sumOf { DimensionUtils.entryValue(it) }
                        DimensionUtils.formatAmount(kotlin.math.abs(sum))
                    } else "--"
                    // The label resource is a format string that takes the amount as its single
                    // argument.
                    primaryTotal.text = String.format(primaryLabel, primaryAmount)

                    val secondaryTotal = fragment.chartSoldTotalValueTextView
                    val secondaryLabel = fragment.getString(fragment.secondaryLabelRes)
                    val secondaryData = selected.sold as List<ChartEntry>
                    val secondaryAmount = if (secondaryData.isNotEmpty()) {
                        val sum = secondaryData.sumOf { DimensionUtils.entryValue(it) }
                        DimensionUtils.formatAmount(kotlin.math.abs(sum))
                    } else "--"
                    secondaryTotal.text = String.format(secondaryLabel, secondaryAmount)

                    val chart = fragment.barChartWrapper.chartView as TwoWayBarChartView
                    // The selection and empty-data callbacks are installed again on each data
                    // update, before setData runs.
                    chart.twoWaySelectionCallback = SmartMeterCallback(fragment, 0)::invoke
                    fragment.barChartWrapper.emptyDataCallback = SmartMeterChartHandler(fragment, 1)

                    // 차트 반전 여부에 따라 두 데이터의 순서를 바꿈
                    val (primaryEntries, secondaryEntries) = if (fragment.isChartReversed) {
                        secondaryData to primaryData
                    } else {
                        primaryData to secondaryData
                    }
                    val barChart = fragment.barChartWrapper.chartView as TwoWayBarChartView
                    val barChartDataForBinding = Calendar.getInstance()
                    // The chart's base time comes from the first entry of the list drawn as
                    // primary, which after reversal is the sold list.
                    NavigationHelper.setCalendarTime(barChartDataForBinding, ListUtils.firstOrNull(primaryEntries)?.timestamp)
                    barChart.setData(primaryEntries, secondaryEntries, barChartDataForBinding.timeInMillis, null, null, null)
                }
            }

            else -> { // 7 → line chart data (List<ChartEntry>)
                val data = value as List<ChartEntry>
                // 라인 차트 데이터가 도착했지만 차트 모드가 POWER_HISTORY가 아닌 경우 업데이트 건너뛰기
                if (fragment.chartType != SmartMeterDetailFragment.SmartMeterChartType.POWER_HISTORY) {
                    // Line data that arrives while the balance chart is shown is dropped, and the
                    // selection callback is left unset.
                    return Unit
                }
                (fragment.lineChartWrapper.chartView as ScaleTimeChart).selectionCallback = FragmentActionCallback(fragment, 6)
                (fragment.lineChartWrapper.chartView as ScaleTimeChart).rawData = data
            }
        }
        return Unit
    }
}
