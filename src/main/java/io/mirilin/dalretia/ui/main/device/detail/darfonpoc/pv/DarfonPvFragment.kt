/*
 * Shows the solar PV detail screen for one device. onViewCreated binds the header, content and
 * chart views and attaches the date picker. It then sends a view event and connects the view
 * model's chartData and dateInput LiveData to observers tied to the view lifecycle. Date changes
 * arrive in onDateChanged, which blanks the summary and passes the timestamp to the view model.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv

import observers.ObserverDispatcher
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.navArgs
import app.binding.SolarChartBinding
import app.binding.ContentScrollBinding
import darfonpv.DarfonBaseDetailFragment
import app.solar.DarfonPvFragmentArgs
import app.binding.HeaderDetailBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.chart.SolarPowerBarChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.DetailSwitchMapFunction
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.text.SimpleDateFormat

class DarfonPvFragment : DarfonBaseDetailFragment() {

    private lateinit var headerBinding: HeaderDetailBinding

    private lateinit var contentBinding: ContentScrollBinding

    lateinit var binding: SolarChartBinding

    private val layoutId = R.layout.fragment_device_detail

    override val layoutResId: Int? get() = layoutId

    fun getSubtitleResId(): Int? = null

    /**
     * Uses the default locale and time zone in effect when the fragment is created, for example
     * 14:05.
     */
    val timeFormat = SimpleDateFormat("HH:mm")
    private val navArgs: DarfonPvFragmentArgs by navArgs()
    val viewModel: DarfonPvViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is first set here, and onDateChanged reads it. A date change before this point
        // would throw on the uninitialized lateinit.
        binding = SolarChartBinding.bindChart(view)

        // The header and content bindings come from the same root view as the chart binding.
        headerBinding = HeaderDetailBinding.bind(binding.root)
        contentBinding = ContentScrollBinding.bind(binding.root)

        headerBinding.caption.setText(R.string.solar_energy_generation)

        val datePickerView = view.findViewById<DeviceDetailDatePickerView>(R.id.datepicker_view)

        setDatePickerView(datePickerView)

        BaseDetailFragment.sendViewItemEvent(
            navArgs.deviceUuid,
            NDDeviceModel.SOLAR_PW,
            BaseDetailFragment.DetailStyle.Bar
        )

        // The cast throws ClassCastException unless toggleFilter is a SolarPowerBarChartWrapper.
        this.chartWrapper = binding.toggleFilter as SolarPowerBarChartWrapper

        setScrollView(view.findViewById(R.id.default_scroll_view))

        viewModel.chartData.observe(viewLifecycleOwner) {
            // A new ObserverDispatcher is created for every chartData emission and receives that
            // value.
            ObserverDispatcher(this, 8).onChanged(it)
        }

        // Each new date input starts a fresh load through the switch map, and only the latest
        // input's result reaches deviceObserver.
        viewModel.dateInput
            .switchMap(DetailSwitchMapFunction(viewModel, navArgs.deviceUuid, navArgs.hostUuid))
            .observe(viewLifecycleOwner, deviceObserver)

        view.findViewById<TextView>(R.id.list_empty).setText(R.string.no_pv_history)
    }

    /**
     * The previous day's summary would otherwise stay visible while the new timestamp loads. Text
     * shows placeholders, and the icon is hidden with its drawable cleared.
     */
    override fun onDateChanged(timestamp: Long) {
        // reset the summary fields
        binding.caption.text = "--"
        binding.label.text = "--"
        binding.subtitle.text = "--"
        binding.icon.visibility = View.GONE
        binding.icon.setImageDrawable(null)

        viewModel.updateTimestamp(timestamp)
    }
}
