/*
 * Renders report data pushed into a SolarDailySolreVioFragment, and mode decides how the untyped
 * value is cast and shown. Mode 0 sums current and previous day historical values into header
 * texts and two percentage items. Mode 1 keeps chart entries after a cutoff four hours past the
 * first timestamp, stores each series' peak on the fragment and fills the line chart. Any other
 * mode fills the bar chart and preselects an entry. The stored peaks lineChartEntry and
 * barChartEntry are what ToggleClickListener later shows in the comparison header.
 */
package app.solrevio

import android.widget.TextView
import androidx.lifecycle.Observer
import app.solvotec.DetailCallback
import app.chart.TwoWayBarChartView
import app.chart.ChartEntry
import app.ui.nav.NavigationHelper
import app.util4.BaseUseCase
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.home.entry.component.SolreVioPercentageItem
import io.mirilin.dalretia.ui.solrevio.fragment.SolarDailySolreVioFragment
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import java.util.Calendar
import ui.chart.FuelCellPowerChart
import ui.chart.TimeRangeChart
import util.DimensionUtils
import util.ListUtils

class ReportDataObserver(
    val fragment: SolarDailySolreVioFragment,
    val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // An unchecked cast: a value of another shape fails here or when its elements are
                // read.
                val dataPair =
                    value as Pair<List<AggregatedDataSets.HistoricalData>, List<AggregatedDataSets.HistoricalData>>
                val currentDayList = dataPair.first
                var mainTotal: Double? = null
                // An empty list leaves mainTotal null and the header texts unchanged, so older
                // text stays visible.
                if (currentDayList.isNotEmpty()) {
                    // Each value is parsed as a double and summed, for example "1.5" and "2.0"
                    // give 3.5.
                    val total = currentDayList.sumOf { BaseUseCase.parseDoubleOrZero(it.value) }
                    mainTotal = total
                    (fragment.reportCompareHeaderBinding.summary as TextView).text = String.format(
                        fragment.localizedResources.getString(R.string.report_current_day) + " %s kWh", DimensionUtils.formatValue(total)
                    )
                    (fragment.reportHeaderBinding.dailySum as TextView).text = DimensionUtils.formatValue(total)
                }
                val previousDayList = dataPair.second
                var comparisonTotal: Double? = null
                if (previousDayList.isNotEmpty()) {
                    val total = previousDayList.sumOf { BaseUseCase.parseDoubleOrZero(it.value) }
                    comparisonTotal = total
                    fragment.reportCompareHeaderBinding.footnote.text = String.format(
                        fragment.localizedResources.getString(R.string.report_last_day) + " %s kWh", DimensionUtils.formatValue(total)
                    )
                }
                // Both subtitles derive from the report start time; the comparison subtitle reuses
                // this Calendar after stepping it back one day.
                val baseDate = Calendar.getInstance()
                baseDate.timeInMillis = fragment.reportArgs.reportData.report.startTime
                val mainPowerItem =
                    fragment.binding.primaryItem as SolreVioPercentageItem
                mainPowerItem.primaryValue = mainTotal
                val dateFormatter = fragment.monthDayFormat
                mainPowerItem.subtitle = (
                    dateFormatter.format(baseDate.timeInMillis) + " 04:00\u201320:00"
                )
                val comparisonPowerItem =
                    fragment.binding.secondaryItem as SolreVioPercentageItem
                comparisonPowerItem.primaryValue = comparisonTotal
                // Calendar rolls the month and year, so a start on 1 March labels the comparison
                // item with the last day of February.
                baseDate.add(Calendar.DATE, -1)
                comparisonPowerItem.subtitle = (
                    dateFormatter.format(baseDate.timeInMillis) + " 04:00\u201320:00"
                )
                // Both items go in together, so their percentages are normalized against each
                // other.
                SolreVioFragment.normalizePercentages(
                    listOf(
                        *arrayOf(
                            fragment.binding.primaryItem as SolreVioPercentageItem,
                            comparisonPowerItem
                        )
                    )
                )
            }

            1 -> {
                val groupedEntries = value as Pair<List<ChartEntry>, List<ChartEntry>>
                val selectedCalendar =
                    Calendar.getInstance()
                NavigationHelper.setCalendarTime(
                    selectedCalendar, ListUtils.firstOrNull(groupedEntries.first)?.timestamp
                )
                // The cutoff is the first entry's timestamp plus four hours, for example 00:00
                // gives 04:00; the strict comparison below drops an entry starting exactly at the
                // cutoff.
                selectedCalendar.add(Calendar.HOUR, 4)
                val selectedTime = selectedCalendar.timeInMillis
                val primarySeries =
                    groupedEntries.first.filter { it.startTime > selectedTime }
                val secondarySeries =
                    groupedEntries.second.filter { it.startTime > selectedTime }
                // maxByOrNull yields null for an empty series and the first of equal maxima on
                // ties.
                val primaryPeak = primarySeries.maxByOrNull { it.value }
                fragment.lineChartEntry = primaryPeak
                val secondaryPeak = secondarySeries.maxByOrNull { it.value }
                fragment.barChartEntry = secondaryPeak
                (fragment.scrollableLineChartWrapper.chartView as FuelCellPowerChart?)?.apply {
                    setData(
                        primarySeries,
                        secondarySeries,
                        selectedTime,
                        posSelectedEntry = null
                    )
                }
            }

            else -> {
                val barChartEntries = value as List<ChartEntry>
                // Each update installs a fresh DetailCallback for the fragment, replacing the
                // previous selection callback.
                val batteryView =
                    fragment.scrollableBarChartWrapper.chartView as TimeRangeChart?
                batteryView?.twoWaySelectionCallback =
                    DetailCallback(
                        fragment,
                        7
                    )::invoke
                val baseTime =
                    Calendar.getInstance()
                NavigationHelper.setCalendarTime(
                    baseTime, ListUtils.firstOrNull<ChartEntry>(barChartEntries)?.timestamp
                )
                baseTime.add(Calendar.HOUR, 4)
                // Unlike mode 1, the entries are not filtered; the preselected entry is the first
                // whose timestamp is at or after the cutoff, or none if every entry is earlier.
                val baseTimeMillis = baseTime.timeInMillis
                (fragment.scrollableBarChartWrapper.chartView as TimeRangeChart?)?.let { chart ->
                    chart.setData(
                        barChartEntries,
                        null,
                        baseTimeMillis,
                        posSelectedEntry = barChartEntries.firstOrNull { it.timestamp >= baseTimeMillis }
                    )
                }
            }
        }
    }
}
