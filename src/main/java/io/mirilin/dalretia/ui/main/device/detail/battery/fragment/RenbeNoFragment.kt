/*
 * Shows a device's battery detail screen. onViewCreated binds the chart wrappers, the
 * selected-value board, the power and remain tabs and the date arrows, picks the starting tab from
 * the navigation arguments, and subscribes callbacks to the view model's chart, power, device and
 * combined-state streams. A date change arrives through onDateChanged, which blanks the board to
 * placeholders and hands the timestamp to the view model. updateBoardLayout rebuilds the board
 * with a ConstraintSet, either as two values split by a divider or as one centered value, and
 * updateSelectedValueViews keeps visibility in step with that choice. Every view field is lateinit
 * and is set only in onViewCreated, so the other methods must run after it.
 */
package io.mirilin.dalretia.ui.main.device.detail.battery.fragment

import io.mirilin.dalretia.R

import util.DimensionUtils

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs

import app.devicesetup.actions.FunctionObserver

import battery.ActionLabel
import app.ui.battery.RenbeNoCallback
import app.ui.battery.BatteryDetailClickListener
import battery.InputConfig

import app.util2.TaggedHolder

import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.BatteryInstantPowerChartWrapper
import io.mirilin.dalretia.ui.component.chart.BatteryLineChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.battery.viewmodel.RenbeNoViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

import java.text.SimpleDateFormat

class RenbeNoFragment : ActionLabel() {

    lateinit var boardBackground: ConstraintLayout

    override val layoutResId: Int? = R.layout.fragment_battery_detail

    /**
     * Fragment-scoped view model, created lazily on first access and kept across configuration
     * changes for this fragment.
     */
    val viewModel by viewModels<RenbeNoViewModel>()

    lateinit var lineChartWrapper: BatteryLineChartWrapper
    lateinit var instantLineChartWrapper: BatteryInstantPowerChartWrapper

    lateinit var powerTabView: AppCompatTextView
    lateinit var remainTabView: AppCompatTextView
    lateinit var nextDateButton: ImageView
    lateinit var previousDateButton: ImageView

    lateinit var footerBackground: View
    lateinit var footerText: TextView
    lateinit var footerIcon: ImageView
    lateinit var batteryPrimarySelectedValueTextView: TextView
    lateinit var batteryPrimarySelectedValueUnit: TextView
    lateinit var batterySecondarySelectedValueTextView: TextView
    lateinit var batterySecondarySelectedValueUnit: TextView
    lateinit var chartSelectedTimeTextView: TextView
    lateinit var vDivider: View
    lateinit var chartGroup: Group
    lateinit var zoomInBtn: ImageView
    lateinit var zoomOutBtn: ImageView

    /**
     * 24-hour hour:minute pattern, e.g. 14:05; timeWithSecondsFormat adds seconds, e.g. 14:05:09.
     */
    val timeFormat = SimpleDateFormat("HH:mm")

    // Holder with a capacity of 16 whose listener calls back into this fragment
    val holder = TaggedHolder(16).apply {
        second = RenbeNoCallback(this@RenbeNoFragment, 0)
    }

    val timeWithSecondsFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * Reads the fragment arguments lazily; onViewCreated reads deviceId and powerSelected from it.
     */
    val navArgs by navArgs<InputConfig>()


    override val menuResId: Int? get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        boardBackground = view.findViewById(R.id.board_bg)

        view.findViewById<TextView>(R.id.tv_label_name).setText(R.string.hdl_battery)

        BaseDetailFragment.sendViewItemEvent(navArgs.deviceId, NDDeviceModel.STG_BATTERY, BaseDetailFragment.DetailStyle.Line)

        (view.findViewById<BatteryLineChartWrapper>(R.id.line_chart_view)).also {

            // The same view is stored twice: chartWrapper for the inherited logic, and
            // lineChartWrapper for calls that need the battery line chart type.
            chartWrapper = it

            lineChartWrapper = it
        }

        instantLineChartWrapper = view.findViewById(R.id.instant_power_chart_view)

        setScrollView(view.findViewById<InterceptableScrollView>(R.id.scroll_view))

        batteryPrimarySelectedValueTextView = view.findViewById(R.id.battery_primary_selected_value)
        batteryPrimarySelectedValueUnit = view.findViewById(R.id.battery_primary_selected_value_unit)

        batterySecondarySelectedValueTextView = view.findViewById(R.id.battery_secondary_selected_value)
        batterySecondarySelectedValueUnit = view.findViewById(R.id.battery_secondary_selected_value_unit)

        chartSelectedTimeTextView = view.findViewById(R.id.chart_selected_time)

        footerBackground = view.findViewById(R.id.footer_tips_bg)
        footerText = view.findViewById(R.id.tv_footer_info)
        footerIcon = view.findViewById(R.id.iv_footer_hide)
        vDivider = view.findViewById(R.id.board_divider)
        boardBackground = view.findViewById(R.id.board_bg)
        chartGroup = view.findViewById(R.id.chart_bio_group)
        zoomInBtn = view.findViewById(R.id.zoom_in_btn)
        zoomOutBtn = view.findViewById(R.id.zoom_out_btn)

        setDatePickerView(view.findViewById<DeviceDetailDatePickerView>(R.id.time_picker_selector))

        // The starting tab is set before any observer below is attached, so the view model already
        // holds it when chartData and powerData are first observed.
        if (navArgs.powerSelected) {

            viewModel.setSelectedTab(BatteryCacheData.SelectedTab.POWER)
        } else {

            viewModel.setSelectedTab(BatteryCacheData.SelectedTab.REMAIN)
        }

        // Each click listener gets this fragment plus a distinct integer, 0 to 3, one per control:
        // power tab, remain tab, previous date, next date.
        powerTabView = view.findViewById<AppCompatTextView>(R.id.power_tab).apply {

            setOnClickListener(BatteryDetailClickListener(this@RenbeNoFragment, 0))
        }

        remainTabView = view.findViewById<AppCompatTextView>(R.id.remain_tab).apply {

            setOnClickListener(BatteryDetailClickListener(this@RenbeNoFragment, 1))
        }

        previousDateButton = view.findViewById<ImageView>(R.id.iv_date_back).apply {

            setOnClickListener(BatteryDetailClickListener(this@RenbeNoFragment, 2))
        }

        nextDateButton = view.findViewById<ImageView>(R.id.iv_date_next).apply {

            setOnClickListener(BatteryDetailClickListener(this@RenbeNoFragment, 3))
        }

        // Observers use viewLifecycleOwner, so they detach when the view is destroyed rather than
        // the fragment; each wraps a RenbeNoCallback with its own integer, here 1, 4 and 5.
        viewModel.chartData.observe(viewLifecycleOwner, FunctionObserver(13, RenbeNoCallback(this, 1)))

        // Each chart wrapper gets its own empty-data callback, numbered 2 and 3, separate from the
        // observer callbacks.
        lineChartWrapper.emptyDataCallback = RenbeNoCallback(this, 2)
        instantLineChartWrapper.emptyDataCallback = RenbeNoCallback(this, 3)

        viewModel.powerData.observe(viewLifecycleOwner, FunctionObserver(13, RenbeNoCallback(this, 4)))

        viewModel.getDeviceLiveData(navArgs.deviceId).observe(viewLifecycleOwner, deviceObserver)

        // asLiveData turns the combined-state Flow into LiveData, so it gets the same
        // view-lifecycle observation as the other streams.
        viewModel.getCombinedState().asLiveData().observe(viewLifecycleOwner, FunctionObserver(13, RenbeNoCallback(this, 5)))
    }

    // Resets the board to placeholder values and loads data for the given time
    public override fun onDateChanged(timestamp: Long) {

        // Passing false drops the divider layout and centers the primary value, which matches the
        // secondary views hidden below.
        updateBoardLayout(false)

        footerBackground.visibility = View.GONE

        footerText.visibility = View.GONE

        footerIcon.visibility = View.GONE

        // Placeholders stay until setTimestamp's load delivers results, which then overwrite them
        // through the observers.
        chartSelectedTimeTextView.text = "--"

        batteryPrimarySelectedValueTextView.text = "--"

        batteryPrimarySelectedValueUnit.visibility = View.GONE

        batterySecondarySelectedValueTextView.text = "--"

        batterySecondarySelectedValueTextView.visibility = View.GONE

        batterySecondarySelectedValueUnit.visibility = View.GONE

        vDivider.visibility = View.GONE

        // Called last, after the board is blanked, so values observed afterwards replace the
        // placeholders rather than being overwritten by them.
        viewModel.setTimestamp(timestamp)
    }

    /**
     * With hasSerialValue true the board shows two values and the divider; with false it shows
     * only the primary. It also restores the primary unit that onDateChanged hid.
     */
    fun updateSelectedValueViews(hasSerialValue: Boolean) {

        updateBoardLayout(hasSerialValue)

        batteryPrimarySelectedValueTextView.visibility = View.VISIBLE

        batteryPrimarySelectedValueUnit.visibility = View.VISIBLE

        if (!hasSerialValue) {

            batterySecondarySelectedValueTextView.visibility = View.GONE

            batterySecondarySelectedValueUnit.visibility = View.GONE
        } else {

            batterySecondarySelectedValueTextView.visibility = View.VISIBLE

            batterySecondarySelectedValueUnit.visibility = View.VISIBLE
        }

        vDivider.visibility = if (!hasSerialValue) View.GONE else View.VISIBLE
    }

    // With a secondary value both values sit on either side of the divider, otherwise the primary value is centered
    fun updateBoardLayout(hasSerialValue: Boolean) {

        // Anchors use ConstraintSet constants: 3 is TOP, 4 is BOTTOM, 6 is START, 7 is END, and 0
        // is PARENT_ID.
        val constraintSet = ConstraintSet()

        // Cloning copies the layout's current constraints, so only the anchors touched below
        // change and the rest of the board keeps its existing constraints.
        constraintSet.clone(boardBackground)

        if (hasSerialValue) {

            // Tying both sides of the divider to the board's start and end centers it
            // horizontally.
            constraintSet.connect(R.id.board_divider, 6, R.id.board_bg, 6)

            constraintSet.connect(R.id.board_divider, 7, R.id.board_bg, 7)

            // Start and end are cleared before reconnecting because the centered branch leaves the
            // primary value tied to both sides; a leftover end link would pull against the new
            // start link.
            constraintSet.clear(R.id.battery_primary_selected_value, 6)

            constraintSet.clear(R.id.battery_primary_selected_value, 7)

            constraintSet.clear(R.id.battery_secondary_selected_value, 6)

            constraintSet.clear(R.id.battery_secondary_selected_value, 7)

            constraintSet.clear(R.id.battery_secondary_selected_value_unit, 6)

            constraintSet.clear(R.id.battery_secondary_selected_value_unit, 7)

            // The secondary column is laid out backwards from the divider: its unit ends 29dp
            // before the divider's start and the value ends 4dp before the unit, putting the
            // secondary value on the start side. dpToPx results are truncated by toInt.
            constraintSet.connect(R.id.battery_secondary_selected_value_unit, 7, R.id.board_divider, 6, DimensionUtils.dpToPx(29F).toInt())

            // Each unit sits 5dp below its value's top, and both values sit 6dp below the bottom
            // of the selected-time text.
            constraintSet.connect(R.id.battery_secondary_selected_value_unit, 3, R.id.battery_secondary_selected_value, 3, DimensionUtils.dpToPx(5F).toInt())

            constraintSet.connect(R.id.battery_secondary_selected_value, 7, R.id.battery_secondary_selected_value_unit, 6, DimensionUtils.dpToPx(4F).toInt())

            constraintSet.connect(R.id.battery_secondary_selected_value, 3, R.id.chart_selected_time, 4, DimensionUtils.dpToPx(6F).toInt())

            // The primary column mirrors this on the end side: the value starts 29dp after the
            // divider's end, and its unit starts 4dp after the value.
            constraintSet.connect(R.id.battery_primary_selected_value, 6, R.id.board_divider, 7, DimensionUtils.dpToPx(29F).toInt())

            constraintSet.connect(R.id.battery_primary_selected_value, 3, R.id.chart_selected_time, 4, DimensionUtils.dpToPx(6F).toInt())

            constraintSet.connect(R.id.battery_primary_selected_value_unit, 6, R.id.battery_primary_selected_value, 7, DimensionUtils.dpToPx(4F).toInt())

            constraintSet.connect(R.id.battery_primary_selected_value_unit, 3, R.id.battery_primary_selected_value, 3, DimensionUtils.dpToPx(5F).toInt())
        } else {

            // Only the primary views are re-anchored here; the secondary views and divider keep
            // their previous constraints, and both callers hide them instead.
            constraintSet.clear(R.id.battery_primary_selected_value, 6)

            constraintSet.clear(R.id.battery_primary_selected_value, 7)

            // Centering on parent 0 sets both start and end, and the clears just above keep this
            // from mixing with divider-based anchors.
            constraintSet.centerHorizontally(R.id.battery_primary_selected_value, 0)

            constraintSet.clear(R.id.battery_primary_selected_value_unit, 7)

            constraintSet.connect(R.id.battery_primary_selected_value_unit, 6, R.id.battery_primary_selected_value, 7, DimensionUtils.dpToPx(4F).toInt())
        }

        // Nothing changes on screen until the edited set is applied back to the same layout it was
        // cloned from.
        constraintSet.applyTo(boardBackground)
    }

}
