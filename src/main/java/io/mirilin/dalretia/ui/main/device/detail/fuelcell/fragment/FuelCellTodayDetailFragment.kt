package io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.EcnScanBinding
import ui.fuelcell.FuelCellTodayBaseDetailFragment
import ui.fuelcell.FuelCellTodayDetailFragmentArgs
import app.binding.HeaderBinding
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.FuelCellBarChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel.FuelCellTodayViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.text.SimpleDateFormat
import observers.ObserverDispatcher
import app.binding.ScanBleDeviceBinding

class FuelCellTodayDetailFragment : FuelCellTodayBaseDetailFragment() {
    override val layoutResId = 2131558608

    override val menuResId: Int?
        get() = null

    lateinit var binding: EcnScanBinding
    lateinit var scanBinding: ScanBleDeviceBinding
    lateinit var headerBinding: HeaderBinding

    private val navArgs: FuelCellTodayDetailFragmentArgs by navArgs()

    val viewModel: FuelCellTodayViewModel by viewModels()

    /**
     * Only hours and minutes are shown here, while the Now screen includes seconds.
     */
    val timeFormat = SimpleDateFormat("HH:mm")


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Look up the required child views; a missing one throws below
        var missingId = 2131362132
        val chartWrapper = ViewBindings.findChildViewById<FuelCellBarChartWrapper>(view, 2131362132)
        if (chartWrapper != null) {
            missingId = 2131362134
            if (ViewBindings.findChildViewById<Barrier>(view, 2131362134) != null) {
                missingId = 2131362135
                if (ViewBindings.findChildViewById<Barrier>(view, 2131362135) != null) {
                    missingId = 2131362304
                    val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362304)
                    if (firstText != null) {
                        missingId = 2131362305
                        val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362305)
                        if (secondText != null) {
                            missingId = 2131362306
                            val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131362306)
                            if (thirdText != null) {
                                missingId = 2131362307
                                val fourthText = ViewBindings.findChildViewById<TextView>(view, 2131362307)
                                if (fourthText != null) {
                                    missingId = 2131362316
                                    val fifthText = ViewBindings.findChildViewById<TextView>(view, 2131362316)
                                    if (fifthText != null) {
                                        missingId = 2131362399
                                        if (ViewBindings.findChildViewById<DeviceDetailDatePickerView>(view, 2131362399) != null) {
                                            val root = view as InterceptableScrollView
                                            // No missingId is set before this lookup; if it fails,
                                            // the branch below sets it so the error still names
                                            // this ID.
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362931) != null) {
                                                // Only assigned once every required view exists;
                                                // onDateChanged reads this binding, so a call to it
                                                // before this point would throw.
                                                binding = EcnScanBinding(root, chartWrapper, firstText, secondText, thirdText, fourthText, fifthText, 4)
                                                headerBinding = HeaderBinding.bind(root)
                                                scanBinding = ScanBleDeviceBinding.bind(binding.scrollView as InterceptableScrollView)
                                                (headerBinding.title as TextView).setText(2131886385)

                                                // The date picker is fetched again by ID, even
                                                // though its presence was already checked above.
                                                val datePickerView = view.findViewById<DeviceDetailDatePickerView>(2131362399)
                                                setDatePickerView(datePickerView)

                                                // The detail is configured only after the views are
                                                // confirmed, unlike the Now screen, which configures
                                                // it first.
                                                val deviceUUID = navArgs.deviceUuid
                                                BaseDetailFragment.sendViewItemEvent(deviceUUID, NDDeviceModel.FUEL_CELL, BaseDetailFragment.DetailStyle.Bar)

                                                this.chartWrapper = binding.chart as FuelCellBarChartWrapper

                                                val scrollView = view.findViewById<InterceptableScrollView>(2131362844)
                                                setScrollView(scrollView)

                                                // The chart-data observer is attached before the
                                                // load starts, so the first emitted data is not
                                                // missed.
                                                viewModel.chartData.observe(viewLifecycleOwner, ObserverDispatcher(this, 15))

                                                viewModel.getDeviceLiveData(deviceUUID).observe(viewLifecycleOwner, deviceObserver)

                                                view.findViewById<TextView>(2131362691).setText(2131887217)
                                                return
                                            }
                                            // Only reached when the ConstraintLayout lookup above
                                            // fails; unlike the other IDs, this one is set after
                                            // its lookup rather than before.
                                            missingId = 2131362931
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup lands here, and the error names the view that was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Called when the selected date changes, and it needs the binding from onViewCreated to be
     * initialized.
     */
    override fun onDateChanged(time: Long) {
        // reset the text
        (binding.measurement2Value as TextView).text = "--"
        (binding.measurement1Value as TextView).text = "--"
        (binding.measurement3Value as TextView).text = "--"

        // Updating the date afterwards is what starts the data refresh; the placeholders stay
        // until new values arrive.
        viewModel.setTimestamp(time)
    }
}
