package io.mirilin.dalretia.ui.main.device.detail.thermo.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.room.DispatchingFunction
import androidx.room.ViewStateConsumer
import app.binding.ThermoDetailBinding
import app.thermo.detail.ThermoChartObserver
import app.thermo.detail.ThermoChartTouchListener
import app.thermo.detail.HiltThermoDetailFragment
import app.thermo.detail.ThermoDetailFragmentArgs
import app.thermo.detail.ThermoTextUpdater
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.ThermoHumidityLineChartWrapper
import io.mirilin.dalretia.ui.component.chart.ThermoTemperatureLineChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.thermo.viewmodel.ThermoDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.text.SimpleDateFormat

/**
 * Temperature and humidity of one day, each on its own chart; a touch on either chart selects the
 * same time on both.
 */
@SuppressLint("ClickableViewAccessibility")
class ThermoDetailFragment : HiltThermoDetailFragment() {

    override val layoutResId: Int? get() = R.layout.fragment_thermo_detail

    override val menuResId: Int? get() = null

    lateinit var binding: ThermoDetailBinding

    val args = navArgs<ThermoDetailFragmentArgs>()

    /**
     * The scale the temperature chart shows; Celsius when the navigation arguments carry none.
     */
    @Suppress("UNCHECKED_CAST")
    val temperatureScale: Lazy<TemperatureScale> = lazy(DispatchingFunction(this, 25) as () -> TemperatureScale)

    val viewModel: ThermoDetailViewModel by viewModels()

    /**
     * The format has no explicit locale, so it formats with the device default.
     */
    val dateFormat = SimpleDateFormat("HH:mm")

    lateinit var temperatureLineChartWrapper: ThermoTemperatureLineChartWrapper
    lateinit var humidityLineChartWrapper: ThermoHumidityLineChartWrapper

    var temperatureDataEmpty = false
    var humidityDataEmpty = false

    // 0 serves the scroll view, 1 the temperature chart and 2 the humidity chart.
    override val touchListener: View.OnTouchListener = ThermoChartTouchListener(this, 0)
    val temperatureTouchListener = ThermoChartTouchListener(this, 1)
    val humidityTouchListener = ThermoChartTouchListener(this, 2)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ThermoDetailBinding.bind(view)
        sendViewItemEvent(args.value.deviceUuid, args.value.model, DetailStyle.Line)

        temperatureLineChartWrapper = binding.temperatureChart
        humidityLineChartWrapper = binding.humidityChart
        chartWrapper = binding.temperatureChart
        temperatureLineChartWrapper.chartView.selectionCallback = ThermoTextUpdater(this, 0)
        humidityLineChartWrapper.chartView.selectionCallback = ThermoTextUpdater(this, 1)
        setScrollView(binding.rootView)

        viewModel.temperatureData.observe(viewLifecycleOwner, ThermoChartObserver(this, 0) as Observer<in ArrayList<Any>>)
        viewModel.humidityData.observe(viewLifecycleOwner, ThermoChartObserver(this, 1) as Observer<in ArrayList<Any>>)
        viewModel.getDeviceLiveData(args.value.deviceUuid).observe(viewLifecycleOwner, deviceObserver)

        // Bound last, so a date change it triggers finds every observer in place.
        setDatePickerView(binding.datePickerView)
    }

    override fun setScrollView(scrollView: InterceptableScrollView?) {
        super.setScrollView(scrollView)
        // The scroll view leaves every touch on either chart to the charts.
        scrollView?.intercept = ViewStateConsumer(this, 28)
    }

    override fun onDateChanged(milli: Long) {
        binding.temperatureValueText.text = "--"
        binding.humidityValueText.text = "--"
        binding.timeText.text = "--"
        viewModel.setTimestamp(milli)
    }

    /**
     * Runs after either chart gets its data; a chart without data shows "--" in its readout.
     */
    fun onChartDataChanged() {
        if (temperatureDataEmpty) {
            binding.temperatureValueText.text = "--"
        }
        if (humidityDataEmpty) {
            binding.humidityValueText.text = "--"
        }
    }

    /**
     * True when the view is shown and the touch y, relative to the scroll view, falls within it.
     */
    fun isTouchOn(event: MotionEvent?, view: View): Boolean {
        if (event == null || view.visibility != View.VISIBLE) {
            return false
        }
        val location = intArrayOf(0, 0)
        getScrollView()?.getLocationOnScreen(location)
        val scrollTop = location[1]
        view.getLocationOnScreen(location)
        val viewTop = location[1] - scrollTop
        return event.y >= viewTop && event.y <= viewTop + view.height
    }
}
