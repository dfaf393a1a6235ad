/*
 * Shows the readings and chart for one channel of a device, chosen by navigation arguments that
 * carry a device uuid and a timestamp. onViewCreated binds the layout, wires the date picker,
 * scroll view, chart container and drop-menu button, then observes the view model's detail info
 * and the device live data for that uuid. Each date change goes through onDateChanged, which
 * clears the voltage, current and power fields and passes the day start on to the view model.
 */
package io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.binding.SolarChartBinding
import app.device.hilt.HiltBaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import app.device.hilt.PwdChannelClickListener
import app.device.hilt.PwdChannelDetailCallback
import app.device.hilt.PwdChannelDetailFragmentArgs
import app.click.ObserverAdapter as ObserverWrapper
import app.binding.ScanBleDeviceBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import java.text.SimpleDateFormat

class PwdChannelDetailFragment : HiltBaseDetailFragment() {

    /**
     * Assigned in onViewCreated, so calling onDateChanged before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SolarChartBinding
    private lateinit var scrollViewBinding: ScanBleDeviceBinding
    private lateinit var statusText: TextView
    var datePicker: DeviceDetailDatePickerView? = null

    override val layoutResId: Int = R.layout.solar_chart
    override val menuResId: Int?
        get() = null

    /**
     * viewModels() scopes the model to this fragment, so it survives configuration changes while
     * the view is rebuilt.
     */
    val viewModel: PwdChannelDetailViewModel by viewModels()

    /** The selected channel's name above the chart. */
    val titleTextView: TextView
        get() = requireView().findViewById(R.id.title_text_view)

    val timeFormat = SimpleDateFormat("HH:mm")

    /**
     * Read lazily from the fragment's arguments; time seeds the picker and getDeviceUuid picks the
     * device to observe.
     */
    private val args by navArgs<PwdChannelDetailFragmentArgs>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SolarChartBinding.bind(view)
        // A second binding is bound to the same root view, so both read views from one hierarchy.
        scrollViewBinding = ScanBleDeviceBinding.bind(binding.root)
        setDatePickerView(view.findViewById(R.id.datePicker))
        // setDatePickerView must run first: until then datePicker is null and the safe call would
        // drop the args.time timestamp.
        datePicker?.currentTimestamp = args.time

        // chartWrapper is not declared here, so it is inherited state that this fragment fills
        // from the binding.
        chartWrapper = binding.chartWrapper
        setScrollView(view.findViewById(R.id.scrollView))
        statusText = view.findViewById(R.id.statusText)

        lateinit var dropMenuView: ImageView
        dropMenuView = view.findViewById(R.id.pwd_channel_detail_drop_menu_view)
        dropMenuView.setOnClickListener(PwdChannelClickListener(this, 0))

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never write into a stale binding.
        viewModel.detailInfo.observe(viewLifecycleOwner, ObserverWrapper(24, PwdChannelDetailCallback(this, 0)))
        viewModel.getDeviceLiveData(args.getDeviceUuid())
            .observe(viewLifecycleOwner, deviceObserver)
        view.findViewById<TextView>(R.id.spinner).setText(R.string.refresh_online)


    }

    /** A new day or channel: the readings go back to "--" and the day's data is loaded. */
    fun clearReadings(dayStart: Long) = onDateChanged(dayStart)

    override fun getDatePickerView(): DeviceDetailDatePickerView? = datePicker
    /**
     * The readings are reset before the new timestamp is sent, so the old date's values are not
     * left on screen for the new date.
     */
    override fun onDateChanged(dayStart: Long) {
        binding.voltage.text = "--"
        binding.currency.text = "--"
        binding.power.text ="--"
        viewModel.setTimestamp(dayStart)
    }
    /**
     * Keeps the picker for getDatePickerView and attaches its date-selected and click handlers. A
     * null picker is stored and gets no handlers.
     */
    override fun setDatePickerView(datePicker: DeviceDetailDatePickerView?) {
        this.datePicker = datePicker
        datePicker?.apply {
            onDateSelectedHandler = PwdChannelDetailCallback(this@PwdChannelDetailFragment, 1)
            clickListener = PwdChannelClickListener(this@PwdChannelDetailFragment, 1)
        }
    }

}
