/*
 * Opens the daily detail screen for one fuel cell device, with a bar chart and a date picker. On
 * view creation it runs the base setup and checks the required child views in a fixed order,
 * throwing on the first one missing. It then builds three bindings, sets the header title, and
 * hands the date picker, chart wrapper and scroll view to the base class. It also sends a view
 * event and observes chart and device data. When the date changes, three value texts reset to "--"
 * and the view model gets the new time. That path reads binding, so it depends on onViewCreated
 * having completed.
 */
package io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment

import io.mirilin.dalretia.R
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

/**
 * Has no menu, and its layout root must be an InterceptableScrollView.
 */
class FuelCellTodayDetailFragment : FuelCellTodayBaseDetailFragment() {
    override val layoutResId = R.layout.fragment_fuel_cell_today_detail

    override val menuResId: Int?
        get() = null

    /**
     * This and the next two bindings are lateinit, so reading any of them before onViewCreated
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EcnScanBinding
    lateinit var scanBinding: ScanBleDeviceBinding
    lateinit var headerBinding: HeaderBinding

    private val navArgs: FuelCellTodayDetailFragmentArgs by navArgs()

    val viewModel: FuelCellTodayViewModel by viewModels()

    /**
     * Uses a 24-hour pattern without seconds, so 2:05 PM prints as "14:05".
     */
    val timeFormat = SimpleDateFormat("HH:mm")


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs before any lookup, so it also runs when this method later throws for
        // a missing view.
        super.onViewCreated(view, savedInstanceState)

        // Look up the required child views; a missing one throws below
        var missingId = R.id.solar_chart_view_binding
        val chartWrapper = ViewBindings.findChildViewById<FuelCellBarChartWrapper>(view, R.id.solar_chart_view_binding)
        if (chartWrapper != null) {
            missingId = R.id.solar_chart_view_binding_2
            // Both Barriers are only checked for presence and are not kept.
            if (ViewBindings.findChildViewById<Barrier>(view, R.id.solar_chart_view_binding_2) != null) {
                missingId = R.id.solar_chart_view_binding_3
                if (ViewBindings.findChildViewById<Barrier>(view, R.id.solar_chart_view_binding_3) != null) {
                    missingId = R.id.solar_chart_view_binding_4
                    val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.solar_chart_view_binding_4)
                    if (firstText != null) {
                        missingId = R.id.solar_chart_view_binding_5
                        val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.solar_chart_view_binding_5)
                        if (secondText != null) {
                            missingId = R.id.solar_chart_view_binding_6
                            val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.solar_chart_view_binding_6)
                            if (thirdText != null) {
                                missingId = R.id.solar_chart_view_binding_7
                                val fourthText = ViewBindings.findChildViewById<TextView>(view, R.id.solar_chart_view_binding_7)
                                if (fourthText != null) {
                                    missingId = R.id.solar_chart_view_binding_8
                                    val fifthText = ViewBindings.findChildViewById<TextView>(view, R.id.solar_chart_view_binding_8)
                                    if (fifthText != null) {
                                        missingId = R.id.solar_chart_view_binding_9
                                        // The date picker is checked here and fetched again by the
                                        // same id at setDatePickerView below.
                                        if (ViewBindings.findChildViewById<DeviceDetailDatePickerView>(view, R.id.solar_chart_view_binding_9) != null) {
                                            val root = view as InterceptableScrollView
                                            // Unlike the earlier checks, missingId is not advanced
                                            // before this lookup. It is set only on the failure
                                            // path further down.
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.solar_chart_view_binding_17) != null) {
                                                // Only assigned once every required view exists;
                                                // onDateChanged reads this binding, so a call to it
                                                // before this point would throw.
                                                binding = EcnScanBinding(root, chartWrapper, firstText, secondText, thirdText, fourthText, fifthText, 4)
                                                // The header and scan bindings are built only after
                                                // binding exists, and scanBinding binds to the
                                                // scroll view that binding exposes.
                                                headerBinding = HeaderBinding.bind(root)
                                                scanBinding = ScanBleDeviceBinding.bind(binding.scrollView as InterceptableScrollView)
                                                (headerBinding.title as TextView).setText(R.string.fuel_cell_today_detail_text)

                                                val datePickerView = view.findViewById<DeviceDetailDatePickerView>(R.id.solar_chart_view_binding_9)
                                                setDatePickerView(datePickerView)

                                                val deviceUUID = navArgs.deviceUuid
                                                // This event is sent only once every view check has
                                                // passed, which differs from the now screen, where
                                                // it is sent first.
                                                BaseDetailFragment.sendViewItemEvent(deviceUUID, NDDeviceModel.FUEL_CELL, BaseDetailFragment.DetailStyle.Bar)

                                                // This cast relies on binding.chart returning the
                                                // bar chart wrapper passed into the constructor
                                                // above.
                                                this.chartWrapper = binding.chart as FuelCellBarChartWrapper

                                                // Uses the id from the now screen, so this layout
                                                // must define a view with that same id.
                                                val scrollView = view.findViewById<InterceptableScrollView>(R.id.fuel_cell_now_detail_scroll_view)
                                                setScrollView(scrollView)

                                                viewModel.chartData.observe(viewLifecycleOwner, ObserverDispatcher(this, 15))

                                                // Device data is looked up by the same deviceUuid
                                                // that was sent in the view event.
                                                viewModel.getDeviceLiveData(deviceUUID).observe(viewLifecycleOwner, deviceObserver)

                                                // Assigns the second daily string to a separate text
                                                // view, apart from the header title set earlier.
                                                view.findViewById<TextView>(R.id.fuel_cell_today_detail_text_view).setText(R.string.fuel_cell_today_detail_text_2)
                                                return
                                            }
                                            // Reached only when the ConstraintLayout lookup fails,
                                            // so the exception names that id.
                                            missingId = R.id.solar_chart_view_binding_17
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Clears the three value texts before the view model receives the new time, so the previous
     * date's numbers are no longer shown once the date changes.
     */
    override fun onDateChanged(time: Long) {
        // reset the text
        (binding.measurement2Value as TextView).text = "--"
        (binding.measurement1Value as TextView).text = "--"
        (binding.measurement3Value as TextView).text = "--"

        // Passes the picker's time on unchanged, and the chart observer registered in
        // onViewCreated receives any data that follows.
        viewModel.setTimestamp(time)
    }
}
