/*
 * Chart callback for the today detail fragment, with the mode chosen by type. Type 0 gets the
 * day's ChartEntry list: it shows the summed energy, wires the chart's selection callback and
 * empty-data callback, and loads the data. Any other type gets a Boolean emptiness flag: it hides
 * or shows the footer and swaps the text styles. Type 0 registers a type 1 instance as the
 * empty-data callback, so later emptiness changes go to the else branch.
 */
package ui.hvsm

import androidx.core.view.isGone
import app.solvotec.DetailCallback
import app.chart.ChartEntry
import hvsm.HVSMBarChart
import app.ui.nav.setCalendarTime
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.hvsm.today.HVSMTodayDetailFragment
import java.util.Calendar
import util.DimensionUtils

class ChartUpdateHandler(
    val fragment: HVSMTodayDetailFragment,
    val type: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (type) {
            0 -> {
                // Unchecked cast; input that is not a List throws ClassCastException.
                val dayBarChartData = input as List<ChartEntry>
                // For an empty list, the total text is left as it was. For entries worth 1.2 and
                // 0.8, formatEnergy receives 2.0.
                if (dayBarChartData.isNotEmpty()) {
                    val value = dayBarChartData.sumOf {
                        DimensionUtils.energyOf(it)
                    }
                    fragment.chartTotalValueTextView.text = "${fragment.getString(R.string.today_total_energy_usage)} ${DimensionUtils.formatEnergy(value)} kWh"
                }
                (fragment.barChart.chartView as HVSMBarChart?)?.twoWaySelectionCallback = 
                    DetailCallback(
                        fragment,
                        10
                    )::invoke
                
                fragment.barChart.emptyDataCallback = ChartUpdateHandler(fragment, 1)
                val chartView = fragment.barChart.chartView as HVSMBarChart?
                if (chartView != null) {
                    val cal = Calendar.getInstance()
                    // For an empty list, null is passed as the timestamp.
                    cal.setCalendarTime(dayBarChartData.lastOrNull()?.timestamp)
                    chartView.setData(dayBarChartData, initStartTime = cal.timeInMillis)
                }

                // Function1 needs a return value, so Unit is returned.
                return Unit
            }
            else -> {
                // Input that is not a Boolean throws here.
                val isEmpty = input as Boolean
                fragment.footerDivider.isGone = isEmpty
                fragment.footerText.isGone = isEmpty
                fragment.footerIcon.isGone = isEmpty
                // Empty and non-empty data each get their own set of four text styles.
                if (isEmpty) {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.textStyle_adjustedOtherGrey_2_13_20_400)
                    fragment.chartSelectedValueTextView.setTextAppearance(R.style.textStyle_whiteBold_1_bold_20_28_400_thin)
                    fragment.chartTotalValueTextView.setTextAppearance(R.style.textStyle_grey_1_3_14_20_400)
                    fragment.chartSelectedValueUnit.setTextAppearance(R.style.textStyle_whiteBold_2_bold_14_20_400)
                } else {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.textStyle_adjustedBlueBold_2_13_20_400)
                    fragment.chartSelectedValueTextView.setTextAppearance(R.style.textStyle_whiteBold_2_20_28_700_thin)
                    fragment.chartTotalValueTextView.setTextAppearance(R.style.textStyle_grey_1_8_14_20_400)
                    fragment.chartSelectedValueUnit.setTextAppearance(R.style.textStyle_adjustedOtherOrange_bold_14_20_400)
                }
                return Unit
            }
        }
    }
}
