/*
 * Opens the current-reading detail screen for one fuel cell device. On view creation it sends a
 * view event, then checks that each required child view exists and throws if one is missing. It
 * then builds the binding, sets the header title and passes the chart wrapper and scroll view to
 * the base class. Finally it observes the view model's chart data and device data, and both use
 * one timestamp taken at creation. Date changes do nothing on this screen.
 */
package io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment

import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import ui.fuelcell.FuelCellBaseDetailFragment
import ui.fuelcell.FuelCellChartObserver
import ui.fuelcell.FuelCellNowDetailFragmentArgs
import app.binding.HeaderBinding
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.InstantFuelCellPowerChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel.FuelCellNowViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.text.SimpleDateFormat
import app.binding.BottomSheetBinding

/**
 * Has no menu, and its layout must have an InterceptableScrollView as the root view for
 * onViewCreated to succeed.
 */
class FuelCellNowDetailFragment() : FuelCellBaseDetailFragment() {
    override val layoutResId = R.layout.fragment_fuel_cell_now_detail

    override val menuResId: Int?
        get() = null

    lateinit var binding: BottomSheetBinding

    /**
     * Holds the deviceUuid that onViewCreated reads for the view event and the chart refresh.
     */
    private val navArgs: FuelCellNowDetailFragmentArgs by navArgs()

    val viewModel: FuelCellNowViewModel by viewModels()

    /**
     * Uses a 24-hour pattern with seconds, so 2:05:09 PM prints as "14:05:09" in the default
     * locale.
     */
    val timeFormat = SimpleDateFormat("HH:mm:ss")


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val deviceUUID = navArgs.deviceUuid

        // The event is sent before any view lookup, so it goes out even when a missing view makes
        // this method throw.
        BaseDetailFragment.sendViewItemEvent(deviceUUID, NDDeviceModel.FUEL_CELL, BaseDetailFragment.DetailStyle.Line)

        // Captured once and given to both the chart observer and refreshChartData, so both refer
        // to the same instant.
        val currentTimestamp = System.currentTimeMillis()

        // Look up the required child views; a missing one throws below
        var missingId = R.id.solar_chart_view_binding_4
        // missingId always holds the id of the lookup under way, so the exception at the end names
        // the first view that was not found.
        val firstValueText = ViewBindings.findChildViewById<TextView>(view, R.id.solar_chart_view_binding_4)
        if (firstValueText != null) {
            missingId = R.id.solar_chart_view_binding_6
            val secondValueText = ViewBindings.findChildViewById<TextView>(view, R.id.solar_chart_view_binding_6)
            if (secondValueText != null) {
                missingId = R.id.fuel_cell_now_detail_missing_id
                val thirdValueText = ViewBindings.findChildViewById<TextView>(view, R.id.fuel_cell_now_detail_missing_id)
                if (thirdValueText != null) {
                    // The cast runs only after the three text views are found, and it throws
                    // ClassCastException if the root is some other view type.
                    val root = view as InterceptableScrollView
                    missingId = R.id.fuel_cell_now_detail_missing_id_2
                    val chartWrapper = ViewBindings.findChildViewById<InstantFuelCellPowerChartWrapper>(view, R.id.fuel_cell_now_detail_missing_id_2)
                    if (chartWrapper != null) {
                        missingId = R.id.solar_chart_view_binding_17
                        // This ConstraintLayout is only checked for presence and is not passed
                        // into the binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.solar_chart_view_binding_17) != null) {
                            binding = BottomSheetBinding(root, firstValueText, secondValueText, thirdValueText, chartWrapper, 7)

                            (HeaderBinding.bind(root).title as TextView).setText(R.string.fuel_cell_now_detail_text)

                            // Relies on binding.chart returning the wrapper passed in above, or
                            // this cast throws.
                            this.chartWrapper = binding.chart as InstantFuelCellPowerChartWrapper

                            val scrollView = view.findViewById<InterceptableScrollView>(R.id.fuel_cell_now_detail_scroll_view)
                            setScrollView(scrollView)

                            // Both observers are tied to viewLifecycleOwner, so LiveData stops
                            // delivering to them once the view is destroyed.
                            viewModel.chartData.observe(viewLifecycleOwner, FuelCellChartObserver(this, currentTimestamp))
                            viewModel.refreshChartData(
                                currentTimestamp,
                                deviceUUID
                            ).observe(
                                viewLifecycleOwner,
                                deviceObserver
                            )
                            // Returning here skips the throw, which is reached only when a lookup
                            // failed.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form, so the message identifies
        // the missing view by name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Left empty, so a date change on this screen neither resets values nor reloads data.
     */
    override fun onDateChanged(time: Long) {}
}
