/*
 * Routes values pushed to a single callback into updates of a battery screen fragment. The
 * constructor's type code decides which payload invoke expects and which views it changes. Codes 4
 * and 1 install selection callbacks and feed data to the instant-power and remain charts, passing
 * the first point to the fragment's view model. Codes 0 and 3 set zoom button state, and code 2
 * switches footer visibility and the styles of the selected values. Any other code takes
 * BatterySelectedData, switches between the power and remain charts and fills the selected-value
 * text views, so each call assumes the fragment's views already exist.
 */
package app.ui.battery

import android.view.View
import androidx.core.content.ContextCompat
import app.chart2.ScaleSettings
import app.chart2.TimeSeriesChart
import app.battery.BatteryChartData
import app.battery.BatterySelectedData
import app.chart.ChartData
import ui.smartmeter.ScaleTimeChart
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import app.chart.ChartValue
import io.mirilin.dalretia.ui.main.device.detail.battery.fragment.RenbeNoFragment
import util.DimensionUtils

/**
 * Each instance is bound to one fragment and one fixed type code. Every branch ends in Unit, so
 * the Any? result carries no data.
 */
internal class RenbeNoCallback(
    private val fragment: RenbeNoFragment,
    private val type: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts t to the payload its code expects, and a payload of another class makes
     * that cast throw ClassCastException. The List casts are unchecked, so they fail only when an
     * element is used.
     */
    override operator fun invoke(t: Any?) = when (type) {
        4 -> {
            t as List<ChartData>

            (fragment.instantLineChartWrapper.chartView as ScaleTimeChart)
                .selectionCallback = ChartSelectionCallback(
                fragment,
                0
            )

            // Only a non-empty list has a point to update the view model with.
            t.firstOrNull()?.let {
                fragment.viewModel.setSelectedPowerPoint(it)
            }

            (fragment.instantLineChartWrapper.chartView as ScaleTimeChart)
                .rawData = t

            Unit
        }
        0 -> {
            // Each zoom button is enabled only while its own flag is false: zoom in follows
            // showGrid and zoom out follows showLabels. For example, showGrid = true with
            // showLabels = false disables zoom in and enables zoom out.
            t as ScaleSettings

            // Apply scale setting to chart view.
            (fragment.instantLineChartWrapper.chartView as ScaleTimeChart)
                .applyScaleType(t.scaleType)

            // Update the zoom buttons.
            fragment.zoomInBtn.isEnabled = !t.showGrid

            fragment.zoomOutBtn.isEnabled = !t.showLabels

            Unit
        }
        3 -> {
            t as Boolean

            // This is the same rule as code 0, with t as an extra switch. When t is true both
            // buttons are disabled whatever the settings; when it is false the flags of
            // fragment.holder.first decide, and that value must be a ScaleSettings or the cast
            // throws.
            fragment.zoomInBtn.isEnabled = !t &&
                !(fragment.holder.first as ScaleSettings).showGrid
            fragment.zoomOutBtn.isEnabled = !t &&
                !(fragment.holder.first as ScaleSettings).showLabels

            Unit
        }
        2 -> {
            t as Boolean

            // The footer background, text and icon always share one visibility: hidden when t is
            // true and shown when it is false.
            fragment.footerBackground.visibility = if (t)
                View.GONE else
                View.VISIBLE
            fragment.footerText.visibility = if (t) View.GONE else View.VISIBLE
            fragment.footerIcon.visibility = if (t) View.GONE else View.VISIBLE

            // Update the selected point value and its TextView style to match the line.
            if (t) {
                // When t is true the time gets StyleType2, both values get StyleType5 with num10
                // units, and the divider turns green_text.
                fragment.chartSelectedTimeTextView
                    .setTextAppearance(R.style.StyleType2)

                fragment.batteryPrimarySelectedValueTextView
                    .setTextAppearance(R.style.StyleType5)

                fragment.batteryPrimarySelectedValueUnit
                    .setTextAppearance(R.style.view_state_consumer_num10)

                fragment.batterySecondarySelectedValueTextView
                    .setTextAppearance(R.style.StyleType5)

                fragment.batterySecondarySelectedValueUnit
                    .setTextAppearance(R.style.view_state_consumer_num10)

                fragment.vDivider
                    .setBackgroundResource(R.color.green_text)
            } else {
                // When t is false the time gets StyleType6, the values get StyleType4 with num5
                // units, and the divider uses service_background_resource.
                fragment.chartSelectedTimeTextView
                    .setTextAppearance(R.style.StyleType6)

                fragment.batteryPrimarySelectedValueTextView
                    .setTextAppearance(R.style.StyleType4)

                fragment.batteryPrimarySelectedValueUnit
                    .setTextAppearance(R.style.view_state_consumer_num5)

                fragment.batterySecondarySelectedValueTextView
                    .setTextAppearance(R.style.StyleType4)

                fragment.batterySecondarySelectedValueUnit
                    .setTextAppearance(R.style.view_state_consumer_num5)

                fragment.vDivider
                    .setBackgroundResource(R.color.service_background_resource)
            }

            Unit
        }
        1 -> {
            // The list is read as nullable BatteryChartData, but the rawData mapping below casts
            // every element to a non-null ChartValue. A null element therefore throws there, and
            // only the first-point check tolerates null.
            t as List<BatteryChartData?>

            (fragment.lineChartWrapper.chartView as TimeSeriesChart?)
                ?.selectionCallback = ChartSelectionCallback(
                fragment,
                1
            )

            // Whether there's a primary point that needs to be selected.
            t.firstOrNull()?.run {
                // powerTabView is enabled only while the remain chart is shown, as set by the
                // BatterySelectedData branch.
                if (fragment.powerTabView.isEnabled) {
                    // The remain tab is shown, so a second unit is shown when the point has one.
                    fragment.updateSelectedValueViews(
                        hasSerialValue = secondary != null
                    )
                } else {
                    // The power tab is shown, so only one unit is shown.
                    fragment.updateSelectedValueViews(hasSerialValue = false)
                }

                // The view model receives the point only after the value layout has been chosen
                // for it.
                fragment.viewModel.setSelectedPoint(this)
            }

            (fragment.lineChartWrapper.chartView as TimeSeriesChart?)
                ?.rawData = t.map { it as ChartValue }

            Unit
        }
        else -> {
            t as BatterySelectedData

            val defaultChart = BatteryCacheData.SelectedTab.POWER
            val newChart = t.selected

            // When the selection is POWER or REMAIN, exactly one tab is enabled: the tab of the
            // chart not being shown. For example, POWER enables remainTabView and disables
            // powerTabView.
            fragment.remainTabView
                .isEnabled = newChart == defaultChart
            fragment.powerTabView
                .isEnabled = newChart == BatteryCacheData.SelectedTab.REMAIN

            when (newChart) {
                BatteryCacheData.SelectedTab.POWER -> {
                    // The call is skipped when vDivider is already hidden. The REMAIN branch uses
                    // the opposite test before calling it with true.
                    if (fragment.vDivider.visibility == View.VISIBLE) {
                        fragment.updateSelectedValueViews(false)
                    }

                    // Power uses chartGroup and remain uses lineChartWrapper; both branches set
                    // these two visibilities opposite to each other.
                    fragment.lineChartWrapper.visibility = View.GONE
                    fragment.chartGroup.visibility = View.VISIBLE

                    // The power tab shows a single value, so the secondary value and unit are
                    // hidden and the primary pair is shown.
                    fragment.batterySecondarySelectedValueTextView
                        .visibility = View.GONE
                    fragment.batterySecondarySelectedValueUnit
                        .visibility = View.GONE

                    val primaryTextView = fragment.batteryPrimarySelectedValueTextView

                    primaryTextView.visibility = View.VISIBLE
                    fragment.batteryPrimarySelectedValueUnit
                        .visibility = View.VISIBLE

                    val context = fragment.requireContext()

                    // Set the style for the value based on whether no point is selected or on
                    // the sign of the selected value.
                    val data = t.instantPower
                    // Values like -120.0 turn red, 0.0 turns green and 250.0 turns white. A null
                    // instantPower applies StyleType5 instead of setting a color.
                    data?.run {
                        when {
                            value < 0 -> {
                                primaryTextView
                                    .apply {
                                        val color = ContextCompat.getColor(
                                            context,
                                            R.color.gateway_usage_negative_red
                                        )
                                        setTextColor(color)
                                    }
                            }
                            value == 0.0 -> {
                                primaryTextView
                                    .apply {
                                        val color = ContextCompat.getColor(
                                            context,
                                            R.color.green_text
                                        )
                                        setTextColor(color)
                                    }
                            }
                            else -> {
                                primaryTextView
                                    .apply {
                                        val color = ContextCompat.getColor(
                                            context,
                                            R.color.white
                                        )
                                        setTextColor(color)
                                    }
                            }
                        }
                    } ?: run {
                        primaryTextView.setTextAppearance(R.style.StyleType5)
                    }

                    data?.run {
                        // Power is formatted with 0 decimal digits, passing limits of ±999,999,999
                        // to formatLimited. It is shown with unit W and a time that includes
                        // seconds.
                        primaryTextView.text = DimensionUtils.formatLimited(
                            value = value,
                            decimalDigits = 0,
                            upper = 999_999_999.0,
                            lower = -999_999_999.0
                        )

                        fragment.batteryPrimarySelectedValueUnit.text = "W"

                        fragment.chartSelectedTimeTextView.text = fragment.timeWithSecondsFormat
                            .format(timestamp)
                    } ?: run {
                        // With no instant point, the value and the time show "--", and the unit is
                        // hidden again even though it was made visible above.
                        primaryTextView.text = "--"
                        fragment.batteryPrimarySelectedValueUnit.visibility = View.GONE
                        fragment.chartSelectedTimeTextView.text = "--"
                    }
                }
                BatteryCacheData.SelectedTab.REMAIN -> {
                    // This mirrors the POWER branch: the call with true is made only when vDivider
                    // is hidden and remainingPower has a secondary value.
                    if (fragment.vDivider.visibility != View.VISIBLE) {
                        // Show two values when the selected point has a secondary value.
                        t.remainingPower
                            ?.run {
                                if (secondary != null) {
                                    fragment.updateSelectedValueViews(true)
                                }
                            }
                    }

                    fragment.lineChartWrapper.visibility = View.VISIBLE
                    fragment.chartGroup.visibility = View.GONE

                    t.remainingPower?.run {
                        // Only the percent unit gets integer display. value.toInt() truncates
                        // toward zero, so 87.9 shows as 87.
                        if (primaryUnit == "%") {
                            // Without a secondary value only the percentage is shown.
                            fragment.batteryPrimarySelectedValueUnit
                                .visibility = View.VISIBLE

                            if (secondary == null) {
                                fragment.batteryPrimarySelectedValueTextView
                                    .text = value.toInt().toString()

                                fragment.batteryPrimarySelectedValueUnit
                                    .text = "%"
                            } else {
                                // Inside this branch primaryUnit is always "%" because of the
                                // enclosing test.
                                fragment.batteryPrimarySelectedValueTextView
                                    .text = value.toInt().toString()
                                fragment.batteryPrimarySelectedValueUnit
                                    .text = primaryUnit

                                // Placeholder until the secondary value is set below.
                                fragment.batterySecondarySelectedValueTextView
                                    .text = "--"
                                fragment.batterySecondarySelectedValueUnit
                                    .text = ""

                                secondary?.run {
                                    val formattedText = DimensionUtils.formatValue(
                                        amount = this.toDouble()
                                    )

                                    fragment.batterySecondarySelectedValueTextView
                                        .text = formattedText

                                    fragment.batterySecondarySelectedValueUnit
                                        .text = secondaryUnit
                                    fragment.batterySecondarySelectedValueUnit
                                        .visibility = View.VISIBLE
                                }
                            }
                        } else {
                            // Other values are formatted and shown with their own unit.
                            fragment.batteryPrimarySelectedValueTextView
                                .text = DimensionUtils.formatValue(amount = value)

                            fragment.batteryPrimarySelectedValueUnit
                                .text = primaryUnit
                            fragment.batteryPrimarySelectedValueUnit
                                .visibility = View.VISIBLE
                        }

                        // Unlike the power tab, the remain tab's time uses timeFormat rather than
                        // timeWithSecondsFormat.
                        fragment.chartSelectedTimeTextView
                            .text = fragment.timeFormat
                            .format(timestamp)

                        // StyleType4 marks a selected point. The null branch uses StyleType5, the
                        // same style the power tab applies when it has no point.
                        fragment.batteryPrimarySelectedValueTextView
                            .setTextAppearance(R.style.StyleType4)
                    } ?: run {
                        // The secondary text is reset along with the primary, so an old secondary
                        // reading is not left beside "--".
                        fragment.batterySecondarySelectedValueTextView.text = "--"

                        // Indicate that no point is selected.
                        fragment.batteryPrimarySelectedValueTextView
                            .text = "--"
                        fragment.batteryPrimarySelectedValueUnit
                            .text = ""

                        fragment.chartSelectedTimeTextView
                            .text = "--"

                        fragment.batteryPrimarySelectedValueTextView
                            .setTextAppearance(R.style.StyleType5)
                    }
                }
            }

            Unit
        }
    }
}
