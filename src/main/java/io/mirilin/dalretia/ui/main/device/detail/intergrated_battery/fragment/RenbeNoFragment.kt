/*
 * Shows a battery detail screen with two charts, a remaining-power line chart and an
 * instantaneous-power chart with zoom buttons, of which only one is visible at a time. onCreate
 * reads the device uuid and a real-time flag from the arguments. onViewCreated binds the views and
 * passes RenbeNoViewModel's chart data, power data and combined state to RenbeNoChartUpdater, with
 * this fragment and the indexes 0, 1 and 2. Date changes come from an activity-scoped
 * SharedDateViewModel, and each one blanks the readout before the new timestamp goes to the view
 * model. The readout under the chart is laid out again by editing a ConstraintSet on
 * boardBackground, with the primary value either centered alone or placed beside a secondary value
 * around a divider.
 */
package io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.renbeno.HiltRenbeNoFragment
import app.renbeno.RenbeNoChartUpdater
import app.util2.TaggedHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.BatteryInstantPowerChartWrapper
import io.mirilin.dalretia.ui.component.chart.BatteryLineChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.battery.viewmodel.RenbeNoViewModel
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import ui.smartmeter.ScaleTimeChart
import util.dpToPx

class RenbeNoFragment : HiltRenbeNoFragment() {

    /**
     * Scoped to the activity, so a date picked in another fragment of the same activity reaches
     * this one through selectedDateStream.
     */
    val sharedDateViewModel by activityViewModels<SharedDateViewModel>()

    /**
     * Scoped to this fragment, so it holds the selected tab, timestamp and chart streams for this
     * screen only.
     */
    val detailViewModel by viewModels<RenbeNoViewModel>()

    /**
     * 24-hour pattern built with the default locale; for example, a time of 2:05 PM formats as
     * 14:05.
     */
    val timeFormat = SimpleDateFormat("HH:mm")
    val timeWithSecondsFormat = SimpleDateFormat("HH:mm:ss")
    /**
     * Set only in onCreate when arguments exist; onViewCreated reads it, so a fragment created
     * without arguments throws on that first read.
     */
    private lateinit var deviceUuid: String
    /**
     * Chooses the first chart: true opens the instantaneous-power chart and false opens the
     * remaining-power chart.
     */
    private var showRealTime = false
    private lateinit var boardBackground: ConstraintLayout
    lateinit var lineChartWrapper: BatteryLineChartWrapper
    lateinit var chartSelectedTimeTextView: TextView
    lateinit var batteryPrimarySelectedValueTextView: TextView
    lateinit var batteryPrimarySelectedValueUnit: TextView
    lateinit var batterySecondarySelectedValueTextView: TextView
    lateinit var batterySecondarySelectedValueUnit: TextView

    lateinit var vDivider: View
    lateinit var instantLineChartWrapper: BatteryInstantPowerChartWrapper
    lateinit var zoomInBtn: ImageView
    lateinit var zoomOutBtn: ImageView
    private lateinit var zoomControlsLayout: ViewGroup
    private lateinit var remainingBtn: AppCompatTextView
    private lateinit var instantBtn: AppCompatTextView
    lateinit var footerLayout: ViewGroup
    /**
     * Current chart choice; updateChartToggleButtons reads this field rather than a parameter, so
     * it must be assigned before that call.
     */
    var chartType: BatteryChartType = BatteryChartType.REMAINING_POWER
    enum class BatteryChartType {
        REMAINING_POWER,
        INSTANTANEOUS_POWER
    }

    /**
     * No date picker lives in this fragment; dates arrive through sharedDateViewModel instead.
     */
    override fun getDatePickerView(): DeviceDetailDatePickerView? = null

    fun getDateCallback() = null

    /**
     * Layout resource handed to the base class.
     */
    override val layoutResId: Int? get() =
        R.layout.fragment_battery_detail

    override val menuResId: Int? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "device_uuid" becomes an empty string, so deviceUuid is always initialised
        // whenever arguments are present.
        arguments?.let { args ->
            deviceUuid = args.getString("device_uuid") ?: ""
            showRealTime = args.getBoolean("show_real_time", false)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation is left to the superclass.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lineChartWrapper = view.findViewById(R.id.line_chart_wrapper)
        instantLineChartWrapper = view.findViewById(R.id.instant_line_chart_wrapper)
        zoomControlsLayout = view.findViewById(R.id.zoom_controls_layout)
        zoomInBtn = view.findViewById<ImageView>(R.id.zoom_in_btn)
        zoomOutBtn = view.findViewById<ImageView>(R.id.zoom_out_btn)
        footerLayout = view.findViewById(R.id.footer_layout)
        val footerTextView = view.findViewById<TextView>(R.id.footer_text)
        val footerIconView = view.findViewById<ImageView>(R.id.footer_icon)
        chartSelectedTimeTextView = view.findViewById<TextView>(R.id.chart_selected_time)
        boardBackground = view.findViewById(R.id.board_background)
        remainingBtn = view.findViewById<AppCompatTextView>(R.id.remaining_btn)
        instantBtn = view.findViewById<AppCompatTextView>(R.id.instant_btn)
        batteryPrimarySelectedValueTextView =
            view.findViewById<TextView>(R.id.battery_primary_selected_value_text_view)
        batteryPrimarySelectedValueUnit =
            view.findViewById<TextView>(R.id.battery_primary_selected_value_unit)
        batterySecondarySelectedValueTextView =
            view.findViewById<TextView>(R.id.battery_secondary_selected_value_text_view)
        batterySecondarySelectedValueUnit =
            view.findViewById<TextView>(R.id.battery_secondary_selected_value_unit)
        vDivider = view.findViewById<View>(R.id.v_divider)
        // chartWrapper is inherited; it starts on the remaining-power chart, and showChartType
        // points it at whichever chart becomes visible.
        chartWrapper = lineChartWrapper

        setScrollView(view.findViewById<InterceptableScrollView>(R.id.scroll_view))

        // Each toggle follows the same order: set chartType, refresh the enabled state of the
        // buttons, then swap the visible chart and the view model tab.
        remainingBtn.setOnClickListener {
            chartType = BatteryChartType.REMAINING_POWER
            updateChartToggleButtons()
            showChartType(chartType)
        }

        instantBtn.setOnClickListener {
            chartType = BatteryChartType.INSTANTANEOUS_POWER
            updateChartToggleButtons()
            showChartType(chartType)
        }

        // The comparison with true treats the value as a nullable Boolean, so null and false leave
        // the readout untouched. On empty data the primary value is centered and set to the
        // empty-value string, and the units, the secondary value and the divider are hidden.
        lineChartWrapper.emptyDataCallback = { emptyData ->
            if (emptyData == true) {
                applyZoomConstraints(false)
                batteryPrimarySelectedValueTextView.text = getString(R.string.empty_value)
                batterySecondarySelectedValueTextView.text = getString(R.string.empty_value)
                batterySecondarySelectedValueTextView.isVisible = false
                batteryPrimarySelectedValueUnit.isVisible = false
                batterySecondarySelectedValueUnit.isVisible = false
                vDivider.isVisible = false
            }
        }

        // Same empty-data handling for the instantaneous chart, so the readout looks the same
        // whichever chart reports no data.
        instantLineChartWrapper.emptyDataCallback = { emptyData ->
            if (emptyData == true) {
                applyZoomConstraints(false)
                batteryPrimarySelectedValueTextView.text = getString(R.string.empty_value)
                batterySecondarySelectedValueTextView.text = getString(R.string.empty_value)
                batterySecondarySelectedValueTextView.isVisible = false
                batteryPrimarySelectedValueUnit.isVisible = false
                batterySecondarySelectedValueUnit.isVisible = false
                vDivider.isVisible = false
            }
        }
        // The cast throws ClassCastException if chartView is not a ScaleTimeChart; the zoom
        // buttons only act on the instantaneous chart.
        zoomInBtn.setOnClickListener {
            (instantLineChartWrapper.chartView as ScaleTimeChart).scaleIn()
        }

        zoomOutBtn.setOnClickListener {
            (instantLineChartWrapper.chartView as ScaleTimeChart).scaleOut()
        }

        (instantLineChartWrapper.chartView as ScaleTimeChart).movingCallback = { _, _ ->
            lifecycleScope.launch {
                // Dragging the instantaneous chart forces the POWER tab. setSelectedTab runs in a
                // coroutine on the fragment's lifecycle scope.
                detailViewModel.setSelectedTab(BatteryCacheData.SelectedTab.POWER)
            }
        }
        // Observe chart and footer data
        detailViewModel.chartData.observe(viewLifecycleOwner) { allData ->
            if (allData != null) {
                // Null emissions are skipped; index 0 goes with the remaining-power chart data.
                RenbeNoChartUpdater(this, 0).invoke(allData)
            }
        }

        detailViewModel.powerData.observe(viewLifecycleOwner) { allData ->
            if (allData != null) {
                // Index 1 goes with powerData; null emissions are skipped here as well.
                RenbeNoChartUpdater(this, 1).invoke(allData)
            }
        }

        // The combined flow becomes LiveData tied to the view lifecycle and is passed on with
        // index 2, with no null check.
        detailViewModel.getCombinedState().asLiveData().observe(viewLifecycleOwner) {
            RenbeNoChartUpdater(this, 2).invoke(it)
        }

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedDateViewModel.selectedDateStream.collect {
                onDateChanged(it)
            }
        }
        // The initial state follows the same order as a button click, so the buttons, the visible
        // chart and chartWrapper agree from the first frame.
        chartType = if (showRealTime) BatteryChartType.INSTANTANEOUS_POWER else BatteryChartType.REMAINING_POWER
        updateChartToggleButtons()
        showChartType(chartType)
        detailViewModel.setSelectedTab(
            if (showRealTime) BatteryCacheData.SelectedTab.POWER
            else BatteryCacheData.SelectedTab.REMAIN
        )
        // deviceObserver is inherited and receives this device's updates for as long as the view
        // lives.
        detailViewModel.getDeviceLiveData(deviceUuid).observe(viewLifecycleOwner, deviceObserver)
        // Reports a view event with a fixed device model and the line detail style, whatever the
        // device uuid is.
        sendViewItemEvent(
            deviceUuid,
            NDDeviceModel.STG_BATTERY_KP_GWBP_A,
            BaseDetailFragment.DetailStyle.Line
        )
    }

    /**
     * Clears the readout to "--" and hides the footer before requesting the new timestamp, so
     * values from the previous date never show next to the new chart.
     */
    override fun onDateChanged(time: Long) {
        applyZoomConstraints(false)
        footerLayout.isVisible = false
        chartSelectedTimeTextView.text = "--"
        batteryPrimarySelectedValueTextView.text = "--"
        batteryPrimarySelectedValueUnit.isVisible = false
        batterySecondarySelectedValueTextView.text = "--"
        batterySecondarySelectedValueTextView.isVisible = false
        batterySecondarySelectedValueUnit.isVisible = false
        vDivider.isVisible = false
        detailViewModel.setTimestamp(time)
    }

    /**
     * Only the instantaneous chart shows zoom controls. Switching also moves chartWrapper and the
     * view model tab, so the base class and the data side follow the visible chart.
     */
    fun showChartType(chartType: BatteryChartType) {
        when (chartType) {
            BatteryChartType.REMAINING_POWER -> {
                lineChartWrapper.isVisible = true
                instantLineChartWrapper.isVisible = false
                zoomControlsLayout.isVisible = false
                chartWrapper = lineChartWrapper
                detailViewModel.setSelectedTab(BatteryCacheData.SelectedTab.REMAIN)
            }

            BatteryChartType.INSTANTANEOUS_POWER -> {
                lineChartWrapper.isVisible = false
                instantLineChartWrapper.isVisible = true
                zoomControlsLayout.isVisible = true
                chartWrapper = instantLineChartWrapper
                detailViewModel.setSelectedTab(BatteryCacheData.SelectedTab.POWER)
            }
        }
    }

    /**
     * Clones the current constraints of boardBackground, edits them and writes them back. With
     * chartHasData true the divider is pinned to both edges of the board, which centers it. The
     * secondary unit and value line up leftward from it: the unit ends 29dp before the divider and
     * the value ends 4dp before the unit. The primary value starts 29dp after the divider and its
     * unit 4dp after the value. Both values sit 6dp below the selected time, and each unit sits
     * 5dp below its value's top.
     */
    private fun applyZoomConstraints(chartHasData: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(boardBackground)
        if (chartHasData) {
            constraintSet.connect(
                R.id.v_divider,
                START,
                R.id.board_background,
                START,
            )
            constraintSet.connect(
                R.id.v_divider,
                END,
                R.id.board_background,
                END,
            )
            // Old start and end anchors are cleared first. Otherwise the centering from the false
            // branch would stay and pull against the new one-sided anchors.
            constraintSet.clear(R.id.battery_primary_selected_value_text_view, START)
            constraintSet.clear(R.id.battery_primary_selected_value_text_view, END)
            constraintSet.clear(R.id.battery_secondary_selected_value_text_view, START)
            constraintSet.clear(R.id.battery_secondary_selected_value_text_view, END)
            constraintSet.clear(R.id.battery_secondary_selected_value_unit, START)
            constraintSet.clear(R.id.battery_secondary_selected_value_unit, END)

            constraintSet.connect(
                R.id.battery_secondary_selected_value_unit,
                END,
                R.id.v_divider,
                START,
                29f.dpToPx().toInt(),
            )
            constraintSet.connect(
                R.id.battery_secondary_selected_value_unit,
                TOP,
                R.id.battery_secondary_selected_value_text_view,
                TOP,
                5f.dpToPx().toInt(),
            )
            constraintSet.connect(
                R.id.battery_secondary_selected_value_text_view,
                END,
                R.id.battery_secondary_selected_value_unit,
                START,
                4f.dpToPx().toInt(),
            )
            constraintSet.connect(
                R.id.battery_secondary_selected_value_text_view,
                TOP,
                R.id.chart_selected_time,
                BOTTOM,
                6f.dpToPx().toInt(),
            )


            // Primary value sits to the right of the divider
            constraintSet.connect(
                R.id.battery_primary_selected_value_text_view,
                START,
                R.id.v_divider,
                END,
                29f.dpToPx().toInt(),
            )
            constraintSet.connect(
                R.id.battery_primary_selected_value_text_view,
                TOP,
                R.id.chart_selected_time,
                BOTTOM,
                6f.dpToPx().toInt(),
            )

            // Primary unit follows the primary value
            constraintSet.connect(
                R.id.battery_primary_selected_value_unit,
                START,
                R.id.battery_primary_selected_value_text_view,
                END,
                4f.dpToPx().toInt(),
            )
            constraintSet.connect(
                R.id.battery_primary_selected_value_unit,
                TOP,
                R.id.battery_primary_selected_value_text_view,
                TOP,
                5f.dpToPx().toInt(),
            )

        } else {
            // Fallback layout: the primary value is centered in the parent and its unit trails it
            // by 4dp. The secondary views keep their constraints and are hidden by the callers.
            constraintSet.clear(R.id.battery_primary_selected_value_text_view, START)
            constraintSet.clear(R.id.battery_primary_selected_value_text_view, END)
            constraintSet.centerHorizontally(R.id.battery_primary_selected_value_text_view, PARENT_ID)
            // The unit's end is cleared so only its start anchor positions it; a leftover end
            // anchor would stretch it across the gap.
            constraintSet.clear(R.id.battery_primary_selected_value_unit, END)
            constraintSet.connect(
                R.id.battery_primary_selected_value_unit,
                START,
                R.id.battery_primary_selected_value_text_view,
                END,
                4f.dpToPx().toInt(),
            )
        }
        // Nothing changes on screen until the edited set is applied back to the same
        // ConstraintLayout it was cloned from.
        constraintSet.applyTo(boardBackground)
    }

    /**
     * The button of the current chart is disabled and the other one stays clickable. For example,
     * on INSTANTANEOUS_POWER only remainingBtn responds to taps.
     */
    fun updateChartToggleButtons() {
        when (chartType) {
            BatteryChartType.REMAINING_POWER -> {
                remainingBtn.isEnabled = false
                instantBtn.isEnabled = true
            }

            BatteryChartType.INSTANTANEOUS_POWER -> {
                remainingBtn.isEnabled = true
                instantBtn.isEnabled = false
            }
        }
    }

    /**
     * The secondary value decides both the layout and the visibility. With it, the two values sit
     * on either side of the divider; without it, the primary value is centered alone. The primary
     * value and unit are always made visible here, which undoes the hiding done by onDateChanged
     * and the empty-data callbacks.
     */
    fun updateSelectedValueViews(hasSecondaryValue: Boolean) {
        applyZoomConstraints(hasSecondaryValue)
        // Always show primary value and unit
        batteryPrimarySelectedValueTextView.isVisible = true
        batteryPrimarySelectedValueUnit.isVisible = true

        if (!hasSecondaryValue) {
            batterySecondarySelectedValueTextView.isVisible = false
            batterySecondarySelectedValueUnit.isVisible = false
        } else {
            batterySecondarySelectedValueTextView.isVisible = true
            batterySecondarySelectedValueUnit.isVisible = true
        }
        // The divider only separates two values, so it follows hasSecondaryValue exactly.
        vDivider.isVisible = hasSecondaryValue
    }

    val chartBuilder = TaggedHolder(16)
}
