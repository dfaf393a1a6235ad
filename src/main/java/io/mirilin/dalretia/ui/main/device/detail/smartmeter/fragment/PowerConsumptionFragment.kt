/*
 * Shows a smart meter's power consumption for a chosen day on a two-way bar chart, with two period
 * summaries above it. onCreate copies the reversal flag from the navigation arguments onto the
 * activity-scoped view model, and onViewCreated then binds the views, sets up the chart and starts
 * observing. Each chart-data emission picks the highlight style, fills both period summaries and
 * hands the consumption and sold entries to the chart. Changing the date blanks every summary
 * label to "--" and then passes the timestamp to the view model.
 */
package io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment

import app.binding.PowerConsumptionBinding
import app.chart.TwoWayBarChartView
import app.chart.ChartEntry
import app.binding.ContentBinding
import app.binding.HeaderBinding
import app.smartmeter.ui.HiltBaseDetailFragment
import app.smartmeter.ui.PowerConsumptionFragmentArgs
import app.solvotec.DetailCallback

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.PowerConsumptionChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.PowerConsumptionViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

import java.text.SimpleDateFormat

import kotlin.math.abs

import util.DimensionUtils

open class PowerConsumptionFragment : HiltBaseDetailFragment() {

    /**
     * Parsed lazily from the fragment arguments on first access; onCreate and onViewCreated both
     * read it.
     */
    val navArgs: PowerConsumptionFragmentArgs by navArgs()

    final override val menuResId: Int?
        get() = null
    final override val layoutResId: Int? = R.layout.fragment_power_consumption

    /**
     * Open so subclasses can swap the labels; onDateChanged passes "--" into each string's format
     * specifier.
     */
    open val primaryLabelResId = R.string.device_detail_power_consumption_now_no
    open val secondaryLabelResId = R.string.device_detail_power_consumption_no

    /**
     * 24-hour pattern, so 2:05 pm formats as "14:05", in the default locale and time zone; both
     * bind methods share this one instance.
     */
    val timeFormat = SimpleDateFormat("HH:mm")

    /**
     * Scoped to the activity, so other fragments of that activity see the same instance and its
     * isReversed value.
     */
    open val viewModel: PowerConsumptionViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; onDateChanged, applyHighlightStyle and the bind methods throw
     * UninitializedPropertyAccessException if they run before that.
     */
    lateinit var binding: PowerConsumptionBinding
    lateinit var headerBinding: HeaderBinding
    lateinit var contentBinding: ContentBinding

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the flag is already set when the observers are attached.
        viewModel.isReversed = navArgs.isChartReversed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PowerConsumptionBinding.bind(view)
        // Header and content bindings both bind against the same root view.
        headerBinding = HeaderBinding.bind(binding.root)
        contentBinding = ContentBinding.bind(binding.root)

        headerBinding.titleLabel.setText(R.string.device_detail_power_consumption_title)
        setDatePickerView(view.findViewById<DeviceDetailDatePickerView>(R.id.date_picker))
        sendViewItemEvent(navArgs.deviceUuid, NDDeviceModel.SMART_METER, BaseDetailFragment.DetailStyle.Bar)

        // The cast throws ClassCastException if the layout's wrapper is any other type; later
        // accesses use safe calls because the field is nullable.
        chartWrapper = binding.chartWrapper as PowerConsumptionChartWrapper
        (chartWrapper?.chartView as TwoWayBarChartView?)?.twoWaySelectionCallback = DetailCallback(this, 19)::invoke

        // Reversed charts use their own colours for the selected bars
        if (navArgs.isChartReversed) {
            (chartWrapper?.chartView as TwoWayBarChartView?)?.positiveSelectedBarColor = 
                ResourcesCompat.getColor(
                    resources,
                    R.color.daylight,
                    null
                )
            
            (chartWrapper?.chartView as TwoWayBarChartView?)?.negativeSelectedBarColor = 
                ResourcesCompat.getColor(
                    resources,
                    R.color.negative_blue,
                    null
                )
            
        }
        setScrollView(view.findViewById<InterceptableScrollView>(R.id.scroll_view))
        // Tied to viewLifecycleOwner, so emissions stop once the view is destroyed and never reach
        // a binding from an old view.
        viewModel.chartData.observe(viewLifecycleOwner, Observer {
                // true selects the negative style set, false the positive one.
                if (it.isHighlightFirstChart) {
                    applyHighlightStyle(true)
                } else {
                    applyHighlightStyle(false)
                }
                bindFirstPeriod(it.firstPeriod)
                bindSecondPeriod(it.secondPeriod)
                // The day's bars go to the chart, as the integrated battery's meter screen hands them.
                val consumed = it.consumption as List<ChartEntry>
                (chartWrapper?.chartView as TwoWayBarChartView?)?.setData(consumed, it.sold as List<ChartEntry>,
                    java.util.Calendar.getInstance().apply { app.ui.nav.NavigationHelper.setCalendarTime(this, consumed.firstOrNull()?.timestamp) }.timeInMillis)
            })
        // Watches the device for this UUID with the inherited deviceObserver, also scoped to the
        // view lifecycle.
        viewModel.getDeviceLiveData(navArgs.deviceUuid).observe(
            viewLifecycleOwner,
            deviceObserver
        )
        view.findViewById<TextView>(R.id.backToOverView).setText(R.string.dashboardoverviewsmartmeter)
    }

    /**
     * All six labels are blanked before the request, so values from the previous date are not left
     * showing while the new date loads.
     */
    override fun onDateChanged(timestamp: Long) {
        binding.dateLabel.text = getString(primaryLabelResId).format("--")
        binding.timeLabel.text = getString(secondaryLabelResId).format("--")
        binding.costLabel.text = "--"
        binding.usageLabel.text = "--"
        binding.valueLabel.text = "--"
        binding.powerLabel.text = "--"
        viewModel.setTimestamp(timestamp)
    }

    /**
     * true gives the negative_track background and ND styles, false the positive_track background
     * and PND styles; both branches restyle all eight labels, so each call fully overrides the
     * previous style.
     */
    open fun applyHighlightStyle(highlighted: Boolean) {
        if (highlighted) {
            binding.rootView.setBackgroundResource(R.drawable.negative_track_highlight_shape)
            binding.dateLabel.setTextAppearance(R.style.NDTrackNumber)
            binding.timeLabel.setTextAppearance(R.style.NDTrackNumber)
            binding.costLabel.setTextAppearance(R.style.NDValueNumber)
            binding.usageLabel.setTextAppearance(R.style.NDTrackDateDescription)
            binding.valueLabel.setTextAppearance(R.style.NDValueNumberHighlight)
            binding.powerLabel.setTextAppearance(R.style.NDTrackDateDescription)
            binding.unitLabel.setTextAppearance(R.style.NDEnergyUnitLabel)
            binding.noteLabel.setTextAppearance(R.style.NDEnergyUnitLabel)
        } else {
            binding.rootView.setBackgroundResource(R.drawable.positive_track_highlight_shape)
            binding.dateLabel.setTextAppearance(R.style.PNDTrackNumber)
            binding.timeLabel.setTextAppearance(R.style.PNDTrackNumber)
            binding.costLabel.setTextAppearance(R.style.PNDValueNumber)
            binding.usageLabel.setTextAppearance(R.style.PNDTrackDateDescription)
            binding.valueLabel.setTextAppearance(R.style.PNDValueNumber)
            binding.powerLabel.setTextAppearance(R.style.PNDTrackDateDescription)
            binding.unitLabel.setTextAppearance(R.style.PNDEnergyUnitLabel)
            binding.noteLabel.setTextAppearance(R.style.PNDEnergyUnitLabel)
        }
    }

    /**
     * powerLabel gets the period's time range, e.g. "09:00 - 09:15", and valueLabel the magnitude
     * of its signed value, so -1.5 and 1.5 format alike; a null period puts "--" in both.
     */
    fun bindFirstPeriod(period: ChartEntry?) {
        binding.powerLabel.text = period?.run {
            timeFormat.format(startTime).let { "$it - ${timeFormat.format(endTime)}" }
        } ?: "--"

        binding.valueLabel.text = period?.run {
            val entry = DimensionUtils.signedValue(this)
            DimensionUtils.formatValue(abs(entry))
        } ?: "--"
    }

    /**
     * Same steps as bindFirstPeriod, but for the second period, writing usageLabel and costLabel
     * instead.
     */
    fun bindSecondPeriod(period: ChartEntry?) {
        binding.usageLabel.text = period?.run {
            timeFormat.format(startTime).let { "$it - ${timeFormat.format(endTime)}" }
        } ?: "--"

        binding.costLabel.text = period?.run {
            val entry = DimensionUtils.signedValue(this)
            DimensionUtils.formatValue(abs(entry))
        } ?: "--"
    }
}
