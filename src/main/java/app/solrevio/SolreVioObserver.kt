/*
 * Reacts to values delivered to an androidx.lifecycle Observer, and the mode given to the
 * constructor decides how the untyped value is cast and used. Mode 0 takes a pair of historical
 * data lists, refreshes the fragment's four period items, and then writes localized labels and two
 * rows of percentage texts into the period header. Mode 1 passes a list straight to the fixed bar
 * chart. Every other mode feeds a pair of chart entry lists to the two-way bar chart in the
 * footer. Each branch expects the fragment's binding and items to exist already when onChanged
 * runs.
 */
package app.solrevio

import androidx.lifecycle.Observer
import app.solvotec.DetailCallback
import app.chart.TwoWayBarChartView
import app.chart.ChartEntry
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import app.ui.nav.NavigationHelper.setCalendarTime
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.chart.PowerConsumptionChartWrapper
import io.mirilin.dalretia.ui.solrevio.fragment.SmartMeterDailySolreVioFragment
import io.mirilin.dalretia.ui.solrevio.view.SolreVioFixedBarChartView
import java.math.RoundingMode
import java.util.Calendar
import theme.applyColor

/**
 * Each branch casts o to a different type, so an instance must observe a source whose values match
 * its mode; otherwise the outer cast throws ClassCastException. Generic element types are not
 * checked.
 */
class SolreVioObserver(
    val mode: Int,
    val fragment: SmartMeterDailySolreVioFragment,
  ) : Observer<Any?> {
    override fun onChanged(o: Any?) {
      when (mode) {
        0 -> {
          val percentData = o as Pair<List<HistoricalDataSets.HistoricalData>, List<HistoricalDataSets.HistoricalData>>
          val eMorning = fragment.eMorning
          val morning = fragment.morning
          val daytime = fragment.daytime
          val evening = fragment.evening
          // This list fixes the order for normalizing and for both totals. Its entries are the
          // same references as the fragment's fields, so the updates below change what the
          // fragment holds.
          val percentageItems = listOf(eMorning, morning, daytime, evening)
          val solreVioPeriodHeaderBinding = fragment.reportPeriodHeaderBinding
          val localizedResources = fragment.localizedResources

          // Localized period labels and their colors
          val eMorningText = localizedResources.getString(R.string.home_power_usage_e_morning_peak)
          val eMorningLabel = solreVioPeriodHeaderBinding.eMorningLabel
          eMorningLabel.text = eMorningText
          eMorningLabel.applyColor(R.color.color_E_MORNING)
          val morningText = localizedResources.getString(R.string.home_power_usage_morning_peak)
          val morningLabel = solreVioPeriodHeaderBinding.morningLabel
          morningLabel.text = morningText
          morningLabel.applyColor(R.color.color_MORNING)
          val daytimeText = localizedResources.getString(R.string.home_power_usage_daytime_off_peak)
          val daytimeLabel = solreVioPeriodHeaderBinding.daytimeLabel
          daytimeLabel.text = daytimeText
          daytimeLabel.applyColor(R.color.color_DAYTIME)
          val eveningText = localizedResources.getString(R.string.home_power_usage_evening_peak)
          val eveningLabel = solreVioPeriodHeaderBinding.eveningLabel
          eveningLabel.text = eveningText
          eveningLabel.applyColor(R.color.color_EVENING)
          val binding = fragment.binding
          val subtitleText =
            localizedResources.getString(R.string.home_power_usage_daily_chart_subtitle)
          val subtitleLabel = binding.noDataLabel
          subtitleLabel.text = subtitleText
          subtitleLabel.applyColor(R.color.bg_color_text)
          val titleText = localizedResources.getString(R.string.home_power_usage_daily_chart_title)
          val titleLabel = binding.titleLabel
          titleLabel.text = titleText
          titleLabel.applyColor(R.color.text_color_carbon)
          // All period selectors share the report's startTime and differ only in their integer
          // argument.
          val startTime = fragment.args.reportData.report.startTime
          SmartMeterDailySolreVioFragment.updateItemValues(
            eMorning,
            percentData,
            DayPeriodSelector(startTime, 1),
            false,
          )
          // eMorning goes through updateItemValues twice, with selector arguments 1 and 2 and the
          // flag false and then true. Morning, daytime and evening each get one call, with
          // arguments 3, 4 and 0.
          SmartMeterDailySolreVioFragment.updateItemValues(eMorning, percentData, DayPeriodSelector(startTime, 2), true)
          SmartMeterDailySolreVioFragment.updateItemValues(morning, percentData, DayPeriodSelector(startTime, 3), false)
          SmartMeterDailySolreVioFragment.updateItemValues(daytime, percentData, DayPeriodSelector(startTime, 4), false)
          SmartMeterDailySolreVioFragment.updateItemValues(evening, percentData, DayPeriodSelector(startTime, 0), false)
          // This runs after every item is updated and before the totals are summed, so the totals
          // and percentages below use the values it leaves.
          SolreVioFragment.normalizePercentages(percentageItems)
          // Each non-null primaryValue goes through roundToScale with scale 1 and HALF_UP before
          // it is added, and a null adds 0.0; with three non-null items and one null, only the
          // three count toward the total.
          var meterTotal = 0.0
          for (item in percentageItems) {
            meterTotal +=
              if (item.primaryValue != null) {
                com.google.common.reflect.MergedHelpers.roundToScale(item.primaryValue!!, 1, RoundingMode.HALF_UP)
              } else {
                0.0
              }
          }
          // The same summation over secondaryValue; the secondary row below is formatted against
          // this total, not against meterTotal.
          var apsenseTotal = 0.0
          for (item in percentageItems) {
            apsenseTotal +=
              if (item.secondaryValue != null) {
                com.google.common.reflect.MergedHelpers.roundToScale(item.secondaryValue!!, 1, RoundingMode.HALF_UP)
              } else {
                0.0
              }
          }
          val eMorningPrimaryView = solreVioPeriodHeaderBinding.eMorningPrimaryValue
          // Each primary text passes the item's unrounded primaryValue and the rounded meterTotal
          // to formatPercentage, then adds a literal percent sign through the %% escape.
          val s = String.format(
            "%s%%",
            SmartMeterDailySolreVioFragment.formatPercentage(eMorning.primaryValue, meterTotal),
          )
          eMorningPrimaryView.text = s
          val morningPrimaryView = solreVioPeriodHeaderBinding.morningPrimaryValue
          morningPrimaryView.text = String.format(
            "%s%%",
            SmartMeterDailySolreVioFragment.formatPercentage(morning.primaryValue, meterTotal),
          )
          val daytimePrimaryView = solreVioPeriodHeaderBinding.daytimePrimaryValue
          daytimePrimaryView.text = String.format(
            "%s%%",
            SmartMeterDailySolreVioFragment.formatPercentage(daytime.primaryValue, meterTotal),
          )
          val eveningPrimaryView = solreVioPeriodHeaderBinding.eveningPrimaryValue
          eveningPrimaryView.text = String.format(
            "%s%%",
            SmartMeterDailySolreVioFragment.formatPercentage(evening.primaryValue, meterTotal),
          )
          val eMorningSecondaryView = solreVioPeriodHeaderBinding.eMorningSecondaryValue
          eMorningSecondaryView.text =
            String.format(
              "%s%%",
              SmartMeterDailySolreVioFragment.formatPercentage(eMorning.secondaryValue, apsenseTotal),
            )
          val morningSecondaryView = solreVioPeriodHeaderBinding.morningSecondaryValue
          morningSecondaryView.text =
            String.format(
              "%s%%",
              SmartMeterDailySolreVioFragment.formatPercentage(morning.secondaryValue, apsenseTotal),
            )
          val daytimeSecondaryView = solreVioPeriodHeaderBinding.daytimeSecondaryValue
          daytimeSecondaryView.text =
            String.format(
              "%s%%",
              SmartMeterDailySolreVioFragment.formatPercentage(daytime.secondaryValue, apsenseTotal),
            )
          val eveningSecondaryView = solreVioPeriodHeaderBinding.eveningSecondaryValue
          eveningSecondaryView.text =
            String.format(
              "%s%%",
              SmartMeterDailySolreVioFragment.formatPercentage(evening.secondaryValue, apsenseTotal),
            )
        }

        1 -> {
          // The list is passed on without inspection; the cast checks only that o is a non-null
          // List.
          val chartData = o as List<Nothing>
          val binding = fragment.binding
          val chartView: SolreVioFixedBarChartView = binding.chartComponent as SolreVioFixedBarChartView
          chartView.rawData = chartData
        }

        else -> {
          // A null value passes this cast, but it is dereferenced with !! below whenever the
          // footer chart view exists.
          val entryData = o as Pair<List<ChartEntry>, List<ChartEntry>>?
          val chartView = (fragment.binding.footerLayout as PowerConsumptionChartWrapper).chartView as TwoWayBarChartView?
          if (chartView != null) {
            // Every change installs a new DetailCallback bound to the fragment with argument 6,
            // replacing the previous selection callback.
            chartView.twoWaySelectionCallback =
              DetailCallback(
                fragment,
                6,
              )::invoke
          }
          // The chart view is looked up again. A null chartView gives null here, but a non-null
          // view of another type makes the cast throw.
          val chartView2 = (fragment.binding.footerLayout as PowerConsumptionChartWrapper).chartView as TwoWayBarChartView?
          if (chartView2 != null) {
            val positiveEntries = entryData!!.first
            val negativeEntries = entryData.second
            // The calendar starts at the current time and is then given the first positive entry's
            // timestamp, or null when that list is empty; the negative list is not used for this.
            val calendar = Calendar.getInstance()
            val chartEntry: ChartEntry? = positiveEntries.firstOrNull()
            // Anchor the calendar to the first entry's timestamp, if any
            setCalendarTime(
              calendar,
              if (chartEntry != null) {
                chartEntry.timestamp
              } else {
                null
              },
            )
            // Both lists are passed along with the calendar's millis and each list's first entry,
            // which is null for an empty list; the fourth argument is always null.
            chartView2.setData(
              positiveEntries,
              negativeEntries,
              calendar.timeInMillis,
              null,
              positiveEntries.firstOrNull(),
              negativeEntries.firstOrNull(),
            )
          }
        }
      }
    }

  }
