/*
 * Shows a smart meter's detail screen in two modes: an electricity-balance bar chart and a
 * power-history line chart, switched by two tab buttons. Data flows in from the fragment's own
 * view model as chart data, power-history points, the selected point, and highest and lowest
 * values, and each updates its own views. Date changes from the activity-scoped view model clear
 * the selection texts and then pass the timestamp to the view model. All views are lateinit fields
 * bound in onViewCreated, so none of the update methods may run before it. The reversed flag read
 * in onCreate is passed to the view model, and it swaps the bar colors and the highest and lowest
 * titles.
 */
package io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import app.chart.TwoWayBarChartView
import app.chart.ChartData
import app.chart.ChartEntry
import app.renbeno.HiltSmartMeterDetailFragment
import app.renbeno.SmartMeterChartHandler
import app.renbeno.SmartMeterClickListener
import app.util2.TaggedHolder
import util.DimensionUtils
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.SmartMeterCacheData
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.InstantPowerChartWrapper
import io.mirilin.dalretia.ui.component.chart.PowerConsumptionChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SmartMeterDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.launch
import ui.smartmeter.ScaleTimeChart

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

class SmartMeterDetailFragment : HiltSmartMeterDetailFragment() {

    lateinit var barChartWrapper: PowerConsumptionChartWrapper
    lateinit var lineChartWrapper: InstantPowerChartWrapper
    lateinit var zoomInBtn: ImageView
    lateinit var zoomOutBtn: ImageView
    lateinit var zoomControlsLayout: ViewGroup
    lateinit var footerLayout: ViewGroup

    lateinit var chartSelectedTimeTextView: TextView
    lateinit var electricityBalanceBtn: AppCompatTextView
    lateinit var powerHistoryBtn: AppCompatTextView
    lateinit var electricityBalanceLayout: LinearLayout
    lateinit var powerHistoryLayout: LinearLayout
    lateinit var chartSoldTotalValueTextView: TextView
    lateinit var chartUsedTotalValueTextView: TextView

    lateinit var chartUsedSelectedTimeTextView: TextView
    lateinit var chartUsedSelectedValueTextView: TextView
    lateinit var chartUsedSelectedValueUnit: TextView
    lateinit var chartSoldSelectedTimeTextView: TextView
    lateinit var chartSoldSelectedValueTextView: TextView
    lateinit var chartSoldSelectedValueUnit: TextView
    lateinit var chartSelectedDivider: View

    lateinit var powerHistoryValueTextView: TextView
    lateinit var powerHistoryUnitTextView: TextView

    lateinit var chartHighestValueTextView: TextView
    lateinit var chartLowestValueTextView: TextView
    lateinit var highestTitleTextView: TextView
    lateinit var lowestTitleTextView: TextView
    lateinit var chartHighestValueUnitTextView: TextView
    lateinit var chartLowestValueUnitTextView: TextView
    lateinit var bottomDivider: View
    lateinit var seeMoreTextView: TextView

    lateinit var deviceUuid: String
    /**
     * Read from the "is_chart_reversed" argument. When true, selected positive bars turn teal and
     * negative bars orange, and the highest and lowest titles read sold and used instead of used
     * and sold.
     */
    var isChartReversed: Boolean = false

    val layoutRes = R.layout.fragment_smart_meter_detail

    /**
     * activityViewModels shares one instance among fragments of the same activity, so a date
     * picked elsewhere reaches this fragment through selectedDateStream. viewModels gives this
     * fragment its own smart meter view model.
     */
    val sharedDateViewModel: SharedDateViewModel by activityViewModels()
    val smartMeterViewModel: SmartMeterDetailViewModel by viewModels()

    val labelRes = R.string.smart_meter_detail_label_res
    val secondaryLabelRes = R.string.smart_meter_detail_secondary_label_res

    /**
     * Supplied to the base class through the override; onCreateView below only delegates to super.
     */
    override val layoutResId: Int? = layoutRes
    override val menuResId: Int? = null

    /**
     * No date picker view is supplied here; the date arrives through onDateChanged and the shared
     * date stream instead.
     */
    override fun getDatePickerView(): DeviceDetailDatePickerView? {
        return null
    }

    fun getChartValueFormatter(): ((Double) -> String)? = null

    /**
     * timeFormat builds bar ranges, so a bar from 13:00 to 13:30 shows "13:00 - 13:30".
     * timeWithSecondsFormat stamps a single power-history point, for example "14:05:09".
     */
    val timeFormat = SimpleDateFormat("HH:mm")
    val timeWithSecondsFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    enum class SmartMeterChartType {
        ELECTRICITY_BALANCE,
        POWER_HISTORY
    }

    /**
     * Starts as POWER_HISTORY, matching the mode set at the end of onViewCreated. It changes on
     * tab clicks and whenever chartData emits.
     */
    var chartType: SmartMeterChartType = SmartMeterChartType.POWER_HISTORY

    // Scale settings of the power history chart; its listener applies them to the chart and the zoom buttons
    val chartTouchHandler = TaggedHolder(16).apply {
        second = SmartMeterChartHandler(this@SmartMeterDetailFragment, 0)
    }

    /**
     * Blanks every selection and summary text to "--" and hides the footer before reloading.
     * Unlike the date-stream path, it also blanks the highest and lowest values, which otherwise
     * change only when maxValue or minValue emit.
     */
    override fun onDateChanged(timestamp: Long) {
        footerLayout.visibility = View.GONE
        chartSelectedTimeTextView.text = "--"

        chartUsedSelectedTimeTextView.text = "--"
        chartUsedSelectedValueTextView.text = "--"

        chartSoldSelectedTimeTextView.text = "--"
        chartSoldSelectedValueTextView.text = "--"

        powerHistoryValueTextView.text = "--"

        chartHighestValueTextView.text = "--"
        chartLowestValueTextView.text = "--"
        resetAndLoad(timestamp)
    }

    /**
     * Clearing runs before setTimestamp, so stale selection values never stay on screen while the
     * new data arrives.
     */
    fun resetAndLoad(timestamp: Long) {
        updatePowerHistoryValue(null)
        updateChartUsedSelection(null)
        updateChartSoldSelection(null)
        // The view model is told last, so anything it emits afterwards lands on already cleared
        // views.
        smartMeterViewModel.setTimestamp(timestamp)
    }

    /**
     * Driven by the selected point: true shows the footer and both unit labels and applies the
     * Light styles, false hides them and applies the Dark styles. In the Light set the used value
     * is semi-bold while the sold value stays regular.
     */
    fun applySelectionStyle(hasData: Boolean) {
        footerLayout.visibility = if (hasData) View.VISIBLE else View.GONE
        chartUsedSelectedValueUnit.visibility = if (hasData) View.VISIBLE else View.GONE
        chartSoldSelectedValueUnit.visibility = if (hasData) View.VISIBLE else View.GONE
        (if (hasData) {
            // ContextCompat.getDrawable on a color resource yields a ColorDrawable, which becomes
            // the divider background.
            ContextCompat.getDrawable(requireContext(), R.color.service_background_resource)
        } else {
            ContextCompat.getDrawable(requireContext(), R.color.content_color)
        }).let { chartSelectedDivider.background = it }

        if (hasData) {
            chartUsedTotalValueTextView.setTextAppearance(R.style.TextAppearance_Light_Bar_Unit)
            chartSoldTotalValueTextView.setTextAppearance(R.style.TextAppearance_Light_Bar_Unit)
            chartSelectedTimeTextView.setTextAppearance(R.style.TextAppearance_Light_SemiBold_Value)
            chartUsedSelectedTimeTextView.setTextAppearance(R.style.TextAppearance_Light_Bar_Time)
            chartUsedSelectedValueTextView.apply {
                setTextAppearance(R.style.TextAppearance_Light_SemiBold_BarValue)
            }
            chartSoldSelectedTimeTextView.setTextAppearance(R.style.TextAppearance_Light_Bar_Time)
            chartSoldSelectedValueTextView.setTextAppearance(R.style.TextAppearance_Light_Regular_BarValue)
        } else {
            chartUsedTotalValueTextView.setTextAppearance(R.style.TextAppearance_Dark_Bar_Unit)
            chartSoldTotalValueTextView.setTextAppearance(R.style.TextAppearance_Dark_Bar_Unit)
            chartSelectedTimeTextView.setTextAppearance(R.style.TextAppearance_Dark_SemiBold_Value)
            chartUsedSelectedTimeTextView.setTextAppearance(R.style.TextAppearance_Dark_Bar_Time)
            chartUsedSelectedValueTextView.apply {
                setTextAppearance(R.style.TextAppearance_Dark_Regular_BarValue)
            }
            chartSoldSelectedTimeTextView.setTextAppearance(R.style.TextAppearance_Dark_Bar_Time)
            chartSoldSelectedValueTextView.setTextAppearance(R.style.TextAppearance_Dark_Regular_BarValue)
        }
    }

    /**
     * Each branch sets the same six visibilities in opposite ways, points the inherited
     * chartWrapper at the matching wrapper, tells the view model the tab and toggles the highest
     * and lowest block. The zoom controls and the selected-time line exist only in power-history
     * mode. Every caller shown runs updateTabButtons just before this.
     */
    fun showChartType(type: SmartMeterChartType) {
        when (type) {
            SmartMeterChartType.ELECTRICITY_BALANCE -> {
                barChartWrapper.visibility = View.VISIBLE
                lineChartWrapper.visibility = View.GONE
                zoomControlsLayout.visibility = View.GONE
                electricityBalanceLayout.visibility = View.VISIBLE
                powerHistoryLayout.visibility = View.GONE
                chartSelectedTimeTextView.visibility = View.GONE
                chartWrapper = barChartWrapper
                smartMeterViewModel.selectTab(SmartMeterCacheData.SelectedTab.ELECTRICITY_BALANCE)
                setMaxMinVisibility(false)
            }
            SmartMeterChartType.POWER_HISTORY -> {
                barChartWrapper.visibility = View.GONE
                lineChartWrapper.visibility = View.VISIBLE
                zoomControlsLayout.visibility = View.VISIBLE
                electricityBalanceLayout.visibility = View.GONE
                powerHistoryLayout.visibility = View.VISIBLE
                chartSelectedTimeTextView.visibility = View.VISIBLE
                chartWrapper = lineChartWrapper
                smartMeterViewModel.selectTab(SmartMeterCacheData.SelectedTab.POWER_HISTORY)
                setMaxMinVisibility(true)
            }
        }
    }

    /**
     * The divider, both value rows with titles and units, and the see-more link are shown or
     * hidden together, so balance mode hides them all.
     */
    fun setMaxMinVisibility(show: Boolean){
        Log.d("SmartMeterDetail", "updateMaxMinValuesVisibility: $show")

        val visibility = if (show) View.VISIBLE else View.GONE
        bottomDivider.visibility = visibility
        highestTitleTextView.visibility = visibility
        chartHighestValueTextView.visibility = visibility
        chartHighestValueUnitTextView.visibility = visibility
        lowestTitleTextView.visibility = visibility
        chartLowestValueTextView.visibility = visibility
        chartLowestValueUnitTextView.visibility = visibility
        seeMoreTextView.visibility=visibility
    }

    /**
     * A null point restores the Dark text appearance. A point only recolors the text by sign:
     * -350.0 gives teal, 0.0 gives the content color and 120.0 gives orange. The number is
     * formatted with no decimals, within bounds of plus or minus 999,999,999.
     */
    fun updatePowerHistoryValue(data: ChartData?) {
        val context = requireContext()
        if (data == null) {
            powerHistoryValueTextView.setTextAppearance(R.style.TextAppearance_Dark_Regular_BarValue)
        } else {
            val color = when {
                data.value < 0 -> ContextCompat.getColor(context, R.color.accent_teal)
                data.value == 0.0 -> ContextCompat.getColor(context, R.color.content_color)
                else -> ContextCompat.getColor(context, R.color.accent_orange)
            }
            powerHistoryValueTextView.setTextColor(color)
        }

        // The let block ends in an assignment, so it returns Unit and the elvis branch runs only
        // for null data. The fragment-scoped apply there resets the texts and hides the unit.
        data?.let {
            powerHistoryValueTextView.text =
                DimensionUtils.formatLimited(it.value, 0, 9.99999999E8, -9.99999999E8)
            powerHistoryUnitTextView.text = "W"
            powerHistoryUnitTextView.visibility = View.VISIBLE
            chartSelectedTimeTextView.text = timeWithSecondsFormat.format(it.timestamp)
        } ?: apply {
            powerHistoryValueTextView.text = "--"
            powerHistoryUnitTextView.visibility = View.GONE
            chartSelectedTimeTextView.text = "--"
        }
    }

    /**
     * abs shows the magnitude of the entry's energy whatever its sign. The time line joins start
     * and end, for example "13:00 - 13:30". A null entry resets both texts to "--".
     */
    fun updateChartSoldSelection(entry: ChartEntry?) {
        entry?.let {
            chartSoldSelectedTimeTextView.text = String.format("%s - %s",timeFormat.format(entry.startTime), timeFormat.format(entry.endTime))
            chartSoldSelectedValueTextView.text = DimensionUtils.formatEnergy(abs(DimensionUtils.energyOf(entry)))
        } ?: apply {
            chartSoldSelectedTimeTextView.text = "--"
            chartSoldSelectedValueTextView.text = "--"
        }
    }

    /**
     * Same formatting as updateChartSoldSelection, written to the used views instead.
     */
    fun updateChartUsedSelection(entry: ChartEntry?) {
            entry?.let {
                chartUsedSelectedTimeTextView.text = String.format("%s - %s",timeFormat.format(entry.startTime), timeFormat.format(entry.endTime))
                chartUsedSelectedValueTextView.text = DimensionUtils.formatEnergy(abs(DimensionUtils.energyOf(entry)))
            } ?: apply {
                chartUsedSelectedTimeTextView.text = "--"
                chartUsedSelectedValueTextView.text = "--"
            }
    }

    /**
     * The active tab's button is disabled so it cannot be pressed again, and the other is enabled.
     */
    fun updateTabButtons() {
        when (chartType) {
            SmartMeterChartType.ELECTRICITY_BALANCE -> {
                electricityBalanceBtn.apply {
                    isEnabled = false
                }
                powerHistoryBtn.apply {
                    isEnabled = true
                }
            }

            SmartMeterChartType.POWER_HISTORY -> {
                electricityBalanceBtn.apply {
                    isEnabled = true
                }
                powerHistoryBtn.apply {
                    isEnabled = false
                }
            }
        }
    }

    /**
     * A missing "device_uuid" key yields an empty string. isReversed reaches the view model here,
     * before onViewCreated attaches any observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            deviceUuid = it.getString("device_uuid") ?: ""
            isChartReversed = it.getBoolean("is_chart_reversed", false)
            it.getLong("end_time", 0L)
        }
        smartMeterViewModel.isReversed = isChartReversed
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Every view is bound before listeners and observers are set up, because those callbacks write
     * to the lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartWrapper = view.findViewById(R.id.bar_chart_wrapper)
        lineChartWrapper = view.findViewById(R.id.line_chart_wrapper)
        zoomControlsLayout = view.findViewById(R.id.zoom_controls)
        zoomInBtn = view.findViewById(R.id.zoom_in_btn)
        zoomOutBtn = view.findViewById(R.id.zoom_out_btn)
        footerLayout = view.findViewById(R.id.footer_layout)
        // footer views that are looked up but not used further
        val footerTextView = view.findViewById<TextView>(R.id.fuel_cell_today_detail_text_view)
        val footerImageView = view.findViewById<ImageView>(R.id.smart_meter_detail_footer_image_view)
        chartSelectedTimeTextView = view.findViewById(R.id.chart_selected_time)
        electricityBalanceBtn = view.findViewById(R.id.electricity_balance_btn)
        powerHistoryBtn = view.findViewById(R.id.power_history_btn)
        electricityBalanceLayout = view.findViewById(R.id.electricity_balance_layout)
        powerHistoryLayout = view.findViewById(R.id.power_history_layout)
        chartSoldTotalValueTextView = view.findViewById(R.id.chart_sold_total_value)
        chartUsedTotalValueTextView = view.findViewById(R.id.chart_used_total_value)
        chartSelectedDivider = view.findViewById(R.id.chart_selected_divider)
        // used
        chartUsedSelectedTimeTextView = view.findViewById(R.id.chart_used_selected_time)
        chartUsedSelectedValueTextView = view.findViewById(R.id.chart_used_selected_value)
        chartUsedSelectedValueUnit = view.findViewById(R.id.chart_used_selected_value_unit)
        // sold
        chartSoldSelectedTimeTextView = view.findViewById(R.id.chart_sold_selected_time)
        chartSoldSelectedValueTextView = view.findViewById(R.id.chart_sold_selected_value)
        chartSoldSelectedValueUnit = view.findViewById(R.id.chart_sold_selected_value_unit)

        powerHistoryValueTextView = view.findViewById(R.id.power_history_value_text_view)
        powerHistoryUnitTextView = view.findViewById(R.id.power_history_unit_text_view)

        chartHighestValueTextView = view.findViewById(R.id.chart_highest_value)
        chartLowestValueTextView = view.findViewById(R.id.chart_lowest_value)
        highestTitleTextView = view.findViewById(R.id.highest_text)
        lowestTitleTextView = view.findViewById(R.id.lowest_text)
        chartHighestValueUnitTextView = view.findViewById(R.id.chart_highest_value_unit)
        chartLowestValueUnitTextView = view.findViewById(R.id.chart_lowest_value_unit)

        bottomDivider  = view.findViewById(R.id.bottom_divider)
        seeMoreTextView = view.findViewById(R.id.see_more)

        // The line chart is the initial target, matching the default POWER_HISTORY mode.
        chartWrapper = lineChartWrapper

        setScrollView(view.findViewById<InterceptableScrollView>(R.id.scroll_view))

        electricityBalanceBtn.setOnClickListener {
            chartType = SmartMeterChartType.ELECTRICITY_BALANCE
            updateTabButtons()
            showChartType(chartType)
        }
        powerHistoryBtn.setOnClickListener {
            chartType = SmartMeterChartType.POWER_HISTORY
            updateTabButtons()
            showChartType(chartType)
        }
        barChartWrapper.emptyDataCallback = SmartMeterChartHandler(this, 1)

        if (isChartReversed){
           // The nullable cast tolerates only a null chart view, and the safe calls then skip the
           // color change.
           val chartView = barChartWrapper.chartView as TwoWayBarChartView?
           chartView?.positiveSelectedBarColor = ResourcesCompat.getColor(resources, R.color.accent_teal, null)

           chartView?.negativeSelectedBarColor = ResourcesCompat.getColor(resources, R.color.accent_orange, null)
        }

        // Dragging the line chart re-selects the power-history tab in the view model without
        // touching the tab buttons or visibilities.
        lineChartWrapper.emptyDataCallback = SmartMeterChartHandler(this, 2)
        (lineChartWrapper.chartView as ScaleTimeChart).movingCallback = { _, _ ->
                smartMeterViewModel.selectTab(SmartMeterCacheData.SelectedTab.POWER_HISTORY)
            }

        zoomInBtn.setOnClickListener {
            chartTouchHandler.stepScaleUp()
        }
        zoomOutBtn.setOnClickListener {
            chartTouchHandler.stepScaleDown()
        }
        seeMoreTextView.setOnClickListener {
            SmartMeterClickListener(this, 0).onClick(it)
        }

        // Each emission forces electricity-balance mode even if power history was showing. The
        // data is handed to the handler, and then both bar selections are cleared.
        smartMeterViewModel.chartData.observe(viewLifecycleOwner) {
            chartWrapper = barChartWrapper
            chartType = SmartMeterChartType.ELECTRICITY_BALANCE
            updateTabButtons()
            showChartType(chartType)
            SmartMeterChartHandler(this, 6).invoke(it)
            updateChartSoldSelection(null)
            updateChartUsedSelection(null)
        }
        // Unlike chartData, this does not switch tabs. It only repoints chartWrapper and replaces
        // the line chart's rawData.
        smartMeterViewModel.powerHistoryData.observe(viewLifecycleOwner) {
            chartWrapper = lineChartWrapper
            lineChartWrapper.chartView.rawData = it
        }

        // The flow becomes LiveData tied to the view lifecycle. A null item means nothing is
        // selected, which gives Dark styles, a hidden footer and "--" texts.
        smartMeterViewModel.selectedPosItem.asLiveData().observe(viewLifecycleOwner) {
            applySelectionStyle(it != null)
            updatePowerHistoryValue(it)
        }

        // Uses the same formatting and bounds as the power-history value; a null value shows "--".
        smartMeterViewModel.maxValue.observe(viewLifecycleOwner) { highest ->
            chartHighestValueTextView.text = highest?.let { DimensionUtils.formatLimited(it, 0, 9.99999999E8, -9.99999999E8) } ?: "--"
        }
        smartMeterViewModel.minValue.observe(viewLifecycleOwner) { lowest ->
            chartLowestValueTextView.text = lowest?.let { DimensionUtils.formatLimited(it, 0, 9.99999999E8, -9.99999999E8) } ?: "--"
        }

        // Collection stops when the view lifecycle ends. While the bar wrapper is current, one
        // scale step down runs before the reload. This path does not blank the highest and lowest
        // values.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedDateViewModel.selectedDateStream.collect {
                (chartWrapper as? PowerConsumptionChartWrapper)?.let { chartTouchHandler.stepScaleDown() }
                resetAndLoad(it)
            }
        }

        // The observers above receive stored values only once the view lifecycle starts. A
        // chartData value already held by the view model therefore still switches to electricity
        // balance after this default is set.
        chartType = SmartMeterChartType.POWER_HISTORY
        updateTabButtons()
        showChartType(chartType)
        smartMeterViewModel.selectTab(SmartMeterCacheData.SelectedTab.POWER_HISTORY)

        // The titles follow the reversed flag, so the same rows read sold over used when reversed.
        if (isChartReversed){
            highestTitleTextView.text= getString(R.string.sold)
            lowestTitleTextView.text= getString(R.string.used)
        } else{
            highestTitleTextView.text= getString(R.string.used)
            lowestTitleTextView.text= getString(R.string.sold)
        }

        // deviceObserver comes from the base class. The view-item event is sent with a fixed
        // device model and the Line style.
        smartMeterViewModel.getDeviceLiveData(deviceUuid).observe(viewLifecycleOwner, deviceObserver)
        BaseDetailFragment.sendViewItemEvent(deviceUuid, NDDeviceModel.STG_BATTERY_KP_GWBP_A, BaseDetailFragment.DetailStyle.Line)
    }
}
