/*
 * Shows one day's chart detail for a device. onViewCreated binds the header, chart, picked-value
 * readouts, total and footer views, and registers the date picker and scroll view with the base
 * class. It then starts two observations tied to the view lifecycle: chart points from
 * viewModel.chartData go through a ChartUpdateHandler built with this fragment, and the device,
 * loaded by the deviceUuid navigation argument, goes to the base class's deviceObserver. Picking a
 * new date clears the readouts and passes the timestamp to the view model.
 */
package io.mirilin.dalretia.ui.main.device.detail.hvsm.today

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import devicedetail.BaseHvsmDetailFragment
import ui.hvsm.ChartUpdateHandler
import ui.hvsm.HVSMTodayDetailFragmentArgs as TodayDetailArgs
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.chart.HVSMBarChartWrapper
import java.text.SimpleDateFormat
import app.click.ObserverAdapter as ObserverWrapper

class HVSMTodayDetailFragment : BaseHvsmDetailFragment() {

    override val layoutResId = R.layout.fragment_hvsm_today_detail

    override val menuResId: Int? = null

    /**
     * Supplies deviceUuid, the only argument read here, when the device LiveData is requested.
     */
    private val args by navArgs<TodayDetailArgs>()
    private val viewModel: HVSMTodayDetailViewModel by viewModels()
    /**
     * A 24-hour hour:minute pattern, for example 14:05, using the default locale and time zone.
     */
    val timeFormat = SimpleDateFormat("HH:mm")

    lateinit var chartSelectedValueTextView: TextView
    lateinit var chartSelectedTimeTextView: TextView
    lateinit var chartSelectedValueUnit: TextView
    private lateinit var chartSubtitleTextView: TextView
    lateinit var barChart: HVSMBarChartWrapper
    lateinit var chartTotalValueTextView: TextView
    lateinit var footerDivider: View
    lateinit var footerIcon: ImageView
    lateinit var footerText: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips setting the header text when the layout has no header_text view.
        view.findViewById<TextView>(R.id.header_text)?.text = getString(R.string.dashboard_hvsm_watt_detail_title)
        chartWrapper = view.findViewById(R.id.bar_chart)
        setScrollView(view.findViewById(R.id.scroll_view))
        chartSelectedValueTextView = view.findViewById(R.id.chart_picked_value)
        chartSelectedValueUnit = view.findViewById(R.id.chart_picked_value_unit)
        chartTotalValueTextView = view.findViewById(R.id.total_value)
        chartSelectedTimeTextView = view.findViewById(R.id.picked_hours)

        chartSubtitleTextView = view.findViewById(R.id.chart_subtitle)

        // This is the same view id as chartWrapper above, so both fields point to one chart view.
        barChart = view.findViewById(R.id.bar_chart)

        footerDivider = view.findViewById(R.id.footer_divider)
        footerIcon = view.findViewById(R.id.footer_image)
        footerText = view.findViewById(R.id.footer_text)
        setDatePickerView(view.findViewById(R.id.date_picker))
        footerText.text = getString(R.string.dashboard_hvsm_watt_detail_footer_text)

        // setup observers.
        viewModel.chartData.observe(viewLifecycleOwner, ObserverWrapper(12, ChartUpdateHandler(this, 0)))

        // load the data for the device.
        viewModel.getDeviceLiveData(args.deviceUuid)
            .observe(viewLifecycleOwner, deviceObserver)
    }

    override fun onDateChanged(timestamp: Long) {
        // The readouts are reset to placeholders before the view model gets the new timestamp, so
        // the previous date's values are not left on screen.
        chartSelectedValueTextView.text = "--"
        chartSelectedTimeTextView.text = "--"
        chartTotalValueTextView.text = "--"

        viewModel.setTimestamp(timestamp)
    }
}
