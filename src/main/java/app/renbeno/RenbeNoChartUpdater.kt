/*
 * Updates the battery detail screen from observed values, with index picking the handler. Branches
 * 0 and 1 feed remaining-power and instantaneous-power data into their charts, and branch 2 fills
 * the selected-value header. Branch 3 applies scale settings, branch 4 switches between normal and
 * alternate text styling, and any other index re-evaluates the zoom buttons for fullscreen.
 * Branches 0 and 1 also preselect the last data point through detailViewModel and register
 * RenbeNoChartCallback, so later taps on the chart update that same selection.
 */
package app.renbeno

import io.mirilin.dalretia.R
import android.view.View
import app.battery.BatteryChartData
import app.battery.BatterySelectedData
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import app.chart.ChartData
import app.chart2.ScaleSettings
import app.chart2.TimeSeriesChart
import ui.smartmeter.ScaleTimeChart
import util.DimensionUtils
import androidx.core.content.ContextCompat
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment

// Observers of the battery detail screen; index selects which one runs.
class RenbeNoChartUpdater(private val fragment: RenbeNoFragment, private val index: Int) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        when (index) {
        0 -> {
            val data = data as List<BatteryChartData>
                // Remaining-power data is ignored while another chart type is shown, so that chart
                // keeps its previous data until the next emission arrives with this type active.
                if (fragment.chartType == RenbeNoFragment.BatteryChartType.REMAINING_POWER) {
                    (fragment.lineChartWrapper.chartView as TimeSeriesChart).selectionCallback = RenbeNoChartCallback(fragment, 0)
                    // Selecting the last point makes the header show the newest reading. An empty
                    // list leaves the previous selection and unit untouched but still clears the
                    // chart data.
                    data.lastOrNull()?.let { lastPoint ->
                        fragment.detailViewModel.setSelectedPoint(lastPoint)
                    }
                    data.lastOrNull()?.primaryUnit?.let { unit ->
                        (fragment.lineChartWrapper.chartView as TimeSeriesChart).selectedUnit = unit
                    }
                    (fragment.lineChartWrapper.chartView as TimeSeriesChart).rawData = data
                }
            return Unit
        }
        1 -> {
            val data = data as List<ChartData>
                // Works like branch 0, but for the instantaneous-power chart, which is cast to
                // ScaleTimeChart rather than TimeSeriesChart.
                if (fragment.chartType == RenbeNoFragment.BatteryChartType.INSTANTANEOUS_POWER) {
                    (fragment.instantLineChartWrapper.chartView as ScaleTimeChart).selectionCallback = RenbeNoChartCallback(fragment, 1)
                    data.lastOrNull()?.let { fragment.detailViewModel.setSelectedPowerPoint(it) }
                    (fragment.instantLineChartWrapper.chartView as ScaleTimeChart).rawData = data
                }
            return Unit
        }
        2 -> {
            val data = data as BatterySelectedData
                // Fills the header for the selected tab. REMAIN has three layouts: a percentage
                // alone, a percentage with a secondary value, or a non-percentage value.
                when (data.selected) {
                    BatteryCacheData.SelectedTab.REMAIN -> {
                        val point = data.remainingPower
                        if (point != null) {
                            if(point.primaryUnit == "%") {
                                // A percentage is truncated by toInt rather than rounded, so 57.9
                                // displays as 57.
                                if (point.secondary == null) {
                                fragment.batteryPrimarySelectedValueTextView.text = point.value.toInt().toString()
                                fragment.batteryPrimarySelectedValueUnit.text = "%"
                                fragment.updateSelectedValueViews(false)
                            }else {
                                fragment.batteryPrimarySelectedValueTextView.text = point.value.toInt().toString()
                                fragment.batteryPrimarySelectedValueUnit.text = point.primaryUnit
                                // Secondary fields are reset to placeholders first, then replaced
                                // by the formatted secondary value and its unit when secondary is
                                // present.
                                fragment.batterySecondarySelectedValueTextView.text = "--"
                                fragment.batterySecondarySelectedValueUnit.text = ""
                                point.secondary?.let {
                                    val powerFormatValue = DimensionUtils.formatValue(it.toDouble())
                                    fragment.batterySecondarySelectedValueTextView.text = powerFormatValue
                                    fragment.batterySecondarySelectedValueUnit.text = point.secondaryUnit
                                    fragment.batterySecondarySelectedValueUnit.visibility = View.VISIBLE
                                }
                                // This is the only place in this file that calls
                                // updateSelectedValueViews with true, where a secondary value
                                // accompanies the percentage.
                                fragment.updateSelectedValueViews(true)
                            }
                            } else {
                                // Values whose unit is not "%" go through
                                // DimensionUtils.formatValue instead of being truncated.
                                fragment.batteryPrimarySelectedValueTextView.text = DimensionUtils.formatValue(point.value)
                                fragment.batteryPrimarySelectedValueUnit.text = point.primaryUnit
                                fragment.batteryPrimarySelectedValueUnit.visibility = View.VISIBLE
                                fragment.updateSelectedValueViews(false)
                            }
                            // Remaining-power points format their timestamp with timeFormat, while
                            // instantaneous-power points below use timeWithSecondsFormat.
                            val timeFmt = fragment.timeFormat.format(point.timestamp)
                            fragment.chartSelectedTimeTextView.text = timeFmt
                            fragment.batteryPrimarySelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num2)
                        } else {
                            // With no point, every header field shows a placeholder and the value
                            // takes the num7 style.
                            fragment.batterySecondarySelectedValueTextView.text = "--"
                            fragment.batteryPrimarySelectedValueTextView.text = "--"
                            fragment.batteryPrimarySelectedValueUnit.text = ""
                            fragment.chartSelectedTimeTextView.text = "--"
                            fragment.batteryPrimarySelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num7)
                            fragment.updateSelectedValueViews(false)
                        }
                    }

                    BatteryCacheData.SelectedTab.POWER -> {
                        // The POWER tab never shows the secondary value, so those views are hidden
                        // before the point is examined.
                        fragment.batterySecondarySelectedValueTextView.visibility = View.GONE
                        fragment.batterySecondarySelectedValueUnit.visibility = View.GONE
                        fragment.batteryPrimarySelectedValueTextView.visibility = View.VISIBLE
                        fragment.batteryPrimarySelectedValueUnit.visibility = View.VISIBLE
                        fragment.updateSelectedValueViews(false)
                        val context = fragment.requireContext()
                        val point = data.instantPower
                        if (point == null) {
                            // Without a point only the text appearance changes here, and
                            // setTextColor is not called.
                            fragment.batteryPrimarySelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num7)
                        } else {
                            // The colour follows the sign of the value. For example, -250.0 uses
                            // the negative selected bar colour, 0.0 uses the background colour,
                            // and 120.0 uses the positive colour.
                            val color = when {
                                point.value < 0.0 -> ContextCompat.getColor(
                                    context,
                                    R.color.bar_chart_view2_negative_selected_bar_color
                                )

                                point.value == 0.0 -> ContextCompat.getColor(
                                    context,
                                    R.color.service_background_resource_2
                                )

                                else -> ContextCompat.getColor(context, R.color.bar_chart_view2_positive_selected_bar_color)
                            }
                            fragment.batteryPrimarySelectedValueTextView.setTextColor(color)
                        }
                        if (point != null) {
                            // The value is formatted by DimensionUtils.formatWithLimits with the
                            // limits 999999999.0 and -999999999.0, and the unit is always W.
                            fragment.batteryPrimarySelectedValueTextView.text = DimensionUtils.formatWithLimits(point.value, 0, 999999999.0, -999999999.0)
                            fragment.batteryPrimarySelectedValueUnit.text = "W"
                            val timeFmt = fragment.timeWithSecondsFormat.format(point.time)
                            fragment.chartSelectedTimeTextView.text = timeFmt
                        } else {
                            fragment.batteryPrimarySelectedValueTextView.text = "--"
                            fragment.batteryPrimarySelectedValueUnit.visibility = View.GONE
                            fragment.chartSelectedTimeTextView.text = "--"
                        }
                    }
                }
            return Unit
        }
        3 -> {
            val data = data as ScaleSettings
                (fragment.instantLineChartWrapper.chartView as ScaleTimeChart).applyScaleType(data.scaleType)
                // Zoom-in is disabled while the settings show the grid, and zoom-out is disabled
                // while they show labels.
                fragment.zoomInBtn.isEnabled = !data.showGrid
                fragment.zoomOutBtn.isEnabled = !data.showLabels
            return Unit
        }
        4 -> {
            val data = data as Boolean
                // True selects the alternate layout: the footer is hidden, and the num6, num7 and
                // num10 styles are applied with the second divider colour. False restores the
                // normal styles and shows the footer.
                val normalLayout = !data
                fragment.footerLayout.visibility = if (normalLayout) View.VISIBLE else View.GONE
                if (normalLayout) {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.view_state_consumer_num)
                    fragment.batteryPrimarySelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num2)
                    fragment.batteryPrimarySelectedValueUnit.setTextAppearance(R.style.view_state_consumer_num5)
                    fragment.batterySecondarySelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num2)
                    fragment.batterySecondarySelectedValueUnit.setTextAppearance(R.style.view_state_consumer_num5)
                    fragment.vDivider.setBackgroundResource(R.color.service_background_resource)
                } else {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.view_state_consumer_num6)
                    fragment.batteryPrimarySelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num7)
                    fragment.batteryPrimarySelectedValueUnit.setTextAppearance(R.style.view_state_consumer_num10)
                    fragment.batterySecondarySelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num7)
                    fragment.batterySecondarySelectedValueUnit.setTextAppearance(R.style.view_state_consumer_num10)
                    fragment.vDivider.setBackgroundResource(R.color.service_background_resource_2)
                }
            return Unit
        }
        else -> {
            val fullscreen = data as Boolean
                    val settings = fragment.chartBuilder.first as ScaleSettings
                    // Unlike branch 3, this branch also checks the fullscreen flag. A button is
                    // enabled only when fullscreen is false and its matching setting is off; for
                    // example, fullscreen false with showGrid true leaves zoom-in disabled.
                    fragment.zoomInBtn.isEnabled = !fullscreen && !settings.showGrid
                    fragment.zoomOutBtn.isEnabled = !fullscreen && !settings.showLabels
            return Unit
        }
        }
    }
}
