/*
 * Shows one day of a device's demand as a bar chart. The view model publishes chart entries, and
 * this fragment passes them to the bar chart. When the user picks a date, the fragment sends that
 * timestamp back to the view model. All views are looked up in onViewCreated, so the lateinit
 * fields must not be read before it runs.
 */
package io.mirilin.dalretia.ui.main.device.detail.hvsm.demand

import app.chart.ChartEntry
import app.solvotec.DetailCallback
import app.ui.nav.setCalendarTime
import hvsmdemand.HVSMDemandBarChart
import java.util.Calendar
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.chart3.HiltDetailFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.HVSMDemandBarChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import java.text.SimpleDateFormat
import ui.hvsm.HVSMTodayDetailFragmentArgs as TodayDetailArgs

class HVSMDemandDetailFragment : HiltDetailFragment() {
    override val layoutResId: Int? get() = R.layout.fragment_demand_detail

    override val menuResId: Int? get() = null

    private val layoutId = R.layout.fragment_demand_detail
    lateinit var chartSelectedValueTextView: TextView
    lateinit var chartSelectedTimeTextView: TextView
    lateinit var chartUnitTextView: TextView
    lateinit var chartView: HVSMDemandBarChartWrapper
    val timeFormat = SimpleDateFormat("HH:mm")
    private val navArgs by navArgs<TodayDetailArgs>()
    private val viewModel by viewModels<HVSMDemandDetailViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.detail_toolbar_title)?.setText(getString(R.string.demand))

        // The same container is stored both as the base class's chartWrapper and as chartView, the
        // typed wrapper used below to reach the inner chart.
        chartWrapper = view.findViewById(R.id.detail_chart_container)
        setScrollView(view.findViewById<InterceptableScrollView>(R.id.detail_scroll_view))
        chartSelectedValueTextView =
            view.findViewById<TextView>(R.id.detail_chart_selected_value_tv)
        chartSelectedTimeTextView =
            view.findViewById<TextView>(R.id.detail_chart_selected_title_tv)
        chartUnitTextView = view.findViewById<TextView>(R.id.detail_chart_selected_value_unit_tv)
        chartView = view.findViewById<HVSMDemandBarChartWrapper>(R.id.detail_chart_container)
        setDatePickerView(view.findViewById<DeviceDetailDatePickerView>(R.id.detail_date_picker))

        (chartView.chartView as HVSMDemandBarChart).twoWaySelectionCallback = DetailCallback(this, 9)::invoke
        // Each new list replaces the chart data, and the chart's initial start time comes from the
        // last entry's timestamp, which is the latest half-hour slot the view model built.
        viewModel.chartData.observe(viewLifecycleOwner) {
            (chartView.chartView as HVSMDemandBarChart).setData(it as List<ChartEntry>, initStartTime = Calendar.getInstance().apply { setCalendarTime((it.lastOrNull() as ChartEntry?)?.timestamp) }.timeInMillis)
        }


        viewModel.getDeviceLiveData(navArgs.deviceUuid).observe(viewLifecycleOwner, deviceObserver)
    }


    /**
     * Clears the selected value and time labels before passing the picked time on, so a reading
     * from the previous date is not left on screen.
     */
    override fun onDateChanged(time: Long) {
        chartSelectedValueTextView.text = "--"
        chartSelectedTimeTextView.text = "--"
        viewModel.setTimestamp(time)
    }
}
