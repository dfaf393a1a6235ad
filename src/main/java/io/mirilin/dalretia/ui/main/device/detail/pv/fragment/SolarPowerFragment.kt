/*
 * Shows a solar power bar chart for one device, with a header, a date picker and a scroll view,
 * and reloads the data when the date changes. onViewCreated binds the views, hands the picker and
 * scroll view to the base class, and sends a view event for the device. It then observes the view
 * model's chart data and its selected date. onDateChanged resets the displayed values and passes
 * the new timestamp to the view model.
 */
package io.mirilin.dalretia.ui.main.device.detail.pv.fragment

import app.binding.HeaderDetailBinding
import app.binding.ScanBleDeviceBinding
import app.binding.SolarChartBinding
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.navArgs
import app.ui.detail.HiltDetailFragmentBase
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.SolarPowerBarChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.DetailSwitchMapFunction
import io.mirilin.dalretia.ui.main.device.detail.pv.viewmodel.SolarPowerViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import observers.ObserverDispatcher
import java.text.SimpleDateFormat

class SolarPowerFragment : HiltDetailFragmentBase() {

    lateinit var headerBinding: HeaderDetailBinding
    lateinit var scrollBinding: ScanBleDeviceBinding
    lateinit var binding: SolarChartBinding

    private val layoutId = R.layout.fragment_solar

    override val layoutResId: Int? get() = layoutId
    override val menuResId: Int? get() = null
    val timeFormat = SimpleDateFormat("HH:mm")

    private val args by navArgs<SolarPowerFragmentArgs>()
    val viewModel: SolarPowerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SolarChartBinding.bindChart(view)
        // The header and scroll bindings both wrap the same root view; the cast throws
        // ClassCastException if the layout root is not an InterceptableScrollView.
        headerBinding = HeaderDetailBinding.bind(binding.root as InterceptableScrollView)
        scrollBinding = ScanBleDeviceBinding.bind(binding.root as InterceptableScrollView)

        headerBinding.caption.setText(R.string.device_detail_device_name_solar_power)

        val datePicker = view.findViewById<DeviceDetailDatePickerView>(R.id.button_date_picker)
        setDatePickerView(datePicker)

        BaseDetailFragment.sendViewItemEvent(args.deviceUuid, NDDeviceModel.SOLAR_PW, BaseDetailFragment.DetailStyle.Bar)
        // The cast throws ClassCastException if the layout puts a different view type at this id.
        chartWrapper = binding.button as SolarPowerBarChartWrapper

        val scrollView = view.findViewById<InterceptableScrollView>(R.id.scroll_view)
        setScrollView(scrollView)

        // Shared observer class; 24 selects the chart data handler for this fragment
        viewModel.chartData.observe(viewLifecycleOwner, ObserverDispatcher(this, 24))

        val deviceId = args.deviceUuid
        val deviceType = args.hostUuid
        // Each new selectedDate value makes switchMap switch to the LiveData that
        // DetailSwitchMapFunction returns for it, so deviceObserver only gets results for the
        // latest date, and only while the view lifecycle is active.
        viewModel.selectedDate.switchMap(DetailSwitchMapFunction(viewModel, deviceId, deviceType))
            .observe(viewLifecycleOwner, deviceObserver)

        val titleView = view.findViewById<TextView>(R.id.holder_none_title)
        titleView.setText(R.string.empty_chart_data)
    }

    override fun onDateChanged(timestamp: Long) {
        // Clear the shown values until the data for the new date arrives
        binding.caption.setText("--")
        binding.label.setText("--")
        binding.subtitle.setText("--")

        // The icon is hidden and its drawable released so the previous date's image is not left on
        // screen.
        binding.icon.visibility = View.GONE
        binding.icon.setImageDrawable(null)

        // The view model is asked for the new date only after the placeholders are set.
        viewModel.updateDate(timestamp)
    }
}
