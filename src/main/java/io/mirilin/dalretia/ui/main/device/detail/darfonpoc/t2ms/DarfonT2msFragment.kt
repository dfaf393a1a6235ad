/*
 * Shows one device's power chart page, with the device and its scopes taken from the navigation
 * arguments. onCreate passes both scopes to the view model and picks the label formats.
 * onViewCreated then binds the views and starts observing chart data and the device, scoped to the
 * view's lifecycle. Each date change blanks the labels and hands the new timestamp to the view
 * model.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms

import observers.ObserverDispatcher
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.binding.PowerConsumptionBinding
import app.binding.LayoutPowerChartContentBinding
import devicedetail.DeviceScopeArgs
import devicedetail.DarfonDetailFragmentBase
import app.binding.LayoutCommonHeaderBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import java.text.SimpleDateFormat

class DarfonT2msFragment : DarfonDetailFragmentBase() {
    @get:LayoutRes
    override val layoutResId: Int? = R.layout.fragment_t2ms

    override val menuResId: Int?
        get() = null

    private val navArgs by navArgs<DeviceScopeArgs>()

    /**
     * Starts as the normal format and may be swapped in onCreate, before any view exists, so
     * onDateChanged and firstValueFormat always read the final choice.
     */
    @get:StringRes
    private var valueFormatRes = R.string.normal_cost_format

    @get:StringRes
    private var energyFormatRes = R.string.normal_power_format

    // The total formats in the order the chart observer reads them
    val firstValueFormat: Int get() = valueFormatRes
    /**
     * Mirrors energyFormatRes, so it follows the same onCreate switch.
     */
    val secondValueFormat: Int get() = energyFormatRes

    private val viewModelLazy by viewModels<DarfonT2msViewModel>()

    val viewModel: DarfonT2msViewModel
        get() = viewModelLazy

    lateinit var binding: PowerConsumptionBinding
    lateinit var headerBinding: LayoutCommonHeaderBinding
    lateinit var contentBinding: LayoutPowerChartContentBinding
    /**
     * Pattern is 24-hour hours and minutes, formatted in the default locale.
     */
    val timeFormat = SimpleDateFormat("HH:mm")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scopes are set in onCreate, before onViewCreated starts the observers.
        viewModel.normalScope = navArgs.normalScope
        viewModel.reverseScope = navArgs.reverseScope
        // Only CT_NORMAL_USAGE switches to the generation formats; any other scope keeps the
        // normal defaults.
        when (navArgs.normalScope) {
            NDDeviceScope.CT_NORMAL_USAGE -> {
                valueFormatRes = R.string.generation_cost_format
                energyFormatRes = R.string.generation_power_format
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PowerConsumptionBinding.bind(view)
        // The header and content bindings are both rooted at the scrollView subtree, while binding
        // covers the whole fragment view.
        headerBinding = LayoutCommonHeaderBinding.bind(view.findViewById(R.id.scrollView))
        contentBinding = LayoutPowerChartContentBinding.bind(view.findViewById(R.id.scrollView))
        headerBinding.txtTitle.setText(R.string.t2ms_header_title)
        setDatePickerView(view.findViewById(R.id.datePicker))

        BaseDetailFragment.sendViewItemEvent(navArgs.deviceId, NDDeviceModel.SMART_METER, BaseDetailFragment.DetailStyle.Bar)

        // The cast throws ClassCastException if the wrapper is any other type.
        this.chartWrapper = binding.chartWrapper as app.chart.ChartContainer

        setScrollView(view.findViewById(R.id.scrollView))

        viewModel.chartData.observe(viewLifecycleOwner, ObserverDispatcher(this, 10))
        viewModel.getDeviceLiveData(navArgs.deviceId).observe(viewLifecycleOwner, deviceObserver)

        view.findViewById<TextView>(R.id.deviceDetailPageTitle).setText(R.string.page_title_bypass_display)
    }

    override fun onDateChanged(initDate: Long) {
        // Note and power labels pass "--" through the chosen format strings, so they keep their
        // surrounding text; the other labels show a bare "--".
        binding.noteLabel.text = String.format(getString(valueFormatRes), "--")
        binding.powerLabel.text = String.format(getString(energyFormatRes), "--")
        binding.costLabel.text = "--"
        binding.usageLabel.text = "--"
        binding.timeLabel.text = "--"
        binding.dateLabel.text = "--"

        // Called only after the labels are blanked, so old values don't stay on screen.
        viewModel.setTimestamp(initDate)
    }
}
